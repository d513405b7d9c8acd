/*
 * Turns each playback state reported by the player into bookkeeping for one of two executors,
 * picked by the sender code given at construction. With LAST_PLAYED_EXECUTOR, the owner is treated
 * as the last-played executor. Preparation, playback start, pauses and manual stops then save or
 * clear the resume position and the last played book. Any other sender code casts the owner to the
 * wait-for-media-end executor, which ends its sleep timer on a stop or on a matching end of media.
 * The sender and the owner must agree, since the owner is cast without a check.
 */
package com.gardenex.audiobooks.player.data.event

import com.gardenex.audiobooks.player.data.model.AudiobookDiscTrackId
import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackState
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackState.Paused
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackState.Stopped
import kotlin.time.Duration

/**
 * Class responsible for listening to audiobook player playback state [AudiobookPlayerPlaybackState].
 * Depending on the [sender], the state is handled for the corresponding executor.
 *
 * @param sender Sender of the event.
 * @param owner Event owner.
 */
class AudiobookPlayerStateListener(private val sender: Int, private val owner: Any) : (AudiobookPlayerPlaybackState) -> Unit {

    override fun invoke(state: AudiobookPlayerPlaybackState) {
        when (sender) {
            AudiobookPlayerStateListener.LAST_PLAYED_EXECUTOR -> {
                // Throws ClassCastException if the owner is not this executor type.
                val executor = owner as AudiobookPlayerLastPlayedEventExecutorImpl
                val player = executor.player

                when {
                    state == AudiobookPlayerPlaybackState.Preparing -> {
                        // Saves the position current when preparing is reported; with no current
                        // track id nothing is stored.
                        player.currentDiscTrackId()?.also { discTrackId -> executor.storeLastPosition(player.currentPlaybackPosition(), discTrackId) }
                    }

                    state == AudiobookPlayerPlaybackState.Playing -> {
                        val bookId = player.currentAudiobookId()
                        executor.storeLastPlayedAudiobookId(bookId)
                    }

                    state is AudiobookPlayerPlaybackState.Paused -> {
                        when (state.reason) {
                            Paused.Reason.MANUALLY -> {
                                player.currentDiscTrackId()?.also { discTrackId -> executor.storeLastPosition(player.currentPlaybackPosition(), discTrackId) }
                            }
                            Paused.Reason.ENDED -> {
                                player.currentDiscTrackId()?.also { discTrackId ->
                                    val bookId = discTrackId.substringBefore("|")
                                    val firstDiscTrackId = AudiobookDiscTrackId.compose(bookId, DiscTrackIndex.ZERO)
                                    executor.storeLastPosition(Duration.ZERO, firstDiscTrackId.value)
                                }
                            }
                            // A background Android Auto pause or an error stores nothing.
                            Paused.Reason.BACKGROUND_ANDROID_AUTO,
                            Paused.Reason.ERROR -> Unit
                        }
                    }

                    state is AudiobookPlayerPlaybackState.Stopped -> {
                        when (state.reason) {
                            Stopped.Reason.MANUALLY -> {
                                // A manual stop clears the last played book by storing null.
                                executor.storeLastPlayedAudiobookId(null)
                            }
                            Stopped.Reason.ATTACHED_TO_ANOTHER_UI,
                            Stopped.Reason.ACTION,
                            Stopped.Reason.FORCED -> Unit
                        }
                    }
                }
            }

            else -> {
                val executor = owner as AudiobookPlayerTimerWaitForMediaEndEventExecutorImpl

                if (state is AudiobookPlayerPlaybackState.Stopped) {
                    executor.onSleepTimerFinished()
                }

                if (state is AudiobookPlayerPlaybackState.Paused) {
                    // Both items are null while no wait is active, so an ended pause then also
                    // finishes the timer, which just disables it again.
                    if (state.reason == AudiobookPlayerPlaybackState.Paused.Reason.ENDED && executor.currentMediaItem == executor.waitedMediaItem) {
                        executor.onSleepTimerFinished()
                    }
                }
            }
        }
    }

    companion object {

        /**
         * Any sender value other than this one is handled as the timer executor.
         */
        const val LAST_PLAYED_EXECUTOR = 0

        const val TIMER_WAIT_FOR_MEDIA_EXECUTOR = 1
    }
}
