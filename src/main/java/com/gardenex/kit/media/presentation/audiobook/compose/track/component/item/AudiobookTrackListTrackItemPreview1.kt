/*
 * Previews one track row inside ExtendedTheme on the theme background color. The Track state is
 * taken as a parameter of the preview function rather than built inline.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.track.component.item

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview

import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import com.gardenex.kit.common.presentation.theme.ExtendedTheme
import com.gardenex.kit.media.presentation.audiobook.compose.track.state.AudiobookTrackListItemUiState

@Preview
@Composable
private fun AudiobookTrackListTrackItemPreview(state: AudiobookTrackListItemUiState.Track) {
    ExtendedTheme {
        // Only state and modifier are passed, so all three click callbacks keep their no-op
        // defaults.
        AudiobookTrackListTrackItem(
            state = state,
            modifier = Modifier.background(
                ExtendedMaterialTheme.colors.background,
                RectangleShape
            )
        )
    }
}
