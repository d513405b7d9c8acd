/*
 * Reacts to media item transitions while a sleep timer waits for a media item to end, and does
 * nothing when that wait is disabled. On each call it records the new item and its duration in the
 * shared executor. If there is a next item it checks whether that next item is the waited one,
 * ending the timer and pausing on a match. Otherwise it stores the player's current item as the
 * waited item.
 */
package com.gardenex.audiobooks.player.data.event

import androidx.media3.common.MediaItem
import com.gardenex.audiobooks.player.domain.player.AudiobookCompositePlayer
import com.gardenex.audiobooks.player.domain.sleeptimer.model.AudiobookPlayerSleepTimerWaitForMediaItemEndEvent
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

class MediaItemTransitionHandler(
    private val executor: AudiobookPlayerTimerWaitForMediaEndEventExecutorImpl,
) : (androidx.media3.common.MediaItem?, Boolean) -> Unit {

    override fun invoke(item: MediaItem?, hasNext: Boolean) {
        val event = executor.waitForMediaItemEndEvent
        when (event) {
            is AudiobookPlayerSleepTimerWaitForMediaItemEndEvent.Enabled -> {
                // A null item finishes the timer right away, without reading durations or pausing
                // the player.
                if (item == null) {
                    executor.onSleepTimerFinished()
                } else {
                    executor.currentMediaItem = item

                    // The duration is read from the player's current item, not from the item
                    // argument; absent metadata or extras yield null, which becomes Duration.ZERO
                    // below.
                    val duration = executor.player.currentMediaItem
                        ?.mediaMetadata
                        ?.extras
                        ?.getLong("ITEM_METADATA_EXTRAS_DURATION")
                        ?.milliseconds

                    executor.mediaItemDuration = duration ?: Duration.ZERO

                    if (hasNext) {
                        val nextAudiobookPlayerItem = executor.player.nextMediaItem()
                        // Only an exact equality match with the stored waited item ends the timer;
                        // any other next item leaves the timer running.
                        if (nextAudiobookPlayerItem == executor.waitedMediaItem) {
                            // Current media item was waited for.
                            executor.onSleepTimerFinished()

                            // The timer is finished first and the player is paused after that.
                            executor.player.pause()
                        }
                    } else {
                        // Get the waited media item by timer type.
                        when (event) {
                            AudiobookPlayerSleepTimerWaitForMediaItemEndEvent.Enabled.Current -> {
                                executor.player.currentMediaItem?.let { waitedMediaItem ->
                                    executor.waitedMediaItem = waitedMediaItem
                                }
                            }
                            AudiobookPlayerSleepTimerWaitForMediaItemEndEvent.Enabled.Next -> {
                                executor.player.currentMediaItem?.also { waitedMediaItem ->
                                    executor.waitedMediaItem = waitedMediaItem
                                }
                            }
                        }
                    }
                }
            }
            is AudiobookPlayerSleepTimerWaitForMediaItemEndEvent.Disabled -> {}
        }
    }
}
