package com.gardenex.audiobooks.player.domain.model

import com.gardenex.audiobooks.player.data.model.AudiobookId
import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.audiobooks.player.data.model.TrackId

/**
 * Represents mainly necessary data for playback: [AudiobookPlayerModel.Track.CompositeId]. Use
 * additional data only for sub-listeners of player callback.
 *
 * @property trackId of the actually played [Track].
 * @property audiobookId of the actually played [Audiobook].
 * @property discTrackIndex of the actually played [Track].
 */
data class AudiobookPlayerPlaybackData(
    val trackId: TrackId,
    val audiobookId: AudiobookId,
    val discTrackIndex: DiscTrackIndex
)
