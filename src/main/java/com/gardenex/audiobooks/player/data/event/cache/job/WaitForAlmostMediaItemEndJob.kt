/*
 * Calls a listener once when the player's remaining time, polled every second, drops below thirty
 * seconds. start launches a main-dispatcher collector and replaces any earlier one, and release
 * cancels it.
 */
package com.gardenex.audiobooks.player.data.event.cache.job

import com.gardenex.audiobooks.player.domain.player.AudiobookCompositePlayer
import com.gardenex.kit.common.extension.exceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

internal class WaitForAlmostMediaItemEndJob(
    private val player: AudiobookCompositePlayer,
    private val listener: () -> Unit,
) {

    private var collectorJob: Job? = null

    fun start() {
        collectorJob?.cancel()
        collectorJob = CoroutineScope(Dispatchers.Main)
            .launch(exceptionHandler) {
                // Call listener only once.
                var called = false
                player.remainingTimeFlow(pollInterval.inWholeMilliseconds, true)
                    .filter { it < almostEndThreshold }
                    .collect {
                        // The collector keeps running after firing until release or the next
                        // start.
                        if (!called) {
                            called = true
                            listener()
                        }
                    }
            }
    }

    fun release() {
        collectorJob?.cancel()
        collectorJob = null
    }
}
