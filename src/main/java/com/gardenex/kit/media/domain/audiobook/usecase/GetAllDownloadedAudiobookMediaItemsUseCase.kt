/*
 * Declares a generic suspend call listing downloaded items, each typed as the given
 * AudiobookMediaItem subclass.
 */
package com.gardenex.kit.media.domain.audiobook.usecase

import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem

interface GetAllDownloadedAudiobookMediaItemsUseCase {
    suspend fun <T : AudiobookMediaItem> getAllDownloadedMediaItems(itemClass: Class<T>): List<T>
}
