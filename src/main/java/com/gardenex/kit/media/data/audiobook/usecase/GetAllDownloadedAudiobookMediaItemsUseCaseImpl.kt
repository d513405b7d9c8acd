/*
 * Returns the items of the requested class reported by the all-items use case, keeping only those
 * whose isDownloaded flag is set.
 */
package com.gardenex.kit.media.data.audiobook.usecase

import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem
import com.gardenex.kit.media.domain.audiobook.usecase.GetAllAudiobookMediaItemsUseCase
import com.gardenex.kit.media.domain.audiobook.usecase.GetAllDownloadedAudiobookMediaItemsUseCase
import javax.inject.Inject

class GetAllDownloadedAudiobookMediaItemsUseCaseImpl @Inject constructor(
    private val getAllAudiobookMediaItemsUseCase: GetAllAudiobookMediaItemsUseCase,
) : GetAllDownloadedAudiobookMediaItemsUseCase {

    override suspend fun <T : AudiobookMediaItem> getAllDownloadedMediaItems(itemClass: Class<T>): List<T> {
        // An empty list comes back when no item has isDownloaded set.
        return getAllAudiobookMediaItemsUseCase.getAllMediaItems(itemClass).filter { mediaItem -> mediaItem.isDownloaded }
    }
}
