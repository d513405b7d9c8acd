/*
 * Carries the current volume and its upper bound for the slider, defaulting to 0 of 10.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.player.component.volume.state

data class AudiobookPlayerVolumeSliderUiState(
    val volume: Int = 0,
    val maxVolume: Int = 10
)
