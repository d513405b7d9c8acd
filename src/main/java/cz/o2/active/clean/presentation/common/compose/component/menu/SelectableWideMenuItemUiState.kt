package cz.o2.active.clean.presentation.common.compose.component.menu

/**
 * UI state for [SelectableWideMenuItem].
 */
sealed interface SelectableWideMenuItemUiState {

    /**
     * Wide menu item is enabled and not selected.
     */
    data object Enabled : SelectableWideMenuItemUiState

    /**
     * Wide menu item is enabled and selected.
     */
    data object Selected : SelectableWideMenuItemUiState

    /**
     * Wide menu item is disabled.
     */
    data object Disabled : SelectableWideMenuItemUiState
}
