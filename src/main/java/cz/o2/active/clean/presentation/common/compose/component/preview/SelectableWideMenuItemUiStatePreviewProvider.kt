/*
 * Feeds previews the three selection states of a wide menu item (enabled, selected and disabled),
 * so one annotated preview draws each of them in turn.
 */
package cz.o2.active.clean.presentation.common.compose.component.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import cz.o2.active.clean.presentation.common.compose.component.menu.SelectableWideMenuItemUiState

import kotlin.sequences.Sequence

class SelectableWideMenuItemUiStatePreviewProvider : PreviewParameterProvider<SelectableWideMenuItemUiState> {

    override val values: Sequence<SelectableWideMenuItemUiState> = sequenceOf(
        SelectableWideMenuItemUiState.Enabled,
        SelectableWideMenuItemUiState.Selected,
        SelectableWideMenuItemUiState.Disabled
    )
}
