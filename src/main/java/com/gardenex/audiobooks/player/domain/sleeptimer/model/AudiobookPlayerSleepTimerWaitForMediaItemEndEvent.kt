/*
 * Either disabled or enabled with Current or Next; Enabled is sealed, so when-expressions over it
 * stay exhaustive.
 */
package com.gardenex.audiobooks.player.domain.sleeptimer.model

sealed interface AudiobookPlayerSleepTimerWaitForMediaItemEndEvent {

    object Disabled : AudiobookPlayerSleepTimerWaitForMediaItemEndEvent
    sealed interface Enabled : AudiobookPlayerSleepTimerWaitForMediaItemEndEvent {
        object Current : Enabled
        object Next : Enabled
    }
}
