/*
 * Describes the sleep timer options, each carrying a display title: three fixed singletons and a
 * Time option that also carries a duration.
 */
package com.gardenex.audiobooks.player.domain.sleeptimer.model

import com.gardenex.audiobooks.player.R
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import kotlin.time.Duration

sealed class AudiobookPlayerSleepTimerEvent(
    open val title: StringDesc,
) {

    data object Disabled : AudiobookPlayerSleepTimerEvent(
        title = StringDesc.ofResource(R.string.ox_player_sleep_timer_disabled),
    )

    /**
     * Not a data class, so equality, hashing and text come only from the hand-written overrides
     * below.
     */
    class Time(
        override val title: StringDesc,
        val duration: Duration,
    ) : AudiobookPlayerSleepTimerEvent(title = title) {

        /**
         * Both title and duration must match, so two Time options with the same duration but
         * different titles are unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Time) return false

            if (title != other.title) return false
            if (duration != other.duration) return false

            return true
        }

        override fun hashCode(): Int {
            var result = title.hashCode()
            result = 31 * result + duration.hashCode()
            return result
        }

        override fun toString(): String {
            // The text labels the duration as time.
            return "Time(title=$title, time=$duration)"
        }
    }

    data object WaitForNextTrackEnd : AudiobookPlayerSleepTimerEvent(
        title = StringDesc.ofResource(R.string.ox_player_sleep_timer_wait_for_next_track_end),
    )

    data object WaitForTrackEnd : AudiobookPlayerSleepTimerEvent(
        title = StringDesc.ofResource(R.string.ox_player_sleep_timer_wait_for_track_end),
    )
}
