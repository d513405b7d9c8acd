package cz.o2.active.clean.presentation.medialist.viewmodel.screen

import com.gardenex.kit.common.extension.asMutableStateFlow
import cz.o2.active.clean.domain.usecase.item.FullItemStateFlowUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Update full item state.
 *
 * @param fullItemStateFlowUseCase Use case with full item state flow.
 * @param itemId ID of entity to load.
 */
private suspend fun updateFullItemStateFlow(
    fullItemStateFlowUseCase: FullItemStateFlowUseCase,
    itemId: String
) {
    // Update item state flow
    fullItemStateFlowUseCase.itemStateFlow.asMutableStateFlow().value = withContext(Dispatchers.IO) {
        // A failed load yields null, so the state flow's previous item is overwritten rather than
        // kept.
        loadAudiobookFullItem(fullItemStateFlowUseCase.loadFullItemUseCase, itemId)
    }
}
