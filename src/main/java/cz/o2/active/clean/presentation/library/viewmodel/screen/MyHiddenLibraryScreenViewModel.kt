/*
 * Shows the library's hidden items and lets the user select them in batch for revealing. uiState
 * merges the hidden items from the repository with the batch action mode state, so the list
 * re-renders when either one changes; it starts as Loading and is shared only while there are
 * subscribers. Group clicks open a sub-library screen when action mode is inactive, and select the
 * group when it is active. Data update events for four media types lead to reloadItems, which
 * clears the repository's hidden items.
 */
package cz.o2.active.clean.presentation.library.viewmodel.screen

import androidx.lifecycle.viewModelScope
import com.gardenex.kit.common.domain.repository.connectivity.ConnectivityRepository
import com.gardenex.kit.common.extension.asMutableSharedFlow
import com.gardenex.kit.common.extension.stateInWhileSubscribed
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.media.domain.shared.usecase.MediaItemDataUpdateEventUseCase
import cz.o2.active.R
import cz.o2.active.clean.data.repository.common.model.RepositoryResult
import cz.o2.active.clean.domain.repository.library.batch.BatchHideRevealRepository
import cz.o2.active.clean.domain.repository.library.batch.model.BatchHiddenActionModeState
import cz.o2.active.clean.domain.repository.library.batch.model.SelectedHideRevealModelMode
import cz.o2.active.clean.domain.repository.library.my.MyHiddenLibraryRepository
import cz.o2.active.clean.domain.repository.medialist.model.MediaListItem
import cz.o2.active.clean.presentation.library.usecase.GetMyHiddenSubLibraryIntentUseCase
import cz.o2.active.clean.presentation.medialist.compose.event.MediaItemListScreenEvent
import cz.o2.active.clean.presentation.medialist.compose.state.MediaItemListScreenUiState
import cz.o2.active.clean.presentation.medialist.compose.state.MediaItemUiState
import cz.o2.active.clean.presentation.medialist.mapper.mapToUiState
import cz.o2.active.clean.presentation.medialist.model.MediaItemListType
import cz.o2.active.clean.presentation.medialist.model.MediaListGroupType
import cz.o2.active.clean.presentation.medialist.usecase.GetMediaItemDetailIntentUseCase
import cz.o2.active.clean.presentation.medialist.usecase.StoreMediaItemToMemoryCacheUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class MyHiddenLibraryScreenViewModel @Inject constructor(
    connectivityRepository: ConnectivityRepository,
    dataUpdateEventUseCase: MediaItemDataUpdateEventUseCase,
    getMediaItemDetailIntentUseCase: GetMediaItemDetailIntentUseCase,
    storeMediaItemToMemoryCacheUseCase: StoreMediaItemToMemoryCacheUseCase,
    private val batchHideRevealRepository: BatchHideRevealRepository,
    private val myHiddenLibraryRepository: MyHiddenLibraryRepository,
    private val getMyHiddenSubLibraryIntentUseCase: GetMyHiddenSubLibraryIntentUseCase
) : BaseMyLibraryScreenViewModel<MediaListItem>(
    connectivityRepository,
    dataUpdateEventUseCase,
    getMediaItemDetailIntentUseCase,
    storeMediaItemToMemoryCacheUseCase,
    batchHideRevealRepository
) {
    /**
     * Selections here are always marked Reveal, since this screen lists items that are already
     * hidden.
     */
    override val selectionMode: SelectedHideRevealModelMode
        get() = SelectedHideRevealModelMode.Reveal

    /**
     * Reads the repository's current grouping on every access, so book and audiobook group
     * selections take the grouping in force at the moment of the click.
     */
    override val groupType: MediaListGroupType
        get() = myHiddenLibraryRepository.observeGroupType().value

    /**
     * Represents the UI state of the library screen. Observes model data and
     * batch SelectionMode state.
     */
    val uiState: StateFlow<MediaItemListScreenUiState> = combine(
        myHiddenLibraryRepository.observeItems(),
        batchHideRevealRepository.getActionModeState()
    ) { result: RepositoryResult<List<MediaListItem>>, actionModeState: BatchHiddenActionModeState ->
        result.toUiState(actionModeState)
    }.stateInWhileSubscribed(
        scope = viewModelScope,
        initialValue = MediaItemListScreenUiState.Loading
    )

    /**
     * Repository representation of an item.
     */
    override fun findMediaListItem(itemState: MediaItemUiState.Item): MediaListItem.Item? {
        // Looks the item up by id in the hidden-library repository and returns the nullable result
        // unchanged.
        return myHiddenLibraryRepository.findItemById(itemState.id)
    }

    /**
     * Message for errors.
     */
    override val errorMessage: StringDesc
        get() = StringDesc.ofResource(R.string.my_offline_library_error)

    /**
     * Map list of models to a list of UI states.
     */
    override fun List<MediaListItem>.createUiItems(
        batchHiddenActionModeState: BatchHiddenActionModeState
    ) = ArrayList<MediaItemUiState>(size).apply {
        // Order follows the repository list.
        this@createUiItems.map { mediaListItem ->
            add(mediaListItem.mapToUiState(state = batchHiddenActionModeState))
        }
    }

    /**
     * Handle group clicks.
     */
    override fun onGroupClick(itemState: MediaItemUiState.Group) {
        // This is a snapshot of the action mode's current value, taken once per click.
        val actionMode = batchHideRevealRepository.getActionModeState()
        when (actionMode.value) {
            // With action mode off, a group click navigates instead of selecting.
            BatchHiddenActionModeState.Inactive -> {
                // The intent is built and the event is emitted inside viewModelScope, so this work
                // is cancelled together with the view model.
                viewModelScope.launch {
                    val intent = getMyHiddenSubLibraryIntentUseCase(itemState)
                    val event = MediaItemListScreenEvent.StartActivity(intent)
                    // Emits through a mutable view of itemClickEventFlow, so whoever collects
                    // click events receives the StartActivity request.
                    itemClickEventFlow.asMutableSharedFlow().emit(event)
                }
            }
            is BatchHiddenActionModeState.Active -> applyBatchSelection(itemState)
        }
    }

    /**
     * Reload data.
     */
    override suspend fun reloadItems() {
        // The repository loads the hidden items from their source again; nothing is fetched in
        // this class.
        myHiddenLibraryRepository.clearHiddenItems()
    }

    /**
     * Listen to data event updates.
     */
    init {
        // merge interleaves the Rbt, Book, Magazine and Audiobook update flows into one, so an
        // update event for any of these types reaches the same reload handling.
        reloadItemsOnDataUpdateEvent(
            merge(
                MediaItemListType.Rbt.dataUpdateEventFlow(),
                MediaItemListType.Book.dataUpdateEventFlow(),
                MediaItemListType.Magazine.dataUpdateEventFlow(),
                MediaItemListType.Audiobook.dataUpdateEventFlow()
            )
        )
    }
}
