/*
 * Preview of the speed control with SPEED_1_3 selected, drawn inside the app theme on its
 * background colour with a click handler that does nothing.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.player.component.speed

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackSpeed
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import com.gardenex.kit.common.presentation.theme.ExtendedTheme
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.speed.state.AudiobookPlayerPlaybackSpeedIconUiState

@Preview
@Composable
fun AudiobookPlayerPlaybackSpeedIconSpeed13Preview() {
    ExtendedTheme {
        val modifier = Modifier
            .background(
                color = ExtendedMaterialTheme.colors.background,
                shape = RectangleShape
            )

        // A speed other than normal takes the text branch of playbackSpeedIcon. That would hold
        // even if an icon were passed, because the icon is shown only at SPEED_NORMAL.
        val state = AudiobookPlayerPlaybackSpeedIconUiState(
            speed = AudiobookPlayerPlaybackSpeed.SPEED_1_3
        )

        playbackSpeedIcon(
            state = state,
            onClick = {},
            modifier = modifier
        )
    }
}
