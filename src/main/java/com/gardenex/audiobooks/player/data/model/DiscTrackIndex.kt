/*
 * Packs a disc index into the upper 16 bits and a track index into the lower 16 bits of one Int,
 * so ordering, equality and hashing all reduce to that Int and sort by disc, then track.
 */
package com.gardenex.audiobooks.player.data.model

import androidx.annotation.IntRange
import java.util.Locale
import kotlin.jvm.JvmName
import kotlin.jvm.JvmStatic
import kotlinx.serialization.Serializable

@Serializable
class DiscTrackIndex(
    @IntRange
    val value: Int,
): Comparable<DiscTrackIndex> {

    /**
     * [DiscIndex]::[TrackIndex]
     *
     * **Note!**
     * This implementation is limited to:
     * [DiscIndex] is in range 0..32,767;
     * [TrackIndex] is in range 0..65,535.
     */

    companion object {
        @JvmStatic
        @JvmName("create")
        fun create(disc: DiscIndex, track: TrackIndex): DiscTrackIndex {
            // Disc index 1, track index 4 packs to 65536 or 4 = 65540.
            val discTrackIndex = (disc.value shl 16) or track.value
            return DiscTrackIndex(discTrackIndex)
        }

        val ZERO = create(DiscIndex(0), TrackIndex(0))
    }

    /**
     * 65540 shr 16 gives disc index 1.
     */
    val discIndex: DiscIndex
        @JvmName("discIndex")
        get() = DiscIndex(value shr 16)

    /**
     * 65540 and 0xFFFF gives track index 4.
     */
    val trackIndex: TrackIndex
        @JvmName("trackIndex")
        get() = TrackIndex(value and 0xFFFF)

    override fun compareTo(
        other: DiscTrackIndex
    ): Int {
        return value.compareTo(other.value)
    }

    override fun equals(
        other: Any?,
    ): Boolean {
        if (this === other) return true
        if (other !is DiscTrackIndex) return false
        return value == other.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        // Shown one-based with a two-digit track, so 65540 prints 2-05.
        return String.format(Locale.US, "%d-%02d", discIndex.value + 1, trackIndex.value + 1)
    }
}
