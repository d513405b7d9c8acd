package com.gardenex.audiobooks.player.data.extension

import com.gardenex.audiobooks.player.data.model.AudiobookId
import com.gardenex.audiobooks.player.data.model.TrackId

import com.gardenex.audiobooks.player.data.model.AudiobookDiscTrackId
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerModel
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackData

/**
 * Extension method converting specified composite track ID into [AudiobookPlayerPlaybackData].
 */
internal fun String.toPlaybackData(): AudiobookPlayerPlaybackData {
    // The track id follows the last "|"; the audiobook id precedes the first one.
    return AudiobookPlayerPlaybackData(
        trackId = TrackId(substringAfterLast("|")),
        audiobookId = AudiobookId(AudiobookPlayerModel.Track.CompositeId.extractAudiobookId(compositeId = this).substringBefore("|")),
        discTrackIndex = AudiobookDiscTrackId.parseDiscTrackIndex(AudiobookPlayerModel.Track.CompositeId.extractAudiobookId(compositeId = this)),
    )
}
