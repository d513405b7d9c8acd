/*
 * Defines the Room row for one download in the download_item table: its identity, group, source
 * URL, storage path, position within its group, status, and optional size and deep link.
 */
package com.gardenex.downloader2.data.registry.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The id column is the primary key, so no two rows can share an id.
 */
@Entity(tableName = "download_item")
data class DownloadItemEntity(
    @ColumnInfo(name = "id")
    @PrimaryKey
    val id: String,
    @ColumnInfo(name = "group_id")
    val groupId: String,
    @ColumnInfo(name = "label")
    val label: String,
    @ColumnInfo(name = "url")
    val url: String,
    @ColumnInfo(name = "storage_path")
    val storagePath: String,
    @ColumnInfo(name = "ordering")
    val ordering: Int,
    @ColumnInfo(name = "status")
    val status: DownloadStatus,
    @ColumnInfo(name = "total_size")
    val totalSize: Long?,
    @ColumnInfo(name = "deep_link")
    val deepLink: String?
) {
    companion object
}
