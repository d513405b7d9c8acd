package com.gardenex.audiobooks.player.domain.repository

import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackSpeed
import com.gardenex.audiobooks.player.domain.model.TrackPosition
import com.gardenex.audiobooks.player.domain.repository.model.PlaybackResumptionData

interface AudiobookPlayerStorageRepository {

    /**
     * Positions are keyed by trackId; saving accepts null and reading may return null, so callers
     * must handle a missing TrackPosition.
     */
    fun savePosition(trackId: String, position: TrackPosition?)
    fun getPosition(trackId: String): TrackPosition?

    val resumptionData: PlaybackResumptionData?

    var currentBookId: String?
    var playbackSpeed: AudiobookPlayerPlaybackSpeed
}
