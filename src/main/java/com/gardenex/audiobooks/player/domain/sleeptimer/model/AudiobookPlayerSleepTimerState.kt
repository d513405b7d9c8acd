/*
 * Sleep timer display state: either inactive, or active with remaining time already formatted as
 * text.
 */
package com.gardenex.audiobooks.player.domain.sleeptimer.model

sealed interface AudiobookPlayerSleepTimerState {

    data object Inactive : AudiobookPlayerSleepTimerState
    data class RemainingTime(val time: String) : AudiobookPlayerSleepTimerState
}
