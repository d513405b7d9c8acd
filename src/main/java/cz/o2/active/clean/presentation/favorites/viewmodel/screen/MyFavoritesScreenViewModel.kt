/*
 * Adapts the shared media-list screen model to favourites, with MyFavoritesRepository as the only
 * source of items. The repository's favourite-items flow is mapped into uiState. Refreshes come
 * from data update events for Rbt, Book, Magazine and Audiobook items and from purchase state
 * changes, and each one ends in reloadItems. reloadItems only asks the repository to reload, so
 * uiState changes only when the repository's flow emits. Item lookups for actions also go to the
 * repository, and the contextual bottom sheet offers just the hidden action.
 */
package cz.o2.active.clean.presentation.favorites.viewmodel.screen

import androidx.lifecycle.viewModelScope

import com.gardenex.kit.common.domain.repository.connectivity.ConnectivityRepository
import com.gardenex.kit.common.extension.stateInWhileSubscribed
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.media.domain.shared.usecase.MediaItemDataUpdateEventUseCase

import cz.o2.active.clean.R
import cz.o2.active.clean.domain.repository.favorites.MyFavoritesRepository
import cz.o2.active.clean.domain.repository.library.batch.model.BatchHiddenActionModeState
import cz.o2.active.clean.domain.repository.medialist.model.MediaListItem
import cz.o2.active.clean.domain.usecase.action.favorites.PurchaseStateChangedUseCase
import cz.o2.active.clean.presentation.medialist.compose.state.MediaItemListScreenUiState
import cz.o2.active.clean.presentation.medialist.compose.state.MediaItemUiState
import cz.o2.active.clean.presentation.medialist.mapper.mapToItemUiState
import cz.o2.active.clean.presentation.medialist.model.MediaItemContextualBottomSheetActionType
import cz.o2.active.clean.presentation.medialist.model.MediaItemListType
import cz.o2.active.clean.presentation.medialist.usecase.GetMediaItemDetailIntentUseCase
import cz.o2.active.clean.presentation.medialist.usecase.StoreMediaItemToMemoryCacheUseCase
import cz.o2.active.clean.presentation.medialist.viewmodel.screen.MediaListScreenViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * View model for favorite items collections.
 *
 * @param connectivityRepository Repository containing information about device connectivity state.
 * @param dataUpdateEventUseCase Use case containing events signalling update of media items.
 * @param getMediaItemDetailIntentUseCase Use case constructing the detail intent of a media item.
 * @param storeMediaItemToMemoryCacheUseCase Use case storing a media item in memory cache.
 * @param myFavoritesRepository Repository containing set of items in favorites list.
 * @param purchaseStateChangedUseCase Use case emitting purchase state changes.
 */
@HiltViewModel
class MyFavoritesScreenViewModel @Inject constructor(
    connectivityRepository: ConnectivityRepository,
    dataUpdateEventUseCase: MediaItemDataUpdateEventUseCase,
    getMediaItemDetailIntentUseCase: GetMediaItemDetailIntentUseCase,
    storeMediaItemToMemoryCacheUseCase: StoreMediaItemToMemoryCacheUseCase,
    val myFavoritesRepository: MyFavoritesRepository,
    val purchaseStateChangedUseCase: PurchaseStateChangedUseCase
) : MediaListScreenViewModel<MediaListItem.Item>(
    connectivityRepository = connectivityRepository,
    dataUpdateEventUseCase = dataUpdateEventUseCase,
    getMediaItemDetailIntentUseCase = getMediaItemDetailIntentUseCase,
    storeMediaItemToMemoryCacheUseCase = storeMediaItemToMemoryCacheUseCase
) {

    /**
     * Batch mode is fixed at Inactive, and the createUiItems override below ignores that parameter
     * anyway; collectors see Loading until the repository emits its first list.
     */
    val uiState: StateFlow<MediaItemListScreenUiState> = myFavoritesRepository.getFavoriteItems()
        .map { items -> items.toUiState(BatchHiddenActionModeState.Inactive) }
        .stateInWhileSubscribed(
            scope = viewModelScope,
            initialValue = MediaItemListScreenUiState.Loading
        )

    /**
     * Created once and shown whenever the favourites list is empty.
     */
    override val errorMessage: StringDesc = StringDesc.ofResource(R.string.favorites_empty_text)

    /**
     * Built once and returned on every getContextualBottomSheetActionTypes call, so HIDDEN is the
     * only contextual action offered.
     */
    private val hiddenActionTypes = setOf(
        MediaItemContextualBottomSheetActionType.HIDDEN
    )

    init {
        // The four type-specific event flows are merged into one and handed to the base class, so
        // an update event for any of these types leads to a reload.
        reloadItemsOnDataUpdateEvent(
            merge(
                MediaItemListType.Rbt.dataUpdateEventFlow(),
                MediaItemListType.Book.dataUpdateEventFlow(),
                MediaItemListType.Magazine.dataUpdateEventFlow(),
                MediaItemListType.Audiobook.dataUpdateEventFlow(),
            )
        )

        // Runs for the lifetime of viewModelScope, and each emission triggers a full reload
        // whatever value it carries.
        viewModelScope.launch {
            purchaseStateChangedUseCase().collect {
                reloadItems()
            }
        }
    }


    override fun getContextualBottomSheetActionTypes(): Set<MediaItemContextualBottomSheetActionType> =
        hiddenActionTypes

    /**
     * The nullable repository result is passed through unchanged, so an id the repository no
     * longer holds gives null.
     */
    override fun findMediaListItem(itemState: MediaItemUiState.Item): MediaListItem.Item? {
        return myFavoritesRepository.getItem(itemState.id)
    }

    override fun List<MediaListItem.Item>.createUiItems(
        batchHiddenActionModeState: BatchHiddenActionModeState
    ): List<MediaItemUiState> {
        // Each item is mapped with the flag true whatever batch mode is passed in, so the output
        // has the same order and count as the input.
        return map { item ->
            item.mapToItemUiState(true)
        }
    }

    /**
     * Reloads items in favorites.
     */
    override suspend fun reloadItems() {
        // Suspends until the repository's reload returns; the refreshed list reaches uiState
        // through getFavoriteItems, not through this call.
        myFavoritesRepository.reload()
    }
}
