/*
 * Preview of the speed control in its default state inside the app theme. No icon is passed, so
 * the text branch renders.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.player.component.speed

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import com.gardenex.kit.common.presentation.theme.ExtendedTheme
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.speed.state.AudiobookPlayerPlaybackSpeedIconUiState

@Preview
@Composable
fun AudiobookPlayerPlaybackSpeedIconNormalPreview() {
    ExtendedTheme {
        // The theme background colour is painted behind the control so that its onBackground text
        // colour reads as it would in the app.
        val modifier = Modifier
            .background(
                color = ExtendedMaterialTheme.colors.background,
                shape = RectangleShape
            )

        // The state uses its default constructor values. Because no icon is given, the formatted
        // speed label is drawn whatever that default speed is.
        val state = AudiobookPlayerPlaybackSpeedIconUiState()

        playbackSpeedIcon(
            state = state,
            onClick = {},
            modifier = modifier
        )
    }
}
