/*
 * Renders MediaItemList for the IDE preview with an empty Success state and an action handler that
 * does nothing, inside ExtendedTheme and on a tertiary background colour.
 */
package cz.o2.active.clean.presentation.medialist.compose.component.list

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import com.gardenex.kit.common.presentation.theme.ExtendedTheme
import cz.o2.active.clean.presentation.medialist.compose.state.MediaItemListScreenUiState

@Preview
@Composable
private fun MediaItemListPreview()
{
    // The theme has to wrap the list, because ExtendedMaterialTheme.colors used for the background
    // below come from it.
    ExtendedTheme {
        // An empty list shows the grid with no items.
        MediaItemList(state = MediaItemListScreenUiState.Success(items = emptyList()),
                      onAction = {},
                      modifier = Modifier.background(color = ExtendedMaterialTheme.colors.backgroundTertiary, shape = RectangleShape))
    }
}
