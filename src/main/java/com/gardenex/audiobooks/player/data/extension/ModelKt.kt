package com.gardenex.audiobooks.player.data.extension

import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerModel

/**
 * Extension method that converts disc/track number of the [AudiobookPlayerModel.Audiobook] into global track index.
 * For example given a particular [DiscTrackIndex] this method returns the index of the track on the whole audiobook.
 */
internal fun AudiobookPlayerModel.Audiobook.toGlobalTrackIndex(discTrackIndex: DiscTrackIndex): Int {
    var sum = 0
    // Only discs indexed below discNumber are summed, so discNumber is zero-based. Example: discs
    // of 3 and 5 tracks, discNumber 2, trackNumber 1 gives 3 + 5 + 1 = 9.
    discs.forEachIndexed { index, disc ->
        // Count the tracks of all discs preceding the disc of the given track.
        if (index < discTrackIndex.discIndex.value) {
            sum += disc.tracks.size
        }
    }

    return discTrackIndex.trackIndex.value + sum
}
