package com.gardenex.audiobooks.player.domain.sleeptimer

import com.gardenex.audiobooks.player.domain.sleeptimer.model.AudiobookPlayerSleepTimerEvent
import com.gardenex.audiobooks.player.domain.sleeptimer.model.AudiobookPlayerSleepTimerState
import com.gardenex.audiobooks.player.domain.sleeptimer.model.AudiobookPlayerSleepTimerWaitForMediaItemEndEvent
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlin.time.Duration

/**
 * Wait-for-media-end events go through a SharedFlow, so collectors that subscribe late may miss
 * them. State is a StateFlow and always holds the latest value.
 */
interface AudiobookPlayerSleepTimer {

    val state: StateFlow<AudiobookPlayerSleepTimerState>

    fun setRemainingTime(remaining: Duration)

    fun getWaitForMediaItemEndEvents(): SharedFlow<AudiobookPlayerSleepTimerWaitForMediaItemEndEvent>

    /** The sleep timer options to offer. */
    suspend fun getEvents(): List<AudiobookPlayerSleepTimerEvent>

    fun setEvent(event: AudiobookPlayerSleepTimerEvent)
}
