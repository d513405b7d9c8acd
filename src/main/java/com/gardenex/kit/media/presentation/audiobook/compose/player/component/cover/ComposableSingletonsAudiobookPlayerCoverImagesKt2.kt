/*
 * Supplies an IDE preview of CoverCard with both images set, showing the case where the second
 * image is layered over the first inside the card.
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
fun AudiobookPlayerCoverCardSixteenToNineOriginalCoverSizePreview() {
    ExtendedTheme {
        // Both arguments point at the same resource, so the upper image lies exactly over the one
        // beneath it.
        val state = AudiobookPlayerCoverImagesUiState(
            ImageDesc.fromResource(2131231198),
            ImageDesc.fromResource(2131231198)
        )
        CoverCard(
            state = state,
            modifier = Modifier
                .background(color = ExtendedMaterialTheme.colors.background)
        )
    }
}
