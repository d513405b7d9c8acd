/*
 * Preview that shows the playback speed dialog inside the app theme. It lists every playback speed
 * with none marked as selected, and its callbacks do nothing.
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
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.speed.state.AudiobookPlayerPlaybackSpeedDialogUiState

@Preview
@Composable
fun AudiobookPlayerPlaybackSpeedDialogPreview() {
    ExtendedTheme {
        // Painting the theme background behind the dialog makes the preview show it against the
        // colours the app would use.
        val modifier = Modifier
            .background(
                color = ExtendedMaterialTheme.colors.background,
                shape = RectangleShape
            )

        // One item per enum entry, in declaration order, so adding a speed to the enum adds a row
        // here with no other change.
        val items = AudiobookPlayerPlaybackSpeed.entries
            .map { speed ->
                AudiobookPlayerPlaybackSpeedDialogUiState.Item(
                    speed = speed,
                    selected = false
                )
            }

        // The items list is passed by position as the state's first constructor argument.
        val state = AudiobookPlayerPlaybackSpeedDialogUiState(items)

        playbackSpeedDialog(
            state = state,
            onItemSelected = {},
            onCancel = {},
            modifier = modifier
        )
    }
}
