/*
 * Converts a disc and track position into the time elapsed since the start of the audiobook by
 * adding up the earlier tracks in disc order.
 */
package cz.o2.active.tools

import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

object TrackUtils {
    fun durationUpToTrack(audiobook: AudiobookMediaItem, discTrackIndex: DiscTrackIndex, positionInTrack: Duration): Duration {
        var result = 0L

        audiobook.discs?.forEachIndexed { discNumber, disc ->
            disc.tracks?.forEachIndexed { trackNumber, track ->
                if (discTrackIndex.discIndex.value == discNumber && discTrackIndex.trackIndex.value == trackNumber) {
                    // Example: with 60000 and 30000 ms of earlier tracks and a 5 s position, the
                    // result is 95000 ms.
                    return (positionInTrack.inWholeMilliseconds + result).milliseconds
                }

                result += track.duration
            }
        }

        // Reached only when no track matches, so this returns the total of all tracks and ignores
        // positionInTrack.
        return result.milliseconds
    }
}
