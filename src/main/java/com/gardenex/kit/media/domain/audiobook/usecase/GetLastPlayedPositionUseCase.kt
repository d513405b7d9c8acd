/*
 * Declares a non-suspending call returning the last played TrackPosition of an item, or null.
 */
package com.gardenex.kit.media.domain.audiobook.usecase

import com.gardenex.audiobooks.player.domain.model.TrackPosition
import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem

interface GetLastPlayedPositionUseCase {
    fun getLastPlayedPosition(item: AudiobookMediaItem): TrackPosition?
}
