/*
 * Declares a generic suspend lookup by id that yields an item of the given subclass, or null.
 */
package com.gardenex.kit.media.domain.audiobook.usecase

import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem

interface GetAudiobookMediaItemUseCase {
    suspend fun <T : AudiobookMediaItem> getMediaItem(itemClass: Class<T>, id: String): T?
}
