/*
 * Implements a sleep timer for an audiobook player that either counts down a fixed duration or
 * signals that playback should stop at the end of the current or next track. Callers get the list
 * of choices from getEvents, pass one to setEvent, and observe the result through state and the
 * wait-for-track-end stream. A timed choice runs a coroutine loop that recomputes the remaining
 * time from the wall clock every tick and publishes it as rounded-up minutes. When the time runs
 * out, the loop pauses the media browser and resets the timer to Disabled. timerJob is the only
 * handle to the running countdown, and every setEvent call cancels it first.
 */
package com.gardenex.audiobooks.player.data.timer

import com.gardenex.audiobooks.player.R
import com.gardenex.audiobooks.player.domain.browser.AudiobookPlayerMediaBrowser
import com.gardenex.audiobooks.player.domain.sleeptimer.AudiobookPlayerSleepTimer
import com.gardenex.audiobooks.player.domain.sleeptimer.model.AudiobookPlayerSleepTimerEvent
import com.gardenex.audiobooks.player.domain.sleeptimer.model.AudiobookPlayerSleepTimerState
import com.gardenex.audiobooks.player.domain.sleeptimer.model.AudiobookPlayerSleepTimerWaitForMediaItemEndEvent
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import javax.inject.Inject
import kotlin.math.ceil
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Time between countdown updates, so the shown minute value can lag real time by up to one tick.
 */
internal val tickInterval = 1.seconds

// Remaining time in whole minutes, rounded up.
internal fun formatMinutes(millis: Long): String {
    // For example, 61_000 ms is 61 s, and 61 / 60 ≈ 1.017 rounds up to "2"; 60_000 ms gives
    // exactly "1", and 0 gives "0".
    return ceil(
        millis.milliseconds.toDouble(DurationUnit.SECONDS)
            .div(60.0f),
    ).toInt().toString()
}

internal class AudiobookPlayerSleepTimerImpl @Inject constructor(
    private val mediaBrowser: AudiobookPlayerMediaBrowser,
) : AudiobookPlayerSleepTimer {

    /**
     * Null until the first timed choice; it is replaced each time a new countdown starts.
     */
    private var timerJob: Job? = null

    private val _state: MutableStateFlow<AudiobookPlayerSleepTimerState> =
        MutableStateFlow(AudiobookPlayerSleepTimerState.Inactive)
    override val state: StateFlow<AudiobookPlayerSleepTimerState> = _state

    /**
     * With no replay, an event emitted while nothing is collecting is dropped, and emit suspends
     * until current collectors take it.
     */
    private val events = MutableSharedFlow<AudiobookPlayerSleepTimerWaitForMediaItemEndEvent>()

    override fun setRemainingTime(remaining: Duration) {
        // Only changes the displayed value, so 90 seconds shows "2"; it neither starts nor stops
        // timerJob.
        _state.value = AudiobookPlayerSleepTimerState.RemainingTime(
            formatMinutes(remaining.inWholeMilliseconds),
        )
    }

    override fun getWaitForMediaItemEndEvents(): SharedFlow<AudiobookPlayerSleepTimerWaitForMediaItemEndEvent> = events

    override suspend fun getEvents(): List<AudiobookPlayerSleepTimerEvent> {
        // The order is fixed: Disabled, six durations from 5 minutes to 1 hour, current-track end,
        // then next-track end when available.
        return listOfNotNull(
            AudiobookPlayerSleepTimerEvent.Disabled,
            AudiobookPlayerSleepTimerEvent.Time(
                title = StringDesc.ofResource(R.string.audiobooks_player_sleep_timer_5m),
                duration = 5.minutes,
            ),
            AudiobookPlayerSleepTimerEvent.Time(
                title = StringDesc.ofResource(R.string.audiobooks_player_sleep_timer_10m),
                duration = 10.minutes,
            ),
            AudiobookPlayerSleepTimerEvent.Time(
                title = StringDesc.ofResource(R.string.audiobooks_player_sleep_timer_15m),
                duration = 15.minutes,
            ),
            AudiobookPlayerSleepTimerEvent.Time(
                title = StringDesc.ofResource(R.string.audiobooks_player_sleep_timer_30m),
                duration = 30.minutes,
            ),
            AudiobookPlayerSleepTimerEvent.Time(
                title = StringDesc.ofResource(R.string.audiobooks_player_sleep_timer_45m),
                duration = 45.minutes,
            ),
            AudiobookPlayerSleepTimerEvent.Time(
                title = StringDesc.ofResource(R.string.audiobooks_player_sleep_timer_1h),
                duration = 1.hours,
            ),
            AudiobookPlayerSleepTimerEvent.WaitForTrackEnd,
            if (mediaBrowser.hasNextMediaItem()) {
                // Offered only while a next track exists. listOfNotNull drops the null entry
                // otherwise.
                AudiobookPlayerSleepTimerEvent.WaitForNextTrackEnd
            } else {
                null
            },
        )
    }

    private suspend fun emitMediaItemEndEvent(event: AudiobookPlayerSleepTimerWaitForMediaItemEndEvent) {
        events.emit(event)
    }

    override fun setEvent(event: AudiobookPlayerSleepTimerEvent) {
        timerJob?.cancel()

        // The work runs in a new Main-dispatched scope, so the state changes after setEvent
        // returns, not during the call.
        CoroutineScope(Dispatchers.Main).launch {
            when (event) {
                AudiobookPlayerSleepTimerEvent.Disabled -> {
                    emitMediaItemEndEvent(AudiobookPlayerSleepTimerWaitForMediaItemEndEvent.Disabled)
                    _state.value = AudiobookPlayerSleepTimerState.Inactive
                }

                is AudiobookPlayerSleepTimerEvent.Time -> {
                    // A timed stop first tells track-end listeners to drop any pending wait, so
                    // the two modes don't both stay active.
                    emitMediaItemEndEvent(AudiobookPlayerSleepTimerWaitForMediaItemEndEvent.Disabled)

                    val currentTime = System.currentTimeMillis()
                    // The end time is fixed once, and each tick derives the remaining time from
                    // the clock, so drift in delay does not build up over a long timer.
                    val endTime = currentTime + event.duration.inWholeMilliseconds

                    timerJob?.cancel()

                    timerJob = CoroutineScope(Dispatchers.Default).launch {
                        while (isActive) {
                            val remaining = endTime - System.currentTimeMillis()
                            if (remaining <= 0) {
                                mediaBrowser.pause()
                                // Disabled emits to track-end listeners, sets Inactive and cancels
                                // timerJob, which is this same coroutine; break then leaves the
                                // loop.
                                setEvent(AudiobookPlayerSleepTimerEvent.Disabled)
                                break
                            }

                            _state.value = AudiobookPlayerSleepTimerState.RemainingTime(
                                formatMinutes(remaining),
                            )

                            // delay is cancellable, so a cancelled timerJob stops here instead of
                            // publishing another value.
                            delay(tickInterval)
                        }
                    }
                }

                // Track-end choices only emit on the stream; this class doesn't pause playback for
                // them itself.
                AudiobookPlayerSleepTimerEvent.WaitForTrackEnd -> {
                    emitMediaItemEndEvent(
                        event = AudiobookPlayerSleepTimerWaitForMediaItemEndEvent.Enabled.Current,
                    )
                }

                AudiobookPlayerSleepTimerEvent.WaitForNextTrackEnd -> {
                    emitMediaItemEndEvent(
                        event = AudiobookPlayerSleepTimerWaitForMediaItemEndEvent.Enabled.Next,
                    )
                }
            }
        }
    }
}
