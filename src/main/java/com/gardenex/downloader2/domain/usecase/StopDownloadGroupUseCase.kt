/*
 * Stops a whole download group. It cancels the group's work by group id, then loads the group's
 * items still NEW or DOWNLOADING and removes each one through RemoveDownloadItemUseCase. Items in
 * any other status are left in place.
 */
package com.gardenex.downloader2.domain.usecase

import com.gardenex.downloader2.data.registry.model.DownloadStatus
import com.gardenex.downloader2.domain.repository.DataStorageRepository
import com.gardenex.downloader2.domain.repository.WorkManagerRepository

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class StopDownloadGroupUseCase @Inject constructor(
    private val dataStorageRepository: DataStorageRepository,
    private val workManagerRepository: WorkManagerRepository,
    private val removeDownloadItemUseCase: RemoveDownloadItemUseCase
) {

    suspend operator fun invoke(groupId: String) {
        // The group's work is cancelled before any of its records or files are deleted.
        workManagerRepository.cancelWork(groupId)

        // Remove every item of the group that is still pending or downloading
        val items = dataStorageRepository.getItems(
            groupId,
            arrayOf(DownloadStatus.NEW, DownloadStatus.DOWNLOADING)
        )
        // Items are removed one at a time, in the order returned; an empty list posts no state.
        items.forEach { item ->
            removeDownloadItemUseCase(item)
        }
    }
}
