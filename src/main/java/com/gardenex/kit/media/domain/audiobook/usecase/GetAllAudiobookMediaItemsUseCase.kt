/*
 * Declares a generic suspend call that returns a list of items typed as the given
 * AudiobookMediaItem subclass.
 */
package com.gardenex.kit.media.domain.audiobook.usecase

import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem

interface GetAllAudiobookMediaItemsUseCase {
    suspend fun <T : AudiobookMediaItem> getAllMediaItems(itemClass: Class<T>): List<T>
}
