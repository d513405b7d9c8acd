/*
 * Renders one 56dp row of a media item's contextual bottom sheet: a 24dp leading slot and a
 * one-line label. The state's isEnabled flag decides two things: whether a click sends ItemClick
 * carrying that state to onAction, and whether content draws at high or disabled alpha. The
 * state's subtype picks a spinner, a progress ring or its icon for the slot. Colour and alpha
 * reach the icon and text through composition locals.
 */
package cz.o2.active.clean.presentation.medialist.compose.component.item

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp

import com.gardenex.kit.common.presentation.component.progress.AnimatedDeterminateCircularProgressIndicator
import com.gardenex.kit.common.presentation.component.progress.IndeterminateCircularProgressIndicator
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme

import cz.o2.active.clean.presentation.medialist.compose.action.MediaItemContextualBottomSheetScreenAction
import cz.o2.active.clean.presentation.medialist.compose.state.MediaItemContextualBottomSheetItemUiState

/** Composes the hierarchy of UI elements which represents one item in the list of screen. */
@Composable
fun ContextualBottomSheetListItem(
    state: MediaItemContextualBottomSheetItemUiState,
    onAction: (MediaItemContextualBottomSheetScreenAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    val clickModifier = if (state.isEnabled) {
        // Keyed on onAction and state, so the clickable keeps the same lambda across
        // recompositions until either changes, and it always reports the current state.
        val onClickAction = remember(onAction, state) {
            { onAction(MediaItemContextualBottomSheetScreenAction.ItemClick(state)) }
        }
        Modifier.clickable(onClick = onClickAction)
    } else{
        // Disabled rows get an empty modifier, so they take no clicks at all.
        Modifier
    }
    // The click modifier comes after the width and height, so the whole 56dp row is the touch
    // target.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(height = 56.dp)
            .then(clickModifier),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // For example, a disabled item draws onSurface at ContentAlpha.disabled; the icon and text
        // both read these locals and apply the alpha to the colour themselves.
        CompositionLocalProvider(
            LocalContentColor provides ExtendedMaterialTheme.colors.onSurface,
            LocalContentAlpha provides if (state.isEnabled) ContentAlpha.high else ContentAlpha.disabled,
        ) {
            // 16dp padding on both sides of the 24dp slot puts the label 56dp from the row's
            // start.
            Box(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .size(size = 24.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // Adding, Removing and Waiting show an endless spinner; Downloading shows a ring
                // filled by state.progress; every other state shows its own icon.
                when (state) {
                    is MediaItemContextualBottomSheetItemUiState.Favorites.Adding,
                    is MediaItemContextualBottomSheetItemUiState.Favorites.Removing,
                    is MediaItemContextualBottomSheetItemUiState.Open.Read.Waiting -> {
                        IndeterminateCircularProgressIndicator()
                    }
                    is MediaItemContextualBottomSheetItemUiState.Open.Read.Downloading -> {
                        AnimatedDeterminateCircularProgressIndicator(
                            progress = state.progress,
                            color = ExtendedMaterialTheme.colors.primary,
                            trackColor = ExtendedMaterialTheme.colors.outline,
                            strokeCap = StrokeCap.Butt,
                            strokeWidth = 2.dp,
                        )
                    }
                    else -> {
                        Icon(
                            painter = state.icon.resolvePainter(),
                            contentDescription = null,
                            tint = LocalContentColor.current.copy(alpha = LocalContentAlpha.current),
                        )
                    }
                }
            }
            // Limited to one line so the label never outgrows the fixed 56dp height; longer text
            // is cut off.
            Text(
                text = state.text.resolveComposable(),
                modifier = Modifier.padding(end = 16.dp),
                color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current),
                maxLines = 1,
                style = ExtendedMaterialTheme.typography.subtitle1,
            )
        }
    }
}
