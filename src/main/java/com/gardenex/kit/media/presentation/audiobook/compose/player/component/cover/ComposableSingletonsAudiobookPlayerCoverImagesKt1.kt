/*
 * Supplies an IDE preview of CoverCard with one image set and the other null, so the card shows a
 * single square cover on the theme's background.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.player.component.cover

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.gardenex.kit.common.presentation.component.resource.image.ImageDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import com.gardenex.kit.common.presentation.theme.ExtendedTheme
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.cover.state.AudiobookPlayerCoverImagesUiState

@Preview
@Composable
fun AudiobookPlayerCoverCardQuadraticOriginalCoverSizePreview() {
    ExtendedTheme {
        val state = AudiobookPlayerCoverImagesUiState(
            ImageDesc.fromResource(2131231198),
            null
        )
        // The background modifier goes on CoverCard's outer Box, so the theme background shows
        // around the centred square card.
        CoverCard(
            state = state,
            modifier = Modifier
                .background(color = ExtendedMaterialTheme.colors.background)
        )
    }
}
