/*
 * Supplies the my-library screen with its state. The list type and analytics section come from
 * saved state, and the list type selects the repository list. Each emission of that list or of the
 * batch hide/reveal action-mode state becomes screen state through the inherited toUiState,
 * starting from Loading while subscribed. Group clicks branch on the action mode: outside it they
 * emit an event that starts the sub-library screen, inside it they toggle batch selection. Reloads
 * hand the list type back to the repository, and every resume launches one screen-view tracking
 * call.
 */
package cz.o2.active.clean.presentation.library.viewmodel.screen

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.gardenex.kit.common.domain.repository.connectivity.ConnectivityRepository
import com.gardenex.kit.common.extension.asMutableSharedFlow
import com.gardenex.kit.common.extension.getRequiredValue
import com.gardenex.kit.common.extension.stateInWhileSubscribed
import com.gardenex.kit.media.domain.shared.usecase.MediaItemDataUpdateEventUseCase
import cz.o2.active.clean.domain.repository.library.batch.BatchHideRevealRepository
import cz.o2.active.clean.domain.repository.library.batch.model.BatchHiddenActionModeState
import cz.o2.active.clean.domain.repository.library.batch.model.SelectedHideRevealModelMode
import cz.o2.active.clean.domain.repository.library.my.MyLibraryRepository
import cz.o2.active.clean.domain.repository.medialist.model.MediaListItem
import cz.o2.active.clean.domain.usecase.action.MediaListScreenViewEventTrackingUseCase
import cz.o2.active.clean.presentation.library.usecase.GetMyLibraryNoItemsFoundErrorTextUseCase
import cz.o2.active.clean.presentation.library.usecase.GetMySubLibraryIntentUseCase
import cz.o2.active.clean.presentation.medialist.compose.event.MediaItemListScreenEvent
import cz.o2.active.clean.presentation.medialist.compose.state.MediaItemListScreenUiState
import cz.o2.active.clean.presentation.medialist.compose.state.MediaItemUiState
import cz.o2.active.clean.presentation.medialist.mapper.mapToUiState
import cz.o2.active.clean.presentation.medialist.model.MediaItemListType
import cz.o2.active.clean.presentation.medialist.model.MediaListGroupType
import cz.o2.active.clean.presentation.medialist.usecase.GetMediaItemDetailIntentUseCase
import cz.o2.active.clean.presentation.medialist.usecase.StoreMediaItemToMemoryCacheUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * Provides the my library screen with UI data.
 */
@HiltViewModel
class MyLibraryScreenViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    connectivityRepository: ConnectivityRepository,
    dataUpdateEventUseCase: MediaItemDataUpdateEventUseCase,
    getMediaItemDetailIntentUseCase: GetMediaItemDetailIntentUseCase,
    storeMediaItemToMemoryCacheUseCase: StoreMediaItemToMemoryCacheUseCase,
    private val myLibraryRepository: MyLibraryRepository,
    private val batchHideRevealRepository: BatchHideRevealRepository,
    private val getMySubLibraryIntentUseCase: GetMySubLibraryIntentUseCase,
    private val getNoItemsFoundErrorTextUseCase: GetMyLibraryNoItemsFoundErrorTextUseCase,
    private val mediaListScreenViewEventTrackingUseCase: MediaListScreenViewEventTrackingUseCase,
) : BaseMyLibraryScreenViewModel<MediaListItem>(
    connectivityRepository = connectivityRepository,
    mediaItemDataUpdateEventUseCase = dataUpdateEventUseCase,
    getMediaItemDetailIntentUseCase = getMediaItemDetailIntentUseCase,
    storeMediaItemToMemoryCacheUseCase = storeMediaItemToMemoryCacheUseCase,
    batchRepository = batchHideRevealRepository,
) {

    /**
     * Declared before uiState and init because initializers run in order and both read it; the
     * same type also drives item lookup, the empty-list error text, reloads and tracking.
     */
    private val listType = savedStateHandle.getRequiredValue<MediaItemListType>("MEDIA_ITEM_LIST_TYPE")

    /**
     * Read only by the screen-view tracking in onResume.
     */
    private val analyticsSection = savedStateHandle.getRequiredValue<String>("ANALYTICS_SECTION")

    // UI model

    override val groupType: MediaListGroupType
        get() = myLibraryRepository.observeGroupType().value

    /**
     * Hide mode here, against Reveal on the hidden sub-library screen.
     */
    override val selectionMode = SelectedHideRevealModelMode.Hide

    /**
     * The action-mode state is read as a snapshot with value at click time, so the branch follows
     * the mode current at the moment of the click.
     */
    override fun onGroupClick(itemState: MediaItemUiState.Group) {
        when (batchHideRevealRepository.getActionModeState().value) {
            // emit is a suspending call, so the navigation event is sent from a coroutine in
            // viewModelScope; the intent is built by GetMySubLibraryIntentUseCase from the clicked
            // group state.
            BatchHiddenActionModeState.Inactive -> viewModelScope.launch {
                // asMutableSharedFlow gives write access to itemClickEventFlow so the
                // StartActivity event can be emitted on it.
                itemClickEventFlow.asMutableSharedFlow().emit(
                    MediaItemListScreenEvent.StartActivity(
                        getMySubLibraryIntentUseCase(groupState = itemState),
                    ),
                )
            }
            is BatchHiddenActionModeState.Active -> applyBatchSelection(itemState)
        }
    }

    /**
     * Screen UI state.
     */
    val uiState: StateFlow<MediaItemListScreenUiState> = combine(
        myLibraryRepository.observeItemList(listType),
        batchHideRevealRepository.getActionModeState(),
    ) { items, batchState -> items.toUiState(batchState) }
        .stateInWhileSubscribed(
            scope = viewModelScope,
            initialValue = MediaItemListScreenUiState.Loading,
        )

    // Initialization

    init {
        // Reload the data on data update event of the library type.
        reloadItemsOnDataUpdateEvent(listType.dataUpdateEventFlow())
    }

    // Domain

    override fun findMediaListItem(itemState: MediaItemUiState.Item) =
        myLibraryRepository.findItemInList(
            id = itemState.id,
            type = listType,
        )

    /**
     * Unlike the hidden sub-library screen, the text is chosen per list type by the use case and
     * fetched again on every read.
     */
    override val errorMessage
        get() = getNoItemsFoundErrorTextUseCase.getErrorText(listType)

    /**
     * One UI state per entry, kept in repository order, each mapped against the current
     * action-mode state.
     */
    override fun List<MediaListItem>.createUiItems(
        batchHiddenActionModeState: BatchHiddenActionModeState,
    ) = map { item -> item.mapToUiState(state = batchHiddenActionModeState) }

    /**
     * Setting the list type is the whole reload; resulting items come back through the
     * observeItemList stream combined into uiState.
     */
    override suspend fun reloadItems() {
        myLibraryRepository.setItemListType(listType)
    }

    override fun onResume() {
        super.onResume()

        // Launched in viewModelScope so onResume does not wait for it; each resume starts one
        // tracking call with the list type and analytics section.
        viewModelScope.launch { mediaListScreenViewEventTrackingUseCase.trackScreenView(listType, analyticsSection) }
    }
}
