/*
 * Renders the sleep timer dialog with a fixed list of options and inert callbacks, so it can be
 * viewed without a player behind it. Its one composable invoke operator builds an
 * AudiobookPlayerSleepTimerDialogUiState and passes it to AudiobookPlayerSleepTimerDialog. The
 * dialog gets a NoOpItemSelectionListener, an empty cancel lambda and a theme background modifier.
 * Nothing is kept between calls, and each composition rebuilds the same state.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.player.component.timer

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape

import com.gardenex.audiobooks.player.domain.sleeptimer.model.AudiobookPlayerSleepTimerEvent
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import com.gardenex.kit.media.R
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.timer.state.AudiobookPlayerSleepTimerDialogUiState

import kotlin.time.Duration.Companion.minutes

/**
 * Preview of the [SleepTimerDialog].
 */
internal class AudiobookPlayerSleepTimerDialogPreview {

    /**
     * Declared as an operator so an instance is called like a function, as
     * AudiobookPlayerSleepTimerDialogPreview()(), from inside another composable.
     */
    @Composable
    operator fun invoke() {
        // The nine items come in menu order: Disabled first, then six Time entries labelled from
        // the 5 to 120 minute string resources, each carrying 0.minutes, then the two track-end
        // waits. The modifier fills a plain rectangle with the theme background colour behind the
        // dialog.
        AudiobookPlayerSleepTimerDialog(
            state = AudiobookPlayerSleepTimerDialogUiState(
                items = listOf(
                    AudiobookPlayerSleepTimerDialogUiState.Item(AudiobookPlayerSleepTimerEvent.Disabled),
                    AudiobookPlayerSleepTimerDialogUiState.Item(AudiobookPlayerSleepTimerEvent.Time(StringDesc.ofResource(R.string.audiobooks_player_ui_sleep_timer_minutes_5), 0.minutes)),
                    AudiobookPlayerSleepTimerDialogUiState.Item(AudiobookPlayerSleepTimerEvent.Time(StringDesc.ofResource(R.string.audiobooks_player_ui_sleep_timer_minutes_15), 0.minutes)),
                    AudiobookPlayerSleepTimerDialogUiState.Item(AudiobookPlayerSleepTimerEvent.Time(StringDesc.ofResource(R.string.audiobooks_player_ui_sleep_timer_minutes_30), 0.minutes)),
                    AudiobookPlayerSleepTimerDialogUiState.Item(AudiobookPlayerSleepTimerEvent.Time(StringDesc.ofResource(R.string.audiobooks_player_ui_sleep_timer_minutes_45), 0.minutes)),
                    AudiobookPlayerSleepTimerDialogUiState.Item(AudiobookPlayerSleepTimerEvent.Time(StringDesc.ofResource(R.string.audiobooks_player_ui_sleep_timer_minutes_60), 0.minutes)),
                    AudiobookPlayerSleepTimerDialogUiState.Item(AudiobookPlayerSleepTimerEvent.Time(StringDesc.ofResource(R.string.audiobooks_player_ui_sleep_timer_minutes_120), 0.minutes)),
                    AudiobookPlayerSleepTimerDialogUiState.Item(AudiobookPlayerSleepTimerEvent.WaitForTrackEnd),
                    AudiobookPlayerSleepTimerDialogUiState.Item(AudiobookPlayerSleepTimerEvent.WaitForNextTrackEnd)
                )
            ),
            onItemSelected = NoOpItemSelectionListener(),
            onCancel = {},
            modifier = Modifier.background(ExtendedMaterialTheme.colors.background, RectangleShape)
        )
    }
}
