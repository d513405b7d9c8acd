/*
 * Lists the list screen's user actions: pressing the retry button, and clicking or long-clicking
 * an item, which carries that item's UI state.
 */
package cz.o2.active.clean.presentation.medialist.compose.action

import cz.o2.active.clean.presentation.medialist.compose.state.MediaItemUiState

sealed interface MediaItemListScreenAction {
    data object RetryButtonClick : MediaItemListScreenAction
    data class ItemClick(val itemState: MediaItemUiState) : MediaItemListScreenAction
    data class ItemLongClick(val itemState: MediaItemUiState) : MediaItemListScreenAction
}
