/*
 * Holds the sleep timer dialog's options, each wrapping a domain sleep timer event and exposing
 * its title as the label a single-choice dialog shows.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.player.component.timer.state

import androidx.compose.runtime.Composable

import com.gardenex.audiobooks.player.domain.sleeptimer.model.AudiobookPlayerSleepTimerEvent
import com.gardenex.kit.common.presentation.component.dialog.model.SingleChoiceSelectionDialogItem

/**
 * Audiobook player sleep timer dialog UI state.
 */
data class AudiobookPlayerSleepTimerDialogUiState(
    val items: List<Item> = emptyList()
) {

    /**
     * Audiobook player sleep timer item.
     */
    data class Item(
        val event: AudiobookPlayerSleepTimerEvent
    ) : SingleChoiceSelectionDialogItem {

        /**
         * Marked composable because the title's StringDesc is resolved during composition, so only
         * composable code can call it.
         */
        @Composable
        override fun getLabel(): String {
            return event.title.resolveComposable()
        }
    }
}
