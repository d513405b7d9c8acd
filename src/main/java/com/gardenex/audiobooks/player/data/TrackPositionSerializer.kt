/*
 * Converts a TrackPosition to and from a pipe-delimited string holding the disc track index and
 * the offset in milliseconds. Both directions share DELIMITER, so they round-trip.
 */
package com.gardenex.audiobooks.player.data

import javax.inject.Inject

import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.audiobooks.player.domain.model.TrackPosition
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal class TrackPositionSerializer @Inject constructor() {

    /**
     * Parses a value in the form "<discTrackIndex>|<positionInMillis>"; returns null when it is malformed.
     */
    fun deserialize(value: String): TrackPosition? {
        // runCatching turns a NumberFormatException from a non-numeric part into null.
        return runCatching {
            val delimiterIndex = value.indexOf(
                char = DELIMITER,
                startIndex = 0,
                ignoreCase = false
            )
            // Since runCatching is inline, this return exits deserialize directly.
            if (delimiterIndex < 0) {
                return null
            }

            val discTrackIndex = value.substring(0, delimiterIndex)
                .toInt()
                .let(::DiscTrackIndex)
            // Everything after the first delimiter must parse as a Long, so "3|1|2" or "3|abc"
            // yields null.
            val duration = value.substring(delimiterIndex + 1)
                .toLong()
                .toDuration(DurationUnit.MILLISECONDS)
            TrackPosition(discTrackIndex, duration)
        }.getOrNull()
    }

    /**
     * Writes the value deserialize reads, e.g. index 3 at 125 seconds gives "3|125000".
     */
    fun serialize(trackPosition: TrackPosition): String =
        "${trackPosition.discTrackIndex.value}$DELIMITER${trackPosition.offset.inWholeMilliseconds}"

    companion object {
        const val DELIMITER = '|'
    }
}
