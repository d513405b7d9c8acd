/*
 * Extends MediaListRepository with a batch hide/reveal selection contract, whose state is exposed
 * as BatchHiddenActionModeState.
 */
package cz.o2.active.clean.domain.repository.library.batch

import cz.o2.active.clean.domain.repository.library.batch.model.BatchHiddenActionModeState
import cz.o2.active.clean.domain.repository.library.batch.model.SelectedHideRevealModel
import cz.o2.active.clean.domain.repository.medialist.MediaListRepository

import kotlinx.coroutines.flow.StateFlow

interface BatchHideRevealRepository : MediaListRepository {

    fun startSelection()

    /**
     * Being a StateFlow, it always holds a current value that new collectors receive immediately.
     */
    fun getActionModeState(): StateFlow<BatchHiddenActionModeState>

    fun selectModel(model: SelectedHideRevealModel)

    fun cancelSelection()
}
