/*
 * Supplies sample sleep timer icon states to Compose preview tooling, which renders one preview
 * per value in the sequence.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.player.component.timer.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.media.R
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.timer.state.AudiobookPlayerSleepTimerIconUiState

import kotlin.sequences.Sequence

/**
 * Provides previews of the [AudiobookPlayerSleepTimerIcon] states.
 */
internal class AudiobookPlayerSleepTimerIconUiStatePreviewProvider : PreviewParameterProvider<AudiobookPlayerSleepTimerIconUiState> {

    /**
     * There are four states in order: Disabled, then Enabled at 5 and at 99 with the minutes unit
     * resource, then 15 with "sec". The value 99 gives a two-digit number beside the one-digit 5,
     * and the last entry passes its unit as plain text rather than a resource.
     */
    override val values: Sequence<AudiobookPlayerSleepTimerIconUiState> = sequenceOf(
        AudiobookPlayerSleepTimerIconUiState.Disabled,
        AudiobookPlayerSleepTimerIconUiState.Enabled(StringDesc.ofText("5"), StringDesc.ofResource(R.string.audiobooks_player_ui_sleep_timer_unit_minutes)),
        AudiobookPlayerSleepTimerIconUiState.Enabled(StringDesc.ofText("99"), StringDesc.ofResource(R.string.audiobooks_player_ui_sleep_timer_unit_minutes)),
        AudiobookPlayerSleepTimerIconUiState.Enabled(StringDesc.ofText("15"), StringDesc.ofText("sec"))
    )
}
