package com.gardenex.downloader2.domain.usecase

import com.gardenex.downloader2.data.model.DownloadItem
import com.gardenex.downloader2.domain.mediator.DownloadStateMediator
import com.gardenex.downloader2.domain.model.DownloadState
import com.gardenex.downloader2.domain.repository.DataStorageRepository
import com.gardenex.downloader2.domain.repository.FileStorageRepository
import com.gardenex.downloader2.domain.repository.WorkManagerRepository
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Use case for adding a download item.
 * Save download item into storage and schedules a background work task
 * to start the download process.
 */
@Singleton
class AddDownloadItemUseCase @Inject internal constructor(
    private val downloadStateMediator: DownloadStateMediator,
    private val dataStorageRepository: DataStorageRepository,
    private val fileStorageRepository: FileStorageRepository,
    private val workManagerRepository: WorkManagerRepository,
) {

    /**
     * Adds a download item.
     *
     * @param item The download item to add.
     */
    suspend fun addDownloadItem(item: DownloadItem) {
        // Delete existing file, if it is present
        if (fileStorageRepository.fileExists(item.storagePath)) {
            // This runs before the item is saved and the work is replaced, so the new work never
            // meets a stale file at storagePath. Deleting later could remove bytes the new work
            // already wrote. The Boolean result is ignored, so a failed delete does not stop the
            // add.
            fileStorageRepository.deleteFile(item.storagePath)
        }

        // Store download item into a persistent storage
        dataStorageRepository.addItem(item)

        // Start downloading the file by (re)placing the WorkManager work
        workManagerRepository.replaceWork(item.id.value, item.groupId.value)
        workManagerRepository.enqueueWork(item.id.value, item.groupId.value)

        // Activate 'waiting' state for the item
        downloadStateMediator.postState(item.id.value, DownloadState.Waiting)
    }
}
