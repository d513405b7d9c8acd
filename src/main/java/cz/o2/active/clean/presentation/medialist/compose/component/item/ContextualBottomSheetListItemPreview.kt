/*
 * Renders one row of the media item long-press sheet for the IDE preview, inside ExtendedTheme on
 * the theme surface colour.
 */
package cz.o2.active.clean.presentation.medialist.compose.component.item

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview

import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import com.gardenex.kit.common.presentation.theme.ExtendedTheme

import cz.o2.active.clean.presentation.medialist.compose.state.MediaItemContextualBottomSheetItemUiState

/**
 * Because it is internal rather than private, other code in the module can call it.
 */
@Preview
@Composable
internal fun ContextualBottomSheetListItemPreview(
) {
    // The surface colour stands behind the row, as the sheet itself is drawn on that colour.
    ExtendedTheme {
        // Previews the Favorites.Adding state, which shows the spinner. The no-op onAction means
        // clicks are ignored here.
        ContextualBottomSheetListItem(state = MediaItemContextualBottomSheetItemUiState.Favorites.Adding,
            modifier = Modifier.background(color = ExtendedMaterialTheme.colors.surface, shape = RectangleShape),
            onAction = { })
    }
}
