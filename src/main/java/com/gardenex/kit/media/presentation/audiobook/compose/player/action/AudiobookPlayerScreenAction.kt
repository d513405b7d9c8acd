/*
 * Lists the user events the full audiobook player screen emits: opening, dismissing and choosing
 * from the sleep-timer and playback-speed dialogs, attaching a cast button, and volume changes.
 * Each selection event carries the dialog's own item type, so a handler receives the chosen entry
 * directly.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.player.action

import android.view.View
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.speed.state.AudiobookPlayerPlaybackSpeedDialogUiState
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.timer.state.AudiobookPlayerSleepTimerDialogUiState

sealed interface AudiobookPlayerScreenAction {

    data object SleepTimerIconClick : AudiobookPlayerScreenAction

    data object SleepTimerDialogCancel : AudiobookPlayerScreenAction

    data class SleepTimerItemSelected(
        val item: AudiobookPlayerSleepTimerDialogUiState.Item
    ) : AudiobookPlayerScreenAction

    data object PlaybackSpeedIconClick : AudiobookPlayerScreenAction

    data object PlaybackSpeedDialogCancel : AudiobookPlayerScreenAction

    data class PlaybackSpeedItemSelected(
        val item: AudiobookPlayerPlaybackSpeedDialogUiState.Item
    ) : AudiobookPlayerScreenAction

    /**
     * Carries a live Android View rather than plain data, so the handler can attach the cast
     * button inside it.
     */
    data class SetUpCastButton(
        val containerView: View
    ) : AudiobookPlayerScreenAction

    data class VolumeChange(
        val volume: Int
    ) : AudiobookPlayerScreenAction
}
