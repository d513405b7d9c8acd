/*
 * Defines the actions the contextual bottom sheet screen can send; a row click carries that item's
 * UI state.
 */
package cz.o2.active.clean.presentation.medialist.compose.action

import cz.o2.active.clean.presentation.medialist.compose.state.MediaItemContextualBottomSheetItemUiState

sealed interface MediaItemContextualBottomSheetScreenAction {
    data class ItemClick(val itemState: MediaItemContextualBottomSheetItemUiState) : MediaItemContextualBottomSheetScreenAction
}
