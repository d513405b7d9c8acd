/*
 * Shows one sub-library, chosen by the type stored under "MY_SUB_LIBRARY_TYPE" in the saved state,
 * as a media list screen state. It joins the repository's item stream with the batch hide/reveal
 * action-mode state, so the list is rebuilt when either one changes. The inherited base class uses
 * the hooks overridden here for item lookup, the empty-list text and reloading, and it runs a
 * reload whenever a data-update event arrives for this sub-library's item list type.
 */
package cz.o2.active.clean.presentation.library.viewmodel.screen

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.gardenex.kit.common.domain.repository.connectivity.ConnectivityRepository
import com.gardenex.kit.common.extension.getRequiredValue
import com.gardenex.kit.common.extension.stateInWhileSubscribed
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.media.domain.shared.usecase.MediaItemDataUpdateEventUseCase
import cz.o2.active.clean.domain.repository.library.batch.BatchHideRevealRepository
import cz.o2.active.clean.domain.repository.library.batch.model.BatchHiddenActionModeState
import cz.o2.active.clean.domain.repository.library.batch.model.SelectedHideRevealModelMode
import cz.o2.active.clean.domain.repository.library.my.MySubLibraryRepository
import cz.o2.active.clean.domain.repository.medialist.model.MediaListItem
import cz.o2.active.clean.presentation.library.model.MySubLibraryType
import cz.o2.active.clean.presentation.library.usecase.GetMyLibraryNoItemsFoundErrorTextUseCase
import cz.o2.active.clean.presentation.medialist.compose.state.MediaItemListScreenUiState
import cz.o2.active.clean.presentation.medialist.compose.state.MediaItemUiState
import cz.o2.active.clean.presentation.medialist.mapper.mapToItemUiState
import cz.o2.active.clean.presentation.medialist.mapper.mapToUiState
import cz.o2.active.clean.presentation.medialist.usecase.GetMediaItemDetailIntentUseCase
import cz.o2.active.clean.presentation.medialist.usecase.StoreMediaItemToMemoryCacheUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import javax.inject.Inject

@HiltViewModel
class MySubLibraryScreenViewModel @Inject constructor(
   savedStateHandle: SavedStateHandle,
   connectivityRepository: ConnectivityRepository,
   dataUpdateEventUseCase: MediaItemDataUpdateEventUseCase,
   batchHideRevealRepository: BatchHideRevealRepository,
   getMediaItemDetailIntentUseCase: GetMediaItemDetailIntentUseCase,
   storeMediaItemToMemoryCacheUseCase: StoreMediaItemToMemoryCacheUseCase,
   private val mySubLibraryRepository: MySubLibraryRepository,
   private val getNoItemsFoundErrorTextUseCase: GetMyLibraryNoItemsFoundErrorTextUseCase,
) :
   BaseMyLibraryScreenViewModel<MediaListItem>(
      connectivityRepository,
      dataUpdateEventUseCase,
      getMediaItemDetailIntentUseCase,
      storeMediaItemToMemoryCacheUseCase,
      batchHideRevealRepository,
   ) {

   /**
    * Read once at construction with getRequiredValue, so the screen must be opened with this key
    * set; every query below uses this same type.
    */
   private val mySubLibraryType = savedStateHandle.getRequiredValue<MySubLibraryType>("MY_SUB_LIBRARY_TYPE")

   /**
    * combine emits only after both flows have each emitted once, so the screen stays in Loading
    * until then, and the latest value of each is reused when only the other changes.
    */
   val uiState: StateFlow<MediaItemListScreenUiState> =
      combine(
         flow = mySubLibraryRepository.observeSubLibraryItems(mySubLibraryType),
         flow2 = batchHideRevealRepository.getActionModeState(),
      ) { items, batchState -> items.toUiState(batchState) }
         .stateInWhileSubscribed(viewModelScope, MediaItemListScreenUiState.Loading)

   override val selectionMode: SelectedHideRevealModelMode = SelectedHideRevealModelMode.Hide

   init {
      // Subscribes to update events for this sub-library's item list type and answers each one by
      // calling reloadItems.
      reloadItemsOnDataUpdateEvent(mySubLibraryType.itemListType.dataUpdateEventFlow())
   }

   /**
    * Searches only this sub-library by id, and returns null when the item is not in it.
    */
   override fun findMediaListItem(itemState: MediaItemUiState.Item): MediaListItem.Item? {
      return mySubLibraryRepository.findItemInSubLibrary(id = itemState.id, subLibraryType = mySubLibraryType)
   }

   /**
    * Recomputed on each read, for this sub-library's item list type.
    */
   override val errorMessage: StringDesc
      get() = getNoItemsFoundErrorTextUseCase.getErrorText(mySubLibraryType.itemListType)

   /**
    * Builds a new mutable list, so the receiver list is never changed.
    */
   override fun List<MediaListItem>.createUiItems(
      batchHiddenActionModeState: BatchHiddenActionModeState,
   ): List<MediaItemUiState> {
      val uiItems = mutableListOf<MediaItemUiState>()

      // Keeps the source order, one UI state per item, each built with the same action-mode state,
      // for example three items in and three UI items out.
      mapTo(uiItems) {
         it.mapToUiState(state = batchHiddenActionModeState)
      }

      return uiItems
   }

   /**
    * Re-sets the type on the repository instead of fetching directly; any new items reach the
    * screen through the observed sub-library stream.
    */
   override suspend fun reloadItems() {
      mySubLibraryRepository.setSubLibraryType(mySubLibraryType)
   }
}
