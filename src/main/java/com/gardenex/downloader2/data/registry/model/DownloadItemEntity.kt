package com.gardenex.downloader2.data.registry.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Row for one downloaded file; id is the primary key and ordering is its 1-based position within
 * groupId.
 */
@Entity
data class DownloadItemEntity(
    @ColumnInfo
    @PrimaryKey
    val id: String,
    @ColumnInfo
    val groupId: String,
    @ColumnInfo
    val label: String,
    @ColumnInfo
    val url: String,
    @ColumnInfo
    val storagePath: String,
    @ColumnInfo
    val ordering: Int,
    @ColumnInfo
    val status: DownloadStatus,
    @ColumnInfo
    val totalSize: Long?,
    @ColumnInfo
    val deepLink: String?
) {
    companion object
}
