/*
 * Extends the media-list screen view model so that item taps and long-presses go to batch
 * hide/reveal selection while the batch action mode is active, and get the parent's handling while
 * it is inactive. Subclasses supply the selection mode and may override the group type.
 * applyBatchSelection turns the clicked UI state into a SelectedHideRevealModel and passes it to
 * the batch repository. Both click handlers are final, so every subclass keeps the same mode
 * check; group clicks are left to subclasses, which can route them through applyBatchSelection.
 */
package cz.o2.active.clean.presentation.library.viewmodel.screen

import com.gardenex.kit.common.domain.repository.connectivity.ConnectivityRepository
import com.gardenex.kit.media.domain.shared.usecase.MediaItemDataUpdateEventUseCase
import cz.o2.active.clean.domain.repository.library.batch.BatchHideRevealRepository
import cz.o2.active.clean.domain.repository.library.batch.model.BatchHiddenActionModeState
import cz.o2.active.clean.domain.repository.library.batch.model.SelectedHideRevealModel
import cz.o2.active.clean.domain.repository.library.batch.model.SelectedHideRevealModelMode
import cz.o2.active.clean.domain.repository.medialist.model.MediaListItem
import cz.o2.active.clean.presentation.medialist.compose.state.MediaItemUiState
import cz.o2.active.clean.presentation.medialist.model.MediaListGroupType
import cz.o2.active.clean.presentation.medialist.usecase.GetMediaItemDetailIntentUseCase
import cz.o2.active.clean.presentation.medialist.usecase.StoreMediaItemToMemoryCacheUseCase
import cz.o2.active.clean.presentation.medialist.viewmodel.screen.MediaListScreenViewModel

abstract class BaseMyLibraryScreenViewModel<T : MediaListItem> constructor(
    connectivityRepository: ConnectivityRepository,
    mediaItemDataUpdateEventUseCase: MediaItemDataUpdateEventUseCase,
    getMediaItemDetailIntentUseCase: GetMediaItemDetailIntentUseCase,
    storeMediaItemToMemoryCacheUseCase: StoreMediaItemToMemoryCacheUseCase,
    private val batchRepository: BatchHideRevealRepository
) : MediaListScreenViewModel<T>(
    connectivityRepository,
    mediaItemDataUpdateEventUseCase,
    getMediaItemDetailIntentUseCase,
    storeMediaItemToMemoryCacheUseCase
) {
    /**
     * Tells each selection model whether it is being selected for hiding or for revealing; it is
     * read on every selection, so a subclass getter may return a value computed at that moment.
     */
    protected abstract val selectionMode: SelectedHideRevealModelMode

    /**
     * Defaults to NONE and is stamped only onto book and audiobook group selections; magazine
     * groups ignore it.
     */
    protected open val groupType: MediaListGroupType = MediaListGroupType.NONE

    /**
     * Passes the clicked item or group to the batch hide/reveal selection.
     */
    protected fun applyBatchSelection(itemState: MediaItemUiState) {
        // Both values are read once per call, so a subclass getter that reads live repository
        // state is queried once for this selection.
        val mode = selectionMode
        val type = groupType
        // Magazine groups always get BY_SERIES, whatever groupType returns; books and audiobooks
        // carry the subclass's current groupType together with their member ids.
        val model: SelectedHideRevealModel = when (itemState) {
            is MediaItemUiState.Item -> SelectedHideRevealModel.Item(
                itemState.id,
                mode
            )
            is MediaItemUiState.Group.Book -> SelectedHideRevealModel.Group.Book(
                itemState.id,
                mode,
                itemState.ids,
                type
            )
            is MediaItemUiState.Group.Magazine -> SelectedHideRevealModel.Group.Magazine(
                itemState.id,
                mode,
                itemState.ids,
                MediaListGroupType.BY_SERIES
            )
            is MediaItemUiState.Group.Audiobook -> SelectedHideRevealModel.Group.Audiobook(
                itemState.id,
                mode,
                itemState.ids,
                type
            )
        }
        batchRepository.selectModel(model)
    }

    /**
     * The action mode is read from the state flow's current value at click time; a tap during
     * active mode selects the item instead of opening it.
     */
    final override fun onItemClick(itemState: MediaItemUiState.Item) {
        val state = batchRepository.getActionModeState()
        when (state.value) {
            BatchHiddenActionModeState.Inactive -> super.onItemClick(itemState)
            is BatchHiddenActionModeState.Active -> applyBatchSelection(itemState)
        }
    }

    /**
     * Long-press follows the same rule as a tap: in active mode it selects the item as well,
     * rather than taking the parent's long-click handling.
     */
    final override fun onItemLongClick(itemState: MediaItemUiState.Item) {
        val state = batchRepository.getActionModeState()
        when (state.value) {
            BatchHiddenActionModeState.Inactive -> super.onItemLongClick(itemState)
            is BatchHiddenActionModeState.Active -> applyBatchSelection(itemState)
        }
    }
}
