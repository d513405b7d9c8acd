/*
 * Drives a media list screen: it turns repository results into list UI state and turns user
 * actions into one-shot screen events. Subclasses supply reloadItems, the item lookup and UI item
 * creation. The base class decides when to reload. One trigger is resume events, which pass
 * through onResumeFlow into a collector started in init. The other is refresh signals merged with
 * a data-update flow, which a subclass passes to reloadItemsOnDataUpdateEvent. Clicks enter
 * through onAction, and the handlers look up the domain item and emit an event on
 * itemClickEventFlow.
 */
package cz.o2.active.clean.presentation.medialist.viewmodel.screen

import androidx.annotation.CallSuper
import androidx.lifecycle.viewModelScope
import com.gardenex.kit.common.domain.repository.connectivity.ConnectivityRepository
import com.gardenex.kit.common.extension.asMutableSharedFlow
import com.gardenex.kit.common.extension.dropIfBusy
import com.gardenex.kit.common.extension.dropOne
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.media.domain.shared.usecase.MediaItemDataUpdateEventUseCase
import cz.o2.active.clean.data.repository.common.model.RepositoryResult
import cz.o2.active.clean.domain.repository.library.batch.model.BatchHiddenActionModeState
import cz.o2.active.clean.domain.repository.medialist.model.MediaListItem
import cz.o2.active.clean.presentation.common.compose.component.state.LoadingErrorScreenUiState
import cz.o2.active.clean.presentation.common.mapper.errorToUiState
import cz.o2.active.clean.presentation.common.viewmodel.DataLoadingScreenViewModel
import cz.o2.active.clean.presentation.medialist.compose.action.MediaItemListScreenAction
import cz.o2.active.clean.presentation.medialist.compose.event.MediaItemListScreenEvent
import cz.o2.active.clean.presentation.medialist.compose.state.MediaItemListScreenUiState
import cz.o2.active.clean.presentation.medialist.compose.state.MediaItemUiState
import cz.o2.active.clean.presentation.medialist.model.MediaItemContextualBottomSheetActionType
import cz.o2.active.clean.presentation.medialist.model.MediaItemListType
import cz.o2.active.clean.presentation.medialist.usecase.GetMediaItemDetailIntentUseCase
import cz.o2.active.clean.presentation.medialist.usecase.StoreMediaItemToMemoryCacheUseCase
import cz.o2.active.entities.Audiobook
import cz.o2.active.entities.Book
import cz.o2.active.entities.Magazine
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * T is the domain item type the subclass lists, and createUiItems and toUiState are typed on it.
 */
