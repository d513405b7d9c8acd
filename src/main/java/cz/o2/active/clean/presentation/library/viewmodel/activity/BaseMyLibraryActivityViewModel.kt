/*
 * Shared base for My Library activity view models, adding one-shot UI events and the end of batch
 * hide/reveal mode on top of sorting. Events go out through a SharedFlow that is really mutable
 * and is emitted to from viewModelScope. Finishing the mode either cancels the selection, or, when
 * a selection is active, asks the activity to show a confirmation dialog. This class hides or
 * reveals nothing itself.
 */
package cz.o2.active.clean.presentation.library.viewmodel.activity

import androidx.lifecycle.viewModelScope
import com.gardenex.kit.common.extension.asMutableSharedFlow
import cz.o2.active.clean.domain.repository.library.batch.BatchHideRevealRepository
import cz.o2.active.clean.domain.repository.library.batch.model.BatchHiddenActionModeState
import cz.o2.active.clean.domain.repository.medialist.SortMediaListRepository
import cz.o2.active.clean.presentation.library.viewmodel.activity.event.MyLibraryActivityEvent
import cz.o2.active.clean.presentation.medialist.viewmodel.activity.SortMediaListActivityViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

abstract class BaseMyLibraryActivityViewModel(
    sortMediaListRepository: SortMediaListRepository,
    val batchHideRevealRepository: BatchHideRevealRepository
) : SortMediaListActivityViewModel(sortMediaListRepository) {

    /**
     * Exposed read-only but created as a MutableSharedFlow with no replay and no buffer, so emit
     * suspends until current subscribers take the event, and an event emitted with no collector is
     * lost.
     */
    val events: SharedFlow<MyLibraryActivityEvent> = MutableSharedFlow()

    /**
     * When enabled is true the current selection is confirmed; when it is false the selection is
     * cancelled.
     */
    fun finishBatchHideRevealMode(enabled: Boolean) {
        if (enabled) {
            // An active selection must be confirmed before its items are hidden or revealed
            when (val actionModeState = batchHideRevealRepository.getActionModeState().value) {
                // No selection mode is running, so there is nothing to confirm.
                BatchHiddenActionModeState.Inactive -> Unit

                is BatchHiddenActionModeState.Active -> {
                    val selectedModels = actionModeState.selectedModels
                    // require throws IllegalArgumentException for an active state with no selected
                    // models, so callers must not confirm an empty selection.
                    require(selectedModels.isNotEmpty())

                    // The emit call suspends, so it runs in a coroutine that is tied to the view
                    // model's lifetime.
                    viewModelScope.launch {
                        events.asMutableSharedFlow().emit(MyLibraryActivityEvent.ShowHideRevealLibraryModelsConfirmationDialog(selectedModels))
                    }
                }
            }
        } else {
            // Cancelling goes straight to the repository and sends no event to the activity.
            batchHideRevealRepository.cancelSelection()
        }
    }
}
