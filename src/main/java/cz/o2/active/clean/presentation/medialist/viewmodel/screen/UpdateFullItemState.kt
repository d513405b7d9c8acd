/*
 * Loads the item with itemId through findOrLoadFullItem on Dispatchers.IO, then writes the result
 * into the use case's item state flow back in the caller's context.
 */
package cz.o2.active.clean.presentation.medialist.viewmodel.screen

import com.gardenex.kit.common.extension.asMutableStateFlow

import cz.o2.active.clean.domain.usecase.item.FullItemStateFlowUseCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FullItemStateFlowUseCase.updateFullItemState(itemId: String) {
    itemStateFlow.asMutableStateFlow().value = withContext(Dispatchers.IO) {
        findOrLoadFullItem(loadFullItemUseCase, itemId)
    }
}
