/*
 * Returns the last playback position of an audiobook by asking the player controller for the
 * position kept under the item's id. The return type is nullable, so callers must handle null.
 */
package com.gardenex.kit.media.data.audiobook.usecase

import com.gardenex.audiobooks.player.domain.AudiobookPlayerController
import com.gardenex.audiobooks.player.domain.model.TrackPosition
import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem
import com.gardenex.kit.media.domain.audiobook.usecase.GetLastPlayedPositionUseCase

import javax.inject.Inject

class GetLastPlayedPositionUseCaseImpl @Inject constructor(
    private val playerController: AudiobookPlayerController
) : GetLastPlayedPositionUseCase {

    override fun getLastPlayedPosition(item: AudiobookMediaItem): TrackPosition? {
        return playerController.getTrackPosition(item.id)
    }

}
