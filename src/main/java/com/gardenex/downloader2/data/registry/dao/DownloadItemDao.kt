/*
 * Declares the SQL for the download_item table: insert-or-replace, updating total size or status
 * by id, reading by id or group restricted to a set of statuses, finding a group's highest
 * ordering, and deleting by ids. Every call suspends except deleteByIds, which blocks its caller.
 */
package com.gardenex.downloader2.data.registry.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.gardenex.downloader2.data.registry.model.DownloadItemEntity
import com.gardenex.downloader2.data.registry.model.DownloadStatus

@Dao
interface DownloadItemDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: DownloadItemEntity)

    @Query("UPDATE download_item SET total_size = :totalSize WHERE id = :id")
    suspend fun updateTotalSize(id: String, totalSize: Long?)

    /**
     * Returns null for a group with no rows, because MAX over no rows yields NULL.
     */
    @Query(value = "SELECT MAX(ordering) FROM download_item WHERE group_id = :groupId")
    suspend fun getMaxOrdering(groupId: String): Int?

    @Query("SELECT * FROM download_item WHERE id = :id AND status IN (:statuses) LIMIT 1")
    suspend fun getByIdAndStatuses(id: String, statuses: Array<DownloadStatus>): DownloadItemEntity?

    @Query("SELECT * FROM download_item WHERE group_id = :groupId AND status IN (:statuses)")
    suspend fun getByGroupAndStatuses(
        groupId: String,
        statuses: Array<DownloadStatus>
    ): List<DownloadItemEntity>

    /**
     * Ascending ordering with LIMIT 1 gives the lowest-ordered matching item, or null when none
     * match.
     */
    @Query("SELECT * FROM download_item WHERE group_id = :groupId AND status IN (:statuses) ORDER BY ordering ASC LIMIT 1")
    suspend fun getFirstByGroupAndStatuses(
        groupId: String,
        statuses: Array<DownloadStatus>
    ): DownloadItemEntity?

    @Query("UPDATE download_item SET status = :status WHERE id = :id")
    suspend fun updateStatus(id: String, status: DownloadStatus)

    /**
     * Not a suspend function, so it runs on and blocks the calling thread.
     */
    @Query("DELETE FROM download_item WHERE id IN (:ids)")
    fun deleteByIds(vararg ids: String)
}
