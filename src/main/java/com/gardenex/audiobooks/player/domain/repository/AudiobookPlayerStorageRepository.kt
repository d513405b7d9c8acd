/*
 * Stores player state: track positions per audiobook, the current audiobook id, playback speed and
 * resumption data. Every method is a plain, non-suspending call.
 */
package com.gardenex.audiobooks.player.domain.repository

import com.gardenex.audiobooks.player.data.model.AudiobookId
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackSpeed
import com.gardenex.audiobooks.player.domain.model.TrackPosition
import com.gardenex.audiobooks.player.domain.repository.model.PlaybackResumptionData

interface AudiobookPlayerStorageRepository {

    /**
     * Positions are keyed by audiobook; reading may return null, so callers must handle a missing
     * TrackPosition.
     */
    fun savePosition(audiobookId: AudiobookId, position: TrackPosition)
    fun getPosition(audiobookId: AudiobookId): TrackPosition?

    fun getResumptionData(): PlaybackResumptionData?

    fun setCurrentBookId(audiobookId: AudiobookId?)
    /**
     * setCurrentBookId accepts null and this getter may return it, so callers must handle a
     * missing book.
     */
    fun getCurrentBookId(): AudiobookId?

    fun setPlaybackSpeed(playbackSpeed: AudiobookPlayerPlaybackSpeed)
    fun getPlaybackSpeed(): AudiobookPlayerPlaybackSpeed
}
