/*
 * Holds an audiobook id and a track position, and compares, hashes and prints both fields by
 * value, so two instances with equal fields match in sets, maps and equality checks.
 */
package com.gardenex.audiobooks.player.domain.repository.model

import com.gardenex.audiobooks.player.data.model.AudiobookId
import com.gardenex.audiobooks.player.domain.model.TrackPosition

class PlaybackResumptionData(
    val audiobookId: AudiobookId,
    val trackPosition: TrackPosition,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlaybackResumptionData) return false

        if (audiobookId != other.audiobookId) return false
        if (trackPosition != other.trackPosition) return false

        return true
    }

    override fun hashCode(): Int {
        var result = audiobookId.hashCode()
        // The multiplier-31 mix covers the same two fields that equals checks, so equal instances
        // always hash the same.
        result = 31 * result + trackPosition.hashCode()
        return result
    }

    override fun toString(): String {
        return "PlaybackResumptionData(" +
                "audiobookId=$audiobookId, " +
                "trackPosition=$trackPosition" +
                ")"
    }
}
