/*
 * Defines activity events, such as a request to confirm hiding or revealing a given list of
 * selected models.
 */
package cz.o2.active.clean.presentation.library.viewmodel.activity.event

import cz.o2.active.clean.domain.repository.library.batch.model.SelectedHideRevealModel

sealed interface MyLibraryActivityEvent {
    data class ShowHideRevealLibraryModelsConfirmationDialog(
        val models: List<SelectedHideRevealModel>
    ) : MyLibraryActivityEvent
}
