/*
 * Shows the icon of a hiding-selection state centred in a box and crossfades whenever the state
 * changes; a state whose icon is null draws nothing, while the box still takes the caller's
 * modifier.
 */
package cz.o2.active.clean.presentation.medialist.compose.component.selector

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.gardenex.kit.common.presentation.component.resource.image.ImageDesc
import cz.o2.active.clean.presentation.medialist.compose.state.MediaItemHidingSelectionUiState

@Composable
fun MediaItemSelector(
    state: MediaItemHidingSelectionUiState,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // The lambda reads item rather than state, so the outgoing content keeps its previous icon
        // while it fades out over the incoming one.
        AnimatedContent(
            targetState = state,
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            label = "mediaItemSelector"
        ) { item ->
            item.icon?.let {
                Image(
                    painter = it.resolvePainter(),
                    contentDescription = null
                )
            }
        }
    }
}
