/*
 * Previews the volume slider inside ExtendedTheme on the theme's background color, with a fixed
 * state of volume 7 out of 10 and a callback from EmptyVolumeChangeHandler.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.player.component.volume

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview

import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import com.gardenex.kit.common.presentation.theme.ExtendedTheme
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.volume.state.AudiobookPlayerVolumeSliderUiState

//region PREVIEWS

@Preview
@Composable
private fun AudiobookPlayerVolumeSliderPreview() {
    ExtendedTheme {
        val modifier = Modifier.background(
            color = ExtendedMaterialTheme.colors.background,
            shape = RectangleShape
        )

        // With maxVolume 10 the slider spans 0..10 with 9 steps, and the thumb starts at 7.
        val state = AudiobookPlayerVolumeSliderUiState(
            volume = 7,
            maxVolume = 10
        )

        // Remembering the handler keeps its identity stable across recompositions, so the slider's
        // remember(onVolumeChange) does not rebuild its value handler.
        val onVolumeChange = remember { EmptyVolumeChangeHandler() }

        AudiobookPlayerVolumeSlider(
            modifier = modifier,
            state = state,
            onVolumeChange = onVolumeChange
        )
    }
}

//endregion
