package com.gardenex.kit.media.presentation.audiobook.compose.player.component.speed.state

import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackSpeed

/**
 * UI state holder for representing the current playback speed in the audiobook player icon.
 *
 * @property speed The current playback speed.
 */
public data class AudiobookPlayerPlaybackSpeedIconUiState(
    val speed: AudiobookPlayerPlaybackSpeed = AudiobookPlayerPlaybackSpeed.SPEED_NORMAL,
)