abstract class MediaListScreenViewModel<T : MediaListItem>(
    connectivityRepository: ConnectivityRepository,
    protected val dataUpdateEventUseCase: MediaItemDataUpdateEventUseCase,
    protected val getMediaItemDetailIntentUseCase: GetMediaItemDetailIntentUseCase,
    protected val storeMediaItemToMemoryCacheUseCase: StoreMediaItemToMemoryCacheUseCase,
) : DataLoadingScreenViewModel(connectivityRepository) {

    /**
     * It is exposed read-only but built as a MutableSharedFlow with no replay or buffer, so
     * emitters cast it back with asMutableSharedFlow. An event emitted while nothing collects is
     * lost, and with collectors present, emit suspends until each one has taken it.
     */
    val itemClickEventFlow: SharedFlow<MediaItemListScreenEvent> = MutableSharedFlow()

    /**
     * getContextualBottomSheetActionTypes returns this by default and it is passed as
     * blacklistedActions, so the empty default hides no bottom sheet action.
     */
    protected open val emptyActionTypes = setOf<MediaItemContextualBottomSheetActionType>()
    /**
     * It has no replay, so a resume emitted before the init collector subscribes is not delivered
     * later.
     */
    private val onResumeFlow = MutableSharedFlow<Unit>()

    init {
        // It starts at construction, so resume reloads need nothing from subclasses, and the
        // collector lives as long as viewModelScope.
        viewModelScope.launch {
            launch {
                // on Resume
                onResumeFlow
                    .dropOne()
                    .dropIfBusy()
                    .collect {
                        Timber.d("Reload media items in OnResume lifecycle")
                        reloadItems()
                        // Further resume events are dropped while this is busy
                        delay(5.seconds)
                    }
            }
        }
    }

    protected abstract suspend fun reloadItems()
    protected abstract val errorMessage: StringDesc
    protected abstract fun List<T>.createUiItems(batchHiddenActionModeState: BatchHiddenActionModeState): List<MediaItemUiState>

    /** Overriding of this function is optional */
    protected open fun onGroupClick(itemState: MediaItemUiState.Group) {}

    open fun getContextualBottomSheetActionTypes(): Set<MediaItemContextualBottomSheetActionType> {
        return emptyActionTypes
    }

    fun onAction(action: MediaItemListScreenAction) {
        when (action) {
            is MediaItemListScreenAction.ItemClick -> {
                // Groups go to onGroupClick, which does nothing unless a subclass overrides it.
                when (val itemState = action.itemState) {
                    is MediaItemUiState.Item -> onItemClick(itemState)
                    is MediaItemUiState.Group -> onGroupClick(itemState)
                }
            }

            is MediaItemListScreenAction.ItemLongClick -> {
                val itemState = action.itemState
                // Long clicks on groups are ignored, so only single items can open the contextual
                // bottom sheet.
                if (itemState is MediaItemUiState.Item) {
                    onItemLongClick(itemState)
                }
            }

            MediaItemListScreenAction.RetryButtonClick -> refresh()
        }
    }

    /**
     * An override must call super, otherwise no resume event reaches the reload collector.
     */
    @CallSuper
    open fun onResume() {
        viewModelScope.launch {
            onResumeFlow.asMutableSharedFlow().emit(Unit)
        }
    }

    /**
     * Subclasses call this to get data-driven reloads. Each call starts another collector, so
     * calling it twice makes every signal run reloadItems twice.
     */
    protected fun reloadItemsOnDataUpdateEvent(flow: Flow<Unit>) {
        viewModelScope.launch {
            // collect runs reloadItems one at a time, so a signal that arrives during a reload
            // waits until that reload returns.
            merge(refreshSignals, flow).collect {
                reloadItems()
            }
        }
    }

    /**
     * Returns null when a UI item has no matching domain item, and both click handlers allow for
     * that.
     */
    protected abstract fun findMediaListItem(item: MediaItemUiState.Item): MediaListItem.Item?

    protected open fun onItemClick(itemState: MediaItemUiState.Item) {
        viewModelScope.launch {
            val mediaItem = findMediaListItem(itemState)

            // A missing domain item still opens the detail screen, because the intent is built
            // from the UI state alone; only the cache store is skipped.
            if (mediaItem != null) {
                storeMediaItemToMemoryCacheUseCase(mediaItem)
            }

            itemClickEventFlow.asMutableSharedFlow().emit(
                MediaItemListScreenEvent.StartActivity(
                    getMediaItemDetailIntentUseCase(itemState)
                ),
            )
        }
    }

    protected open fun onItemLongClick(itemState: MediaItemUiState.Item) {
        viewModelScope.launch {
            val mediaItem = findMediaListItem(itemState)

            // Unlike a plain click, a missing item here emits no event and only logs a warning.
            if (mediaItem != null) {
                itemClickEventFlow.asMutableSharedFlow().emit(
                    MediaItemListScreenEvent.ShowContextualBottomSheetFragment(
                        item = mediaItem.item,
                        blacklistedActions = getContextualBottomSheetActionTypes(),
                    ),
                )
            } else {
                Timber.w("MediaListItem with id: ${itemState.id} not found.")
            }
        }
    }

    /**
     * Maps a repository result, together with the current batch-hidden mode, to the whole screen
     * state.
     */
    protected fun RepositoryResult<out List<T>>.toUiState(
        batchHiddenActionModeState: BatchHiddenActionModeState,
    ): MediaItemListScreenUiState {
        return when (this) {
            RepositoryResult.Loading -> MediaItemListScreenUiState.Loading

            is RepositoryResult.Success -> {
                // A successful but empty list becomes a plain error screen carrying the subclass's
                // errorMessage, not an empty Success.
                if (data.isNotEmpty()) {
                    val uiItems = data.createUiItems(batchHiddenActionModeState)

                    // Identifies an emission of new data
                    val uiItemsHashCode = uiItems.joinToString(transform = { it.toString() }).hashCode()

                    MediaItemListScreenUiState.Success(
                        items = uiItems,
                        itemsHashCode = uiItemsHashCode,

                        // True when all items share the item type of the first one
                        isItemTypeUniform = uiItems.all { it.itemType == uiItems.firstOrNull()?.itemType },
                    )
                } else {
                    MediaItemListScreenUiState.Error(
                        screenState = LoadingErrorScreenUiState.General.Plain(errorMessage),
                    )
                }
            }

            is RepositoryResult.Error -> {
                // Repository failures are mapped by the shared errorToUiState, not by
                // errorMessage.
                MediaItemListScreenUiState.Error(
                    screenState = errorToUiState(),
                )
            }
        }
    }

    /**
     * Picks the data-update stream for a list type by passing the matching entity class to
     * observeDataUpdates. The result is meant to be handed to reloadItemsOnDataUpdateEvent.
     */
    protected fun MediaItemListType.dataUpdateEventFlow(): Flow<Unit> {
        return when (this) {
            MediaItemListType.Audiobook -> {
                dataUpdateEventUseCase.observeDataUpdates(Audiobook::class.java).dropOne()
            }

            MediaItemListType.Book -> {
                dataUpdateEventUseCase.observeDataUpdates(Book::class.java).dropOne()
            }

            MediaItemListType.Magazine -> {
                dataUpdateEventUseCase.observeDataUpdates(Magazine::class.java).dropOne()
            }

            MediaItemListType.Rbt -> {
                // todo: add observer
                flow { }
            }
        }
    }
}
