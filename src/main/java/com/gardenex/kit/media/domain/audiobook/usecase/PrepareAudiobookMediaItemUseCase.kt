/*
 * Declares a suspend prepare call; unlike playMediaItem, its DiscTrackIndex is non-null and its
 * position is a Long rather than a Duration.
 */
package com.gardenex.kit.media.domain.audiobook.usecase

import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem

interface PrepareAudiobookMediaItemUseCase {
    suspend fun prepareMediaItem(item: AudiobookMediaItem, index: DiscTrackIndex, position: Long)
}
