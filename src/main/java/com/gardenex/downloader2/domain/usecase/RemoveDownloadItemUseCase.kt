/*
 * Removes one download item completely. It deletes the item's record by id, then deletes whatever
 * sits at its storage path, and only after both return posts NotDownloaded for that id through the
 * state mediator. Both stop use cases call it.
 */
package com.gardenex.downloader2.domain.usecase

import com.gardenex.downloader2.data.model.DownloadItem
import com.gardenex.downloader2.domain.mediator.DownloadStateMediator
import com.gardenex.downloader2.domain.model.DownloadState
import com.gardenex.downloader2.domain.repository.DataStorageRepository
import com.gardenex.downloader2.domain.repository.FileStorageRepository

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RemoveDownloadItemUseCase @Inject constructor(
    private val stateMediator: DownloadStateMediator,
    private val dataStorageRepository: DataStorageRepository,
    private val fileStorageRepository: FileStorageRepository
) {

    /**
     * As an operator invoke, callers can write removeDownloadItemUseCase(item).
     */
    suspend operator fun invoke(item: DownloadItem) {
        // Remove item from database
        dataStorageRepository.deleteItemById(item.id.value)

        // Delete all item files
        fileStorageRepository.deleteFile(item.storagePath)

        // Item is no longer downloaded
        stateMediator.postState(item.id.value, DownloadState.NotDownloaded)
    }
}
