/*
 * Starts the four player event executors as one unit and stops them together. The executors are
 * pre-caching, last-played tracking, session content intent and the timer that waits for media
 * end. Execute starts them in a fixed order, and release stops them in exactly the reverse order.
 * The first executor started is therefore the last one stopped.
 */
package com.gardenex.audiobooks.player.data.event

import com.gardenex.audiobooks.player.domain.event.AudiobookPlayerContentIntentEventExecutor
import com.gardenex.audiobooks.player.domain.event.AudiobookPlayerEventsObserver
import com.gardenex.audiobooks.player.domain.event.AudiobookPlayerLastPlayedEventExecutor
import com.gardenex.audiobooks.player.domain.event.AudiobookPlayerPreCacheEventsExecutor
import com.gardenex.audiobooks.player.domain.event.AudiobookPlayerTimerWaitForMediaEndEventExecutor
import javax.inject.Inject

class AudiobookPlayerEventsObserverImpl @Inject constructor(
    private val preCacheEventsExecutor: AudiobookPlayerPreCacheEventsExecutor,
    private val lastPositionEventExecutor: AudiobookPlayerLastPlayedEventExecutor,
    private val contentIntentEventExecutor: AudiobookPlayerContentIntentEventExecutor,
    private val timerWaitForMediaEndEventExecutor: AudiobookPlayerTimerWaitForMediaEndEventExecutor,
) : AudiobookPlayerEventsObserver {

    override fun execute() {
        preCacheEventsExecutor.execute()
        lastPositionEventExecutor.execute()
        contentIntentEventExecutor.execute()
        timerWaitForMediaEndEventExecutor.execute()
    }

    /**
     * Stops the executors in the reverse of the order execute started them, the way a stack
     * unwinds.
     */
    override fun release() {
        timerWaitForMediaEndEventExecutor.release()
        contentIntentEventExecutor.release()
        lastPositionEventExecutor.release()
        preCacheEventsExecutor.release()
    }
}
