package com.gardenex.downloader2.domain.repository

/**
 * Repository interface for WorkManager operations.
 *
 * This class defines the contract for enqueuing, cancelling, and replacing
 * download work using WorkManager. WorkManager provides a system level
 * scheduling that survives app restarts and supports constraint-based execution
 */
interface WorkManagerRepository {

    /**
     * Enqueues a download work for a single item.
     *
     * @param id The item identifier.
     * @param groupId The parent group identifier.
     */
    fun enqueueWork(id: String, groupId: String)

    /**
     * Cancels a work by item identifier.
     *
     * @param id The item identifier.
     */
    fun cancelWork(id: String)

    /**
     * Cancels and restarts a work for the specified item.
     *
     * @param id The item identifier.
     * @param groupId The parent group identifier.
     */
    fun replaceWork(id: String, groupId: String)
}
