/*
 * Renders the audiobook player's cover images by passing the given state and modifier straight to
 * CoverCard, together with a zero dp value and a rectangular shape.
 */
package cz.o2.active.clean.audiobook.presentation.compose.player.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.cover.CoverCard
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.cover.state.AudiobookPlayerCoverImagesUiState

@Composable
fun CoverImagesBox(
    state: AudiobookPlayerCoverImagesUiState,
    modifier: Modifier
) {
    // The two unnamed arguments follow named ones in their own positions, so they bind to
    // CoverCard's third and fourth parameters.
    CoverCard(
        state = state,
        modifier = modifier,
        0.dp,
        RectangleShape,
    )
}
