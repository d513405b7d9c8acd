/*
 * Declares a suspend call that deletes a single track of an audiobook item, located by its
 * DiscTrackIndex.
 */
package com.gardenex.kit.media.domain.audiobook.usecase

import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem

interface DeleteAudiobookTrackMediaItemUseCase {
    suspend fun deleteTrackMediaItem(mediaItem: AudiobookMediaItem, discTrackIndex: DiscTrackIndex)
}
