/*
 * Holds a nullable item as a read-only state flow that starts empty.
 */
package cz.o2.active.clean.domain.usecase.item

import cz.o2.active.entities.ItemInterface
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class FullItemStateFlowUseCase
@Inject
constructor(
    val loadFullItemUseCase: LoadFullItemUseCase,
) {
    // Starts as null; the declared StateFlow type hides the emitting API from callers.
    val itemStateFlow: StateFlow<ItemInterface?> = MutableStateFlow(null)
}
