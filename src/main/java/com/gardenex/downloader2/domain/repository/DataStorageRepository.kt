package com.gardenex.downloader2.domain.repository

import com.gardenex.downloader2.data.model.DownloadItem
import com.gardenex.downloader2.data.registry.model.DownloadStatus

/**
 * Repository interface for managing [DownloadItem] persistence.
 *
 * This interface defines the contract for CRUD operations and queries for
 * download items. It is a domain layer abstraction over the data layer
 * implementation, allowing different storage backends to be used.
 */
interface DataStorageRepository {

    /**
     * Saves a download item at the end of its group, with status NEW.
     */
    suspend fun addItem(item: DownloadItem)

    /**
     * Finds the first download item (by ordering) of the group with one of the statuses, or null.
     */
    suspend fun findItemByGroupAndStatuses(groupId: String, statuses: Array<DownloadStatus>): DownloadItem?

    /**
     * Updates the content length of a download item; null when unknown.
     */
    suspend fun updateItemLength(id: String, length: Long?)

    suspend fun deleteItemById(id: String)

    /**
     * The item with the id if its status is one of the statuses, or null.
     */
    suspend fun getItem(id: String, statuses: Array<DownloadStatus>): DownloadItem?

    /**
     * All items of the group with one of the statuses.
     */
    suspend fun getItems(groupId: String, statuses: Array<DownloadStatus>): List<DownloadItem>

    suspend fun updateItemStatus(id: String, status: DownloadStatus)
}
