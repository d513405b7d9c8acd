/*
 * Forwards pre-cache trigger events, paired with the player's current item id, to a handler at a
 * throttled rate. submitEvent feeds a conflated channel, and the coroutine that start launches on
 * the main dispatcher reads it. The channel outlives start and release, so the newest pair sent
 * while stopped arrives after the next start.
 */
package com.gardenex.audiobooks.player.data.event.cache.job

import com.gardenex.audiobooks.player.data.event.cache.model.PreCacheTriggerEvent
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerModel.Track.CompositeId
import com.gardenex.audiobooks.player.domain.player.AudiobookCompositePlayer
import com.gardenex.kit.common.extension.exceptionHandler
import com.gardenex.kit.common.extension.throttle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

internal class PreCacheEventsCollectorJob(
    private val player: AudiobookCompositePlayer,
    private val eventHandler: suspend (Pair<CompositeId, PreCacheTriggerEvent>) -> Unit,
) {

    /**
     * A newer pair replaces an unread older one, so trySend never has to wait.
     */
    private val eventChannel = Channel<Pair<CompositeId, PreCacheTriggerEvent>>(
        capacity = Channel.CONFLATED
    )
    private var collectorJob: Job? = null

    fun start() {
        // Cancelling first keeps a single collector reading the channel.
        collectorJob?.cancel()
        collectorJob = CoroutineScope(Dispatchers.Main)
            .launch(exceptionHandler) {
                eventChannel.receiveAsFlow()
                    .throttle(debounceTimeout.inWholeMilliseconds)
                    .collect { eventHandler(it) }
            }
    }

    fun submitEvent(event: PreCacheTriggerEvent) {
        // Events are dropped while the player has no current item, whose composite id is the id.
        val id = player.currentMediaId()
            ?.let(::CompositeId)
            ?: return
        val value = id to event
        eventChannel.trySend(value)
    }

    fun release() {
        // This only stops reading; the channel stays open for a later start.
        collectorJob?.cancel()
        collectorJob = null
    }
}
