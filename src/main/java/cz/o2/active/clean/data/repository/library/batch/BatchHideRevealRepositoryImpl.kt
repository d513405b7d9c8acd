/*
 * Holds the batch hide/reveal selection mode in one state flow, which callers get as read-only.
 * Starting puts a default Active state, selecting toggles models in its list, and cancelling
 * returns to Inactive, dropping the selection.
 */
package cz.o2.active.clean.data.repository.library.batch

import cz.o2.active.clean.domain.repository.library.batch.BatchHideRevealRepository
import cz.o2.active.clean.domain.repository.library.batch.model.BatchHiddenActionModeState
import cz.o2.active.clean.domain.repository.library.batch.model.BatchHiddenActionModeState.Active
import cz.o2.active.clean.domain.repository.library.batch.model.BatchHiddenActionModeState.Inactive
import cz.o2.active.clean.domain.repository.library.batch.model.SelectedHideRevealModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import javax.inject.Inject

class BatchHideRevealRepositoryImpl @Inject constructor() : BatchHideRevealRepository {

    private val state = MutableStateFlow<BatchHiddenActionModeState>(Inactive)

    override fun getActionModeState(): StateFlow<BatchHiddenActionModeState> = state

    // Toggles the model's selection; ignored while selection mode is inactive
    override fun selectModel(model: SelectedHideRevealModel) {
        // Retries until compareAndSet succeeds, so a toggle computed from a state another caller
        // changed meanwhile is recomputed instead of overwriting that change.
        do {
            val currentState = state.value

            val newState = when (currentState) {
                is Inactive -> currentState
                is Active -> {
                    val currentSelectedModels = currentState.selectedModels
                    // Models are matched by id. Selecting the model with id 5 twice leaves it
                    // unselected, even if the second instance differs in other fields.
                    if (currentSelectedModels.any { it.id == model.id }) {
                        Active(currentSelectedModels.filter { it.id != model.id })
                    } else {
                        Active(currentSelectedModels.toMutableList().apply { add(model) })
                    }
                }
            }
        } while (!state.compareAndSet(currentState, newState))
    }

    override fun cancelSelection() {
        state.value = Inactive
    }

    override fun startSelection() {
        // Replaces any current selection, even when selection mode is already active.
        state.value = Active()
    }
}
