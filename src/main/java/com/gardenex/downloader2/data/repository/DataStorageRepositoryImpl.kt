/*
 * Stores and reads download items through the DAO, converting between the domain DownloadItem and
 * the Room entity. New items are appended to the end of their group with status NEW. The other
 * methods are lookups filtered by sets of statuses, or single-column updates and deletes by id.
 */
package com.gardenex.downloader2.data.repository

import com.gardenex.downloader2.data.mapper.toDownloadItem
import com.gardenex.downloader2.data.model.DownloadItem
import com.gardenex.downloader2.data.registry.dao.DownloadItemDao
import com.gardenex.downloader2.data.registry.model.DownloadItemEntity
import com.gardenex.downloader2.data.registry.model.DownloadStatus
import com.gardenex.downloader2.domain.repository.DataStorageRepository

class DataStorageRepositoryImpl(
    private val downloadItemDao: DownloadItemDao,
) : DataStorageRepository {

    override suspend fun addItem(item: DownloadItem) {
        // A new item goes after the group's highest ordering. An empty group gives null, so its
        // first item gets 1, and a group whose maximum is 4 gives the new item 5.
        var ordering = downloadItemDao.getMaxOrdering(item.groupId.value) ?: 0
        ordering++

        val downloadItem = DownloadItemEntity(
            id = item.id.value,
            groupId = item.groupId.value,
            label = item.label,
            url = item.url,
            storagePath = item.storagePath,
            ordering = ordering,
            status = DownloadStatus.NEW,
            totalSize = item.totalSize,
            deepLink = item.deepLink,
        )

        // The row is always stored as NEW, whatever status the domain item carries.
        downloadItemDao.insert(downloadItem)
    }

    override suspend fun findItemByGroupAndStatuses(
        groupId: String,
        statuses: Array<DownloadStatus>
    ): DownloadItem? {
        // Which matching row counts as first is decided by the DAO query.
        return downloadItemDao.getFirstByGroupAndStatuses(groupId, statuses)?.toDownloadItem()
    }

    /**
     * A null length clears the stored size.
     */
    override suspend fun updateItemLength(id: String, length: Long?) {
        return downloadItemDao.updateTotalSize(id, length)
    }

    override suspend fun deleteItemById(id: String) {
        return downloadItemDao.deleteByIds(id)
    }

    override suspend fun getItem(
        id: String,
        statuses: Array<DownloadStatus>
    ): DownloadItem? {
        return downloadItemDao.getByIdAndStatuses(id, statuses)?.toDownloadItem()
    }

    override suspend fun getItems(
        groupId: String,
        statuses: Array<DownloadStatus>
    ): List<DownloadItem> {
        // A group or set of statuses that matches nothing yields an empty list, not null.
        return downloadItemDao.getByGroupAndStatuses(groupId, statuses).map { it.toDownloadItem() }
    }

    override suspend fun updateItemStatus(id: String, status: DownloadStatus) {
        return downloadItemDao.updateStatus(id, status)
    }
}
