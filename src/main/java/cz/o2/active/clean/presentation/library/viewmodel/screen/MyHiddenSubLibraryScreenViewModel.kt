/*
 * Supplies the hidden sub-library screen with its state. The sub-library type taken from saved
 * state picks the repository stream. Whenever that item list or the batch hide/reveal action-mode
 * state emits, combine rebuilds the screen state through the inherited toUiState. The result is a
 * StateFlow in viewModelScope that starts as Loading and stays active only while collected.
 * Reloads start from init on the data-update events of the type's item list and only hand the type
 * back to the repository, so fresh items reach the screen only through the observed stream. Batch
 * selection on this screen runs in Reveal mode.
 */
package cz.o2.active.clean.presentation.library.viewmodel.screen

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.gardenex.kit.common.domain.repository.connectivity.ConnectivityRepository
import com.gardenex.kit.common.extension.getRequiredValue
import com.gardenex.kit.common.extension.stateInWhileSubscribed
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.media.domain.shared.usecase.MediaItemDataUpdateEventUseCase
import cz.o2.active.clean.R
import cz.o2.active.clean.domain.repository.library.batch.BatchHideRevealRepository
import cz.o2.active.clean.domain.repository.library.batch.model.BatchHiddenActionModeState
import cz.o2.active.clean.domain.repository.library.batch.model.SelectedHideRevealModelMode
import cz.o2.active.clean.domain.repository.library.my.MyHiddenSubLibraryRepository
import cz.o2.active.clean.domain.repository.medialist.model.MediaListItem
import cz.o2.active.clean.presentation.library.model.MySubLibraryType
import cz.o2.active.clean.presentation.medialist.compose.state.MediaItemListScreenUiState
import cz.o2.active.clean.presentation.medialist.compose.state.MediaItemUiState
import cz.o2.active.clean.presentation.medialist.mapper.mapToItemUiState
import cz.o2.active.clean.presentation.medialist.mapper.mapToUiState
import cz.o2.active.clean.presentation.medialist.usecase.GetMediaItemDetailIntentUseCase
import cz.o2.active.clean.presentation.medialist.usecase.StoreMediaItemToMemoryCacheUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine

/**
 * Provides the hidden sub library screen with UI data.
 */
@HiltViewModel
class MyHiddenSubLibraryScreenViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    connectivityRepository: ConnectivityRepository,
    dataUpdateEventUseCase: MediaItemDataUpdateEventUseCase,
    batchHideRevealRepository: BatchHideRevealRepository,
    getMediaItemDetailIntentUseCase: GetMediaItemDetailIntentUseCase,
    storeMediaItemToMemoryCacheUseCase: StoreMediaItemToMemoryCacheUseCase,
    private val myHiddenSubLibraryRepository: MyHiddenSubLibraryRepository,
) : BaseMyLibraryScreenViewModel<MediaListItem>(
    connectivityRepository = connectivityRepository,
    mediaItemDataUpdateEventUseCase = dataUpdateEventUseCase,
    getMediaItemDetailIntentUseCase = getMediaItemDetailIntentUseCase,
    storeMediaItemToMemoryCacheUseCase = storeMediaItemToMemoryCacheUseCase,
    batchRepository = batchHideRevealRepository,
) {

    /**
     * Property initializers run in declaration order, so this must stay above uiState and the init
     * block, which both read it. The same value also limits item lookups in findMediaListItem to
     * this sub-library.
     */
    private val subLibraryType = savedStateHandle.getRequiredValue<MySubLibraryType>("MY_SUB_LIBRARY_TYPE")

    // UI model

    override val selectionMode = SelectedHideRevealModelMode.Reveal

    /**
     * Screen UI state.
     */
    val uiState: StateFlow<MediaItemListScreenUiState> = combine(
        myHiddenSubLibraryRepository.observeSubLibraryItems(subLibraryType),
        batchHideRevealRepository.getActionModeState(),
    ) { items, batchState -> items.toUiState(batchState) }
        .stateInWhileSubscribed(
            scope = viewModelScope,
            initialValue = MediaItemListScreenUiState.Loading,
        )

    // Initialization

    init {
        // Reload the data on data update event of the library type.
        reloadItemsOnDataUpdateEvent(subLibraryType.itemListType.dataUpdateEventFlow())
    }

    // Domain

    override fun findMediaListItem(itemState: MediaItemUiState.Item) =
        myHiddenSubLibraryRepository.findItemInSubLibrary(
            id = itemState.id,
            subLibraryType = subLibraryType,
        )

    /**
     * Unlike the main library screen, the message does not depend on the list type: every read
     * builds a StringDesc for the same fixed resource.
     */
    override val errorMessage
        get() = StringDesc.ofResource(R.string.empty_data_view_subtitle)

    /**
     * Each list entry maps to its item or group state, in repository order.
     */
    override fun List<MediaListItem>.createUiItems(
        batchHiddenActionModeState: BatchHiddenActionModeState,
    ) = map { item -> item.mapToUiState(state = batchHiddenActionModeState) }

    /**
     * Nothing is returned here; setting the type in the repository is the whole reload, and any
     * items it produces reach the screen through the observeSubLibraryItems stream already
     * combined into uiState.
     */
    override suspend fun reloadItems() {
        myHiddenSubLibraryRepository.setSubLibraryType(subLibraryType)
    }
}
