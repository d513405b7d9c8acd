/*
 * Holds the three states of the help screen: loading, an error wrapping a shared error-screen
 * state, or a loaded page with an id and its rows.
 */
package cz.o2.active.clean.presentation.help.compose.state

import cz.o2.active.clean.presentation.common.compose.component.state.LoadingErrorScreenUiState

sealed interface HelpScreenUiState {

    data object Loading : HelpScreenUiState

    data class Error(
        val screenState: LoadingErrorScreenUiState
    ) : HelpScreenUiState

    data class Success(
        val id: Int,
        val items: List<HelpItemUiState>
    ) : HelpScreenUiState
}
