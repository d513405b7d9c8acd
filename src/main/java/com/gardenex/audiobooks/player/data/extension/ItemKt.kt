package com.gardenex.audiobooks.player.data.extension

import com.gardenex.audiobooks.player.data.model.AudiobookDiscTrackId
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerModel
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackData

/**
 * Extension method converting specified composite track ID into [AudiobookPlayerPlaybackData].
 */
internal fun String.toPlaybackData(): AudiobookPlayerPlaybackData {
    // Both IDs are cut at the first "|". Without a "|", trackId is the whole string, since
    // substringAfter then returns its receiver.
    return AudiobookPlayerPlaybackData(
        trackId = substringAfter("|"),
        audiobookId = AudiobookPlayerModel.Track.CompositeId.extractAudiobookId(compositeId = this).substringBefore("|"),
        audiobookDiscTrackIndex = AudiobookDiscTrackId.parseDiscTrackIndex(audiobookId = AudiobookPlayerModel.Track.CompositeId.extractAudiobookId(compositeId = this)),
    )
}
