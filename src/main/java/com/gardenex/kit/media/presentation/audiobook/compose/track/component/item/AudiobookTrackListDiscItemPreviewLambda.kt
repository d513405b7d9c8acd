/*
 * Renders a design-time preview of the disc header row. It builds a Disc state with a fixed id and
 * the literal title "CD 1", and draws the item inside ExtendedTheme.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.track.component.item

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview

import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import com.gardenex.kit.common.presentation.theme.ExtendedTheme
import com.gardenex.kit.media.presentation.audiobook.compose.track.state.AudiobookTrackListItemUiState

@Preview
@Composable
private fun AudiobookTrackListDiscItemPreview() {
    ExtendedTheme {
        // The item is painted with the theme's background color on a rectangle, so the preview
        // shows it against that color instead of the tooling's default surface.
        AudiobookTrackListDiscItem(
            disc = AudiobookTrackListItemUiState.Disc(
                id = "0",
                title = StringDesc.ofText("CD 1")
            ),
            modifier = Modifier.background(
                ExtendedMaterialTheme.colors.background,
                RectangleShape
            )
        )
    }
}
