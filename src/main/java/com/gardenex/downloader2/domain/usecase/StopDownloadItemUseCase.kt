/*
 * Stops a single download item. It loads the item only if it is NEW or DOWNLOADING; if one is
 * found, it calls replaceWork with the item id and its group id, then removes the item through
 * RemoveDownloadItemUseCase.
 */
package com.gardenex.downloader2.domain.usecase

import com.gardenex.downloader2.data.registry.model.DownloadStatus
import com.gardenex.downloader2.domain.repository.DataStorageRepository
import com.gardenex.downloader2.domain.repository.WorkManagerRepository

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class StopDownloadItemUseCase @Inject constructor(
    private val dataStorageRepository: DataStorageRepository,
    private val workManagerRepository: WorkManagerRepository,
    private val removeDownloadItemUseCase: RemoveDownloadItemUseCase
) {

    suspend operator fun invoke(itemId: String) {
        // Only a pending or downloading item can be stopped
        val item = dataStorageRepository.getItem(
            itemId,
            arrayOf(DownloadStatus.NEW, DownloadStatus.DOWNLOADING)
        )

        // A null result, meaning an unknown id or an item in another status, makes the call do
        // nothing.
        if (item != null) {
            workManagerRepository.replaceWork(itemId, item.groupId.value)
            removeDownloadItemUseCase(item)
        }
    }
}
