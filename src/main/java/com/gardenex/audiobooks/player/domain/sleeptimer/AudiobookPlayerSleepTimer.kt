package com.gardenex.audiobooks.player.domain.sleeptimer

import com.gardenex.audiobooks.player.domain.sleeptimer.model.AudiobookPlayerSleepTimerEvent
import com.gardenex.audiobooks.player.domain.sleeptimer.model.AudiobookPlayerSleepTimerState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Events go through a SharedFlow, so collectors that subscribe late may miss them. State is a
 * StateFlow and always holds the latest value.
 */
interface AudiobookPlayerSleepTimer {

    fun startTimer(delay: Long)

    val events: SharedFlow<AudiobookPlayerSleepTimerEvent>

    suspend fun awaitTimerEnd(): Long

    fun sendEvent(event: AudiobookPlayerSleepTimerEvent)

    val state: StateFlow<AudiobookPlayerSleepTimerState>
}
