/*
 * Tests the in-memory batch selection. startSelection makes the action mode state Active, and
 * selectModel toggles items while it is active. cancelSelection returns the state to Inactive, and
 * each step is read back through getActionModeState().
 */
package cz.o2.active.clean.data.repository.library.batch

import cz.o2.active.clean.domain.repository.library.batch.model.BatchHiddenActionModeState
import cz.o2.active.clean.domain.repository.library.batch.model.SelectedHideRevealModel
import cz.o2.active.clean.domain.repository.library.batch.model.SelectedHideRevealModelMode
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Batch selection of library items to hide or reveal.
 */
class BatchHideRevealRepositoryImplTest {

    private val repository = BatchHideRevealRepositoryImpl()
    private val first = SelectedHideRevealModel.Item("b1", SelectedHideRevealModelMode.Hide)
    private val second = SelectedHideRevealModel.Item("b2", SelectedHideRevealModelMode.Hide)

    @Test
    fun selectingTogglesModelsByIdWhileSelectionRuns() {
        repository.startSelection()
        repository.selectModel(first)
        repository.selectModel(second)
        // The same id "b1" with a different mode removes the earlier item, so matching is by id,
        // not by whole model; only b2 remains.
        repository.selectModel(SelectedHideRevealModel.Item("b1", SelectedHideRevealModelMode.Reveal))

        assertEquals(BatchHiddenActionModeState.Active(listOf(second)), repository.getActionModeState().value)

        repository.cancelSelection()
        assertEquals(BatchHiddenActionModeState.Inactive, repository.getActionModeState().value)
    }

    @Test
    fun selectingWithoutSelectionModeChangesNothing() {
        // Without startSelection the state stays Inactive and the selection is ignored.
        repository.selectModel(first)

        assertEquals(BatchHiddenActionModeState.Inactive, repository.getActionModeState().value)
    }
}
