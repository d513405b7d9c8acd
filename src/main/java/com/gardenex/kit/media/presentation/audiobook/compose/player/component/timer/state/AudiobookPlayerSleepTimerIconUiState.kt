package com.gardenex.kit.media.presentation.audiobook.compose.player.component.timer.state

import com.gardenex.kit.common.presentation.component.resource.string.StringDesc

/**
 * Audiobook player sleep timer icon UI state.
 */
sealed interface AudiobookPlayerSleepTimerIconUiState {

    /**
     * Sleep timer is disabled.
     */
    data object Disabled : AudiobookPlayerSleepTimerIconUiState

    /**
     * Sleep timer is enabled.
     */
    data class Enabled(
        val time: StringDesc,
        val unit: StringDesc
    ) : AudiobookPlayerSleepTimerIconUiState
}
