/*
 * A closed set of playback states; Paused and Stopped carry a reason that is MANUALLY when none is
 * given.
 */
package com.gardenex.audiobooks.player.domain.model

/**
 * Playback state of the audiobook player as seen by its controllers.
 */
sealed interface AudiobookPlayerPlaybackState {

    data object Preparing : AudiobookPlayerPlaybackState

    data object Playing : AudiobookPlayerPlaybackState

    /**
     * As a data class, two Paused values are equal only when their reasons match.
     */
    data class Paused(val reason: Reason = Reason.MANUALLY) : AudiobookPlayerPlaybackState {

        enum class Reason {
            MANUALLY,
            ENDED,
            ERROR,
            BACKGROUND_ANDROID_AUTO,
        }
    }

    data class Stopped(val reason: Reason = Reason.MANUALLY) : AudiobookPlayerPlaybackState {

        enum class Reason {
            MANUALLY,
            ACTION,
            FORCED,
            ATTACHED_TO_ANOTHER_UI,
        }
    }
}
