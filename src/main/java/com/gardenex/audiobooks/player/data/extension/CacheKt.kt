package com.gardenex.audiobooks.player.data.extension

import com.gardenex.audiobooks.player.data.model.AudiobookDiscTrackId

import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerModel

/**
 * Returns list of [AudiobookPlayerModel.Track]s of the [AudiobookPlayerModel.Audiobook] which should be pre cached.
 *
 * @param index Index of the first track to pre cache.
 */
fun AudiobookPlayerModel.Audiobook.getPreCacheTracks(index: DiscTrackIndex): List<AudiobookPlayerModel.Track> {
    // Tracks are flattened in disc order. Only those whose parsed index is not below [index] are
    // kept, so a larger index gives an empty list.
    return discs
        .map { disc -> disc.tracks }
        .flatten()
        .filter { AudiobookDiscTrackId.parseDiscTrackIndex(AudiobookPlayerModel.Track.CompositeId.extractAudiobookId(it.compositeId.value)).value >= index.value }
}
