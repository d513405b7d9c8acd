/*
 * Previews AudiobookPlayerVolumeRow inside ExtendedTheme with a screen state where only the volume
 * slider state is set. Every other part of AudiobookPlayerScreenUiState keeps its default value,
 * and actions are ignored.
 */
package cz.o2.active.clean.audiobook.presentation.compose.player.component

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview

import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import com.gardenex.kit.common.presentation.theme.ExtendedTheme
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.volume.state.AudiobookPlayerVolumeSliderUiState

import cz.o2.active.clean.audiobook.presentation.compose.player.state.AudiobookPlayerScreenUiState

@Preview
@Composable
private fun AudiobookPlayerVolumeRowPreviewContent() {
    ExtendedTheme {
        AudiobookPlayerVolumeRow(
            state = AudiobookPlayerScreenUiState(
                volumeSliderState = AudiobookPlayerVolumeSliderUiState(12, 18)
            ),
            onAction = { },
            modifier = Modifier
                .background(color = ExtendedMaterialTheme.colors.background, shape = RectangleShape)
        )
    }
}
