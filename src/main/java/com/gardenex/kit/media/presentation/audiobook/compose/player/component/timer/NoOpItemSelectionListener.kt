/*
 * A function object that accepts a dialog item and discards it.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.player.component.timer

import com.gardenex.kit.media.presentation.audiobook.compose.player.component.timer.state.AudiobookPlayerSleepTimerDialogUiState

/**
 * Fits wherever the dialog expects an item-selection lambda, as in the dialog preview.
 */
internal class NoOpItemSelectionListener : (AudiobookPlayerSleepTimerDialogUiState.Item) -> Unit {

    override fun invoke(item: AudiobookPlayerSleepTimerDialogUiState.Item) {
        // Nothing to do
    }
}
