/*
 * Loads an Rbt item by id off the main thread and publishes it as the use case's item state.
 */
package cz.o2.active.clean.presentation.medialist.viewmodel.screen

import com.gardenex.kit.common.extension.asMutableStateFlow
import cz.o2.active.clean.domain.usecase.item.FullItemStateFlowUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun collectFullItem(useCase: FullItemStateFlowUseCase, itemId: String) {
	val flow = useCase.itemStateFlow.asMutableStateFlow()
	// A null result from a failed load is written too, replacing any earlier item.
	flow.value = withContext(Dispatchers.IO) { useCase.loadFullItemUseCase.loadRbtItem(itemId) }
}
