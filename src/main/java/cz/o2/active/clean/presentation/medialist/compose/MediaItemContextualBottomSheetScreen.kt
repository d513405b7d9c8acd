/*
 * Renders the contextual bottom sheet as a vertically scrolling lazy list with one
 * ContextualBottomSheetListItem for each entry in the state's items. Actions raised by any row go
 * straight to the single onAction callback passed in, so the caller decides what each one does.
 */
package cz.o2.active.clean.presentation.medialist.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import cz.o2.active.clean.presentation.medialist.compose.action.MediaItemContextualBottomSheetScreenAction
import cz.o2.active.clean.presentation.medialist.compose.component.item.ContextualBottomSheetListItem
import cz.o2.active.clean.presentation.medialist.compose.state.MediaItemContextualBottomSheetScreenUiState

@Composable
fun MediaItemContextualBottomSheetScreen(
    state: MediaItemContextualBottomSheetScreenUiState,
    onAction: (MediaItemContextualBottomSheetScreenAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The content padding adds the theme's medium spacing below the last row only, so the top and
    // sides stay flush with the sheet.
    LazyColumn(
        modifier = modifier.fillMaxWidth(),
        contentPadding = PaddingValues(
            bottom = ExtendedMaterialTheme.spacing.medium,
        ),
    ) {
        items(
            items = state.items,
        ) {
            ContextualBottomSheetListItem(
                state = it,
                onAction = onAction,
            )
        }
    }
}
