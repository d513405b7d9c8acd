/*
 * Ends the sleep timer when the waited media item finishes, and meanwhile keeps the timer's
 * remaining time in step with playback. execute collects wait-for-media-end events from the sleep
 * timer and attaches a listener to the player. Each Enabled event records the current item and its
 * duration, then starts a job that feeds the remaining time into the timer at every poll interval.
 * The state listener, the adapter callback and the transition handler reach back into the internal
 * fields and onSleepTimerFinished. release must be called to stop both jobs and detach the
 * listener.
 */
package com.gardenex.audiobooks.player.data.event

import androidx.media3.common.MediaItem
import com.gardenex.audiobooks.player.data.adapter.AudiobookPlayerEventsListenerAdapter
import com.gardenex.audiobooks.player.data.model.AudiobookId
import com.gardenex.audiobooks.player.domain.event.AudiobookPlayerTimerWaitForMediaEndEventExecutor
import com.gardenex.audiobooks.player.domain.player.AudiobookCompositePlayer
import com.gardenex.audiobooks.player.domain.sleeptimer.AudiobookPlayerSleepTimer
import com.gardenex.audiobooks.player.domain.sleeptimer.model.AudiobookPlayerSleepTimerEvent
import com.gardenex.audiobooks.player.domain.sleeptimer.model.AudiobookPlayerSleepTimerWaitForMediaItemEndEvent
import com.gardenex.kit.common.extension.exceptionHandler
import javax.inject.Inject
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Implementation of [AudiobookPlayerTimerWaitForMediaEndEventExecutor].
 *
 * @property player Composite audiobook player.
 * @property playerSleepTimer Audiobook sleep timer.
 * @property eventsListener Audiobook player event listener.
 * @property playerStateJob [Job] collecting sleep timer events.
 * @property mediaEndWaitJob [Job] responsible for media item end wait.
 * @property mediaItemDuration Duration of the current audiobook item.
 * @property waitedMediaItem Waited media item.
 * @property currentMediaItem Current media item.
 * @property waitForMediaItemEndEvent Sleep timer wait for media item end event.
 */
class AudiobookPlayerTimerWaitForMediaEndEventExecutorImpl @Inject constructor(
    internal val player: AudiobookCompositePlayer,
    private val playerSleepTimer: AudiobookPlayerSleepTimer
) : AudiobookPlayerTimerWaitForMediaEndEventExecutor {

    private var playerStateJob: Job? = null
    private var mediaEndWaitJob: Job? = null

    internal var currentMediaItem: MediaItem? = null
    internal var waitedMediaItem: MediaItem? = null
    internal var mediaItemDuration: Duration = Duration.ZERO

    internal var waitForMediaItemEndEvent: AudiobookPlayerSleepTimerWaitForMediaItemEndEvent =
        AudiobookPlayerSleepTimerWaitForMediaItemEndEvent.Disabled

    /**
     * The state listener is built with the timer sender code, so its callbacks land in
     * onSleepTimerFinished on this instance; the lambda ignores the book id it receives.
     */
    private val eventsListener = AudiobookPlayerEventsListenerAdapter(
        AudiobookPlayerStateListener(AudiobookPlayerStateListener.TIMER_WAIT_FOR_MEDIA_EXECUTOR, this),
        player,
        { _: AudiobookId? -> onSleepTimerFinished() },
        MediaItemTransitionHandler(this),
    )

    override fun execute() {
        // Cancels an earlier collection so that a repeated execute does not run two collectors.
        playerStateJob?.cancel()
        playerStateJob = CoroutineScope(Dispatchers.Main).launch(exceptionHandler) {
            playerSleepTimer.getWaitForMediaItemEndEvents().collect { event ->
                when (event) {
                    AudiobookPlayerSleepTimerWaitForMediaItemEndEvent.Disabled -> {
                        resetState()
                    }

                    is AudiobookPlayerSleepTimerWaitForMediaItemEndEvent.Enabled -> {
                        // Cancels any running wait job and clears the fields before they take the
                        // new item.
                        resetState()

                        currentMediaItem = player.currentMediaItem

                        val mediaItem = player.currentMediaItem
                        // The duration is read from a millisecond long in the item's extras. A
                        // missing item, metadata or extras gives zero, and Bundle.getLong also
                        // yields zero for a missing key.
                        mediaItemDuration = mediaItem?.mediaMetadata?.extras?.getLong("ITEM_METADATA_EXTRAS_DURATION")
                            ?.toDuration(DurationUnit.MILLISECONDS) ?: Duration.ZERO

                        waitForMediaItemEndEvent = event
                        // Both variants wait on the item that is playing now.
                        waitedMediaItem = when (event) {
                            AudiobookPlayerSleepTimerWaitForMediaItemEndEvent.Enabled.Current -> player.currentMediaItem
                            AudiobookPlayerSleepTimerWaitForMediaItemEndEvent.Enabled.Next -> player.currentMediaItem
                        }

                        mediaEndWaitJob?.cancel()
                        mediaEndWaitJob = CoroutineScope(Dispatchers.Main).launch(exceptionHandler) {

                            // Sets the remaining time once right away, before the flow's first
                            // value arrives.
                            playerSleepTimer.setRemainingTime(computeRemainingTime(event, player.remainingTime()))

                            // Polls every mediaEndPollInterval, which is one second, and pushes
                            // each recalculated value into the sleep timer until the job is
                            // cancelled.
                            player.remainingTimeFlow(mediaEndPollInterval.inWholeMilliseconds, false).collect { bookPosition ->
                                val remainingTime = computeRemainingTime(event, bookPosition)

                                playerSleepTimer.setRemainingTime(remainingTime)
                            }
                        }
                    }
                }
            }
        }

        player.addListener(eventsListener)
    }

    /**
     * Cancels the media end wait job and resets the fields to their initial state.
     */
    private fun resetState() {
        mediaEndWaitJob?.cancel()
        mediaEndWaitJob = null

        waitedMediaItem = null
        currentMediaItem = null
        mediaItemDuration = Duration.ZERO
        waitForMediaItemEndEvent = AudiobookPlayerSleepTimerWaitForMediaItemEndEvent.Disabled
    }

    /**
     * Called from the state listener and from the adapter callback; the timer is disabled before
     * the local state is cleared.
     */
    internal fun onSleepTimerFinished() {
        playerSleepTimer.setEvent(AudiobookPlayerSleepTimerEvent.Disabled)
        resetState()
    }

    /**
     * For Current, the player's remaining time passes through unchanged. For Next, once
     * currentMediaItem no longer equals waitedMediaItem, the item's duration is subtracted: 50
     * minutes left with a 20-minute item gives 30 minutes. Right after an Enabled event both
     * fields hold the same item, so nothing is subtracted until currentMediaItem is reassigned.
     */
    private fun computeRemainingTime(event: AudiobookPlayerSleepTimerWaitForMediaItemEndEvent.Enabled, bookPosition: Duration): Duration {
        return when (event) {
            AudiobookPlayerSleepTimerWaitForMediaItemEndEvent.Enabled.Current -> bookPosition
            AudiobookPlayerSleepTimerWaitForMediaItemEndEvent.Enabled.Next -> when (waitedMediaItem != currentMediaItem) {
                true -> bookPosition - mediaItemDuration
                false -> bookPosition
            }
        }
    }

    /**
     * Clears the wait state, stops event collection and detaches the listener, undoing what
     * execute set up.
     */
    override fun release() {
        resetState()

        playerStateJob?.cancel()
        playerStateJob = null
        player.removeListener(eventsListener)
    }
}
