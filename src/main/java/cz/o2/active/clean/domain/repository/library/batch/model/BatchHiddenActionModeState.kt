/*
 * Models batch hide/reveal selection as either inactive or active with its selected models.
 */
package cz.o2.active.clean.domain.repository.library.batch.model

sealed interface BatchHiddenActionModeState {
    data object Inactive : BatchHiddenActionModeState

    data class Active(
        val selectedModels: List<SelectedHideRevealModel> = emptyList()
    ) : BatchHiddenActionModeState
}
