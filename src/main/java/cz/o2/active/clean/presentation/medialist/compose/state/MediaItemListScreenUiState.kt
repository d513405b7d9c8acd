/*
 * Models a media list screen as loading, a loaded item list, or an error carrying an error-screen
 * state.
 */
package cz.o2.active.clean.presentation.medialist.compose.state

import cz.o2.active.clean.presentation.common.compose.component.state.LoadingErrorScreenUiState

sealed interface MediaItemListScreenUiState {

    data object Loading : MediaItemListScreenUiState

    /**
     * itemsHashCode is computed from items once, when the instance is built.
     */
    data class Success(
        val items: List<MediaItemUiState> = emptyList(),
        val itemsHashCode: Int = items.hashCode(),
        val isItemTypeUniform: Boolean = true
    ) : MediaItemListScreenUiState

    data class Error(val screenState: LoadingErrorScreenUiState) : MediaItemListScreenUiState
}
