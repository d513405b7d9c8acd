package com.gardenex.audiobooks.player.domain.model

import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import java.util.Locale
import kotlin.time.Duration
import kotlin.time.DurationUnit

/**
 * Define track and position inside the track.
 *
 * @property discTrackIndex for distinction between Audiobook's Track.
 * @property offset position inside Track from start.
 */
data class TrackPosition(
    val discTrackIndex: DiscTrackIndex,
    val offset: Duration
) {
    /**
     * Formats as "<discTrackIndex>-<whole seconds>", with the index rendered by its own toString.
     */
    override fun toString(): String {
        // Truncates toward zero, so an offset of 90.7s becomes 90.
        val seconds = offset.toLong(DurationUnit.SECONDS)
        // Locale.US keeps the digits ASCII on every device locale.
        return String.format(Locale.US, "%s-%d", discTrackIndex.toString(), seconds)
    }
}
