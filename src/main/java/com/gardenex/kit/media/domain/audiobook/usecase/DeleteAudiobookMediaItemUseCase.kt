/*
 * Declares a suspend call that deletes one audiobook media item.
 */
package com.gardenex.kit.media.domain.audiobook.usecase

import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem

interface DeleteAudiobookMediaItemUseCase {
    suspend fun deleteMediaItem(mediaItem: AudiobookMediaItem)
}
