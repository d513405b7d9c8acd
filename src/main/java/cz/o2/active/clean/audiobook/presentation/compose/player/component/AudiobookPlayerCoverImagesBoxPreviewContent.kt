/*
 * Renders CoverImagesBox in the IDE preview inside ExtendedTheme. The state passes the same
 * bundled drawable as both the cover and the original cover, so the box can be checked without
 * loading any remote image.
 */
package cz.o2.active.clean.audiobook.presentation.compose.player.component

import cz.o2.domobilu.R
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview

import com.gardenex.kit.common.presentation.component.resource.image.ImageDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import com.gardenex.kit.common.presentation.theme.ExtendedTheme
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.cover.state.AudiobookPlayerCoverImagesUiState

@Preview
@Composable
private fun AudiobookPlayerCoverImagesBoxPreviewContent() {
    ExtendedTheme {
        // The box gets a rectangle filled with the theme background colour, so the preview shows
        // it against that colour rather than a transparent canvas.
        CoverImagesBox(
            state = AudiobookPlayerCoverImagesUiState(
                coverUri = ImageDesc.fromResource(R.drawable.img_media_cover_main),
                originalCoverUri = ImageDesc.fromResource(R.drawable.img_media_cover_main)
            ),
            modifier = Modifier
                .background(color = ExtendedMaterialTheme.colors.background, shape = RectangleShape)
        )
    }
}
