package com.gardenex.kit.media.presentation.audiobook.compose.player.component.speed.state

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackSpeed
import com.gardenex.kit.common.presentation.component.dialog.model.SingleChoiceSelectionIndicatorDialogItem
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.speed.format.formatPlaybackSpeed

/**
 * UI state holder for representing items in the playback speed selection dialog.
 *
 * @property items The list of available playback speed options.
 */
public data class AudiobookPlayerPlaybackSpeedDialogUiState(
    val items: List<Item> = emptyList(),
) {
    /**
     * Represents a single item in the playback speed selection dialog.
     *
     * @property speed The playback speed option.
     * @property selected Whether this speed is currently selected.
     */
    data class Item(
        val speed: AudiobookPlayerPlaybackSpeed,
        override val selected: Boolean,
    ) : SingleChoiceSelectionIndicatorDialogItem {
        /**
         * Composable because it reads LocalContext.current, so the label resolves only inside
         * composition. The speed stays private, so the dialog sees just this label and the
         * selection flag.
         */
        @Composable
        override fun getLabel(): String = speed.formatPlaybackSpeed(LocalContext.current)
    }
}
