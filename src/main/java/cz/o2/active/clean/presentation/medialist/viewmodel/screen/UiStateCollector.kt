/*
 * Acts as a flow collector that writes each UI state it receives into the view model's uiState.
 * Each new value replaces the previous one.
 */
package cz.o2.active.clean.presentation.medialist.viewmodel.screen

import com.gardenex.kit.common.extension.asMutableStateFlow
import cz.o2.active.clean.presentation.medialist.compose.state.MediaItemContextualBottomSheetScreenUiState
import kotlinx.coroutines.flow.FlowCollector

private class UiStateCollector(
    private val viewModel: MediaItemContextualBottomSheetScreenViewModel
) : FlowCollector<MediaItemContextualBottomSheetScreenUiState> {

    override suspend fun emit(value: MediaItemContextualBottomSheetScreenUiState) {
        viewModel.uiState.asMutableStateFlow().value = value
    }
}
