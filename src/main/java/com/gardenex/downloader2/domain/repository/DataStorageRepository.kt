package com.gardenex.downloader2.domain.repository

import com.gardenex.downloader2.data.model.DownloadItem
import com.gardenex.downloader2.data.registry.model.DownloadStatus
import java.io.Serializable

/**
 * Repository interface for managing [DownloadItem] persistence.
 *
 * This interface defines the contract for CRUD operations and queries for
 * download items. It is a domain layer abstraction over the data layer
 * implementation, allowing different storage backends to be used.
 */
internal interface DataStorageRepository {

    /**
     * Saves a download item to the storage.
     *
     * @param item The download item to save.
     */
    suspend fun saveDownloadItem(item: DownloadItem)

    /**
     * Finds the first download item matching the specified group and statuses.
     *
     * @param id The group identifier.
     * @param statuses Array of download statuses to match.
     * @return The first matching item, or null if not found.
     */
    suspend fun findItemByGroupAndStatuses(id: String, statuses: Array<DownloadStatus>): DownloadItem?

    /**
     * Updates the content length of a download item.
     *
     * @param id The item identifier.
     * @param length The content length in bytes. Can be null if unknown.
     */
    suspend fun updateItemLength(id: String, length: Long?)

    /**
     * Deletes a download item from the storage.
     *
     * @param id The item identifier.
     */
    suspend fun deleteItemById(id: String)

    /**
     * Counts the number of items in a group matching the specified statuses.
     *
     * @param id The group identifier.
     * @param statuses Array of download statuses to match.
     * @return The count of matching items.
     */
    suspend fun countItemsByGroupAndStatuses(id: String, statuses: Array<DownloadStatus>): Int

    /**
     * Checks if any items exist in a group matching the specified statuses.
     *
     * @param id The group identifier.
     * @param statuses Array of download statuses to match.
     * @return true if at least one matching item exists, false otherwise.
     */
    suspend fun existsItemByGroupAndStatuses(id: String, statuses: Array<DownloadStatus>): Boolean

    /**
     * Updates the status of a download item.
     *
     * @param id The item identifier.
     * @param status The new status to set.
     */
    suspend fun updateItemStatus(id: String, status: DownloadStatus)
}
