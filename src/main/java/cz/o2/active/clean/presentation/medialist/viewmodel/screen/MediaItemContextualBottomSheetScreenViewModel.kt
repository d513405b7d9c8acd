/*
 * Builds and updates the list of actions shown in a contextual bottom sheet for one media item
 * (Rbt, Book, Magazine or Audiobook), which is taken from the SavedStateHandle together with an
 * optional set of blocked action types. At construction it combines three flows: a favorites
 * override, the item's throttled download state, and the shared full-item flow. Each emission is
 * turned into a sorted, filtered action list in uiState. Clicks come back through onAction, and
 * each one starts its own coroutine on viewModelScope that acts on the argument item.
 * favoritesState is the one input callers can push to change the sheet.
 */
package cz.o2.active.clean.presentation.medialist.viewmodel.screen

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gardenex.kit.common.domain.foreign.ForeignModeRepository
import com.gardenex.kit.common.extension.getRequiredValue
import com.gardenex.kit.common.extension.throttle
import cz.o2.active.clean.presentation.medialist.compose.event.MediaItemContextualBottomSheetScreenEvent
import com.gardenex.kit.media.di.StartDownloadFullBookUseCase
import com.gardenex.kit.media.domain.audiobook.repository.AudiobookPlayerMediaKitRepository
import com.gardenex.kit.media.domain.audiobook.usecase.AudiobookMediaItemDownloadStateFlowUseCase
import com.gardenex.kit.media.domain.audiobook.usecase.DeleteAudiobookMediaItemUseCase
import com.gardenex.kit.media.domain.audiobook.usecase.GetLastPlayedPositionUseCase
import com.gardenex.kit.media.domain.audiobook.usecase.IsAnyAudiobookTrackMediaItemDownloadedUseCase
import com.gardenex.kit.media.domain.audiobook.usecase.PlayAudiobookMediaItemUseCase
import com.gardenex.kit.media.domain.book.usecase.BookMediaItemDownloadStateFlowUseCase
import com.gardenex.kit.media.domain.book.usecase.StartDownloadBookMediaItemUseCase
import com.gardenex.kit.media.domain.magazine.usecase.DeleteMagazineMediaItemWithAttachmentsUseCase
import com.gardenex.kit.media.domain.magazine.usecase.IsAnyMagazineMediaItemAttachmentDownloadedUseCase
import com.gardenex.kit.media.domain.magazine.usecase.MagazineMediaItemDownloadStateFlowUseCase
import com.gardenex.kit.media.domain.shared.model.MediaItemDownloadState
import cz.o2.active.clean.audiobook.domain.usecase.IsPlayingAudiobookIdUseCase
import cz.o2.active.clean.audiobook.domain.usecase.StartDownloadAudiobookUseCase
import cz.o2.active.clean.domain.repository.user.UserRepository
import cz.o2.active.clean.domain.usecase.action.BuyAsGiftActionTrackingUseCase
import cz.o2.active.clean.domain.usecase.action.GetPurchaseOptionActionUseCase
import cz.o2.active.clean.domain.usecase.action.PurchaseActionTrackingUseCase
import cz.o2.active.clean.domain.usecase.action.RecommendToFriendActionUseCase
import cz.o2.active.clean.domain.usecase.action.favorites.AddToFavoritesActionUseCase
import cz.o2.active.clean.domain.usecase.action.favorites.RemoveFromFavoritesActionUseCase
import cz.o2.active.clean.domain.usecase.item.FullItemStateFlowUseCase
import cz.o2.active.clean.domain.usecase.item.LoadFullItemUseCase
import cz.o2.active.clean.ebook.domain.usecase.DeleteBookUseCase
import cz.o2.active.clean.ebook.domain.usecase.OpenBookUseCase
import cz.o2.active.clean.magazine.domain.repository.MagazineRepository
import cz.o2.active.clean.magazine.domain.usecase.OpenMagazineUseCase
import cz.o2.active.clean.presentation.medialist.compose.action.MediaItemContextualBottomSheetScreenAction
import cz.o2.active.clean.presentation.medialist.compose.state.MediaItemContextualBottomSheetItemUiState
import cz.o2.active.clean.presentation.medialist.compose.state.MediaItemContextualBottomSheetScreenUiState
import cz.o2.active.clean.presentation.medialist.model.MediaItemContextualBottomSheetActionType
import cz.o2.active.clean.presentation.medialist.model.MediaItemFavoritesState
import cz.o2.active.clean.presentation.medialist.usecase.GetBuyItemTextUseCase
import cz.o2.active.clean.presentation.medialist.usecase.GetItemDetailIntentUseCase
import cz.o2.active.entities.Audiobook
import cz.o2.active.entities.Book
import cz.o2.active.entities.ItemInterface
import cz.o2.active.entities.Magazine
import cz.o2.active.entities.Rbt
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
internal class MediaItemContextualBottomSheetScreenViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    @StartDownloadFullBookUseCase
    val startDownloadBookUseCase: StartDownloadBookMediaItemUseCase,
    val userRepository: UserRepository,
    val openBookUseCase: OpenBookUseCase,
    val deleteBookUseCase: DeleteBookUseCase,
    val magazineRepository: MagazineRepository,
    val openMagazineUseCase: OpenMagazineUseCase,
    val loadFullItemUseCase: LoadFullItemUseCase,
    val foreignModeRepository: ForeignModeRepository,
    val getBuyItemTextUseCase: GetBuyItemTextUseCase,
    val fullItemStateFlowUseCase: FullItemStateFlowUseCase,
    val playerMediaKitRepository: AudiobookPlayerMediaKitRepository,
    val getItemDetailIntentUseCase: GetItemDetailIntentUseCase,
    val isPlayingAudiobookIdUseCase: IsPlayingAudiobookIdUseCase,
    val addToFavoritesActionUseCase: AddToFavoritesActionUseCase,
    val getLastPlayedPositionUseCase: GetLastPlayedPositionUseCase,
    val startDownloadAudiobookUseCase: StartDownloadAudiobookUseCase,
    val playAudiobookMediaItemUseCase: PlayAudiobookMediaItemUseCase,
    val purchaseActionTrackingUseCase: PurchaseActionTrackingUseCase,
    val recommendToFriendActionUseCase: RecommendToFriendActionUseCase,
    val buyAsGiftActionTrackingUseCase: BuyAsGiftActionTrackingUseCase,
    val getPurchaseOptionActionUseCase: GetPurchaseOptionActionUseCase,
    val deleteAudiobookMediaItemUseCase: DeleteAudiobookMediaItemUseCase,
    val removeFromFavoritesActionUseCase: RemoveFromFavoritesActionUseCase,
    val isAnyAttachmentDownloadedUseCase: IsAnyMagazineMediaItemAttachmentDownloadedUseCase,
    val bookMediaItemDownloadStateFlowUseCase: BookMediaItemDownloadStateFlowUseCase,
    val magazineMediaItemDownloadStateFlowUseCase: MagazineMediaItemDownloadStateFlowUseCase,
    val audiobookMediaItemDownloadStateFlowUseCase: AudiobookMediaItemDownloadStateFlowUseCase,
    val deleteMagazineMediaItemWithAttachmentsUseCase: DeleteMagazineMediaItemWithAttachmentsUseCase,
    val isAnyAudiobookTrackMediaItemDownloadedUseCase: IsAnyAudiobookTrackMediaItemDownloadedUseCase,
) : ViewModel() {

    // Starts with the default screen state and is replaced as a whole on every emission of the
    // combined flow in init; nothing else writes to it here.
    val uiState = MutableStateFlow(MediaItemContextualBottomSheetScreenUiState())
    // Created with default parameters, so it has no replay and no extra buffer: an event emitted
    // while nothing is collecting is not kept for a later collector.
    val events = MutableSharedFlow<MediaItemContextualBottomSheetScreenEvent>()
    // Null means there is no override, and mapToScreenUiState then works out the state from
    // foreign mode and the item itself. Any non-null value, such as AddingToFavorites, takes
    // precedence over that.
    val favoritesState = MutableStateFlow<MediaItemFavoritesState?>(null)

    // The item the sheet was opened for. Every action in onAction and every check in isCurrentItem
    // uses this value, not the richer full item.
    private val item: ItemInterface = savedStateHandle.getRequiredValue(ITEM_ARGUMENTS_KEY)
    // When no blacklist was passed, the empty set means the filter in mapToScreenUiState removes
    // nothing.
    private val blacklistedActions = savedStateHandle.get<Set<MediaItemContextualBottomSheetActionType>>(
        BLACKLISTED_ACTIONS_ARGUMENTS_KEY
    ) ?: emptySet()

    init {
        // Collection starts at construction and runs until viewModelScope is cancelled, so uiState
        // follows its inputs for the whole life of the ViewModel.
        viewModelScope.launch {
            // combine emits only after all three flows have produced a value; the initial null of
            // favoritesState counts as one. After that, a change in any input rebuilds the whole
            // screen state.
            combine(
                flow = favoritesState,
                flow2 = getDownloadState(item).throttle(500),
                flow3 = when (item) {
                    is Rbt -> {
                        val rbtId = item.id
                        // Reads the cached value once, only to decide whether a reload is needed;
                        // the flow returned below is the live one.
                        val fullRbt = fullItemStateFlowUseCase.itemStateFlow.value

                        // A reload starts when the cache is empty, holds another type, holds
                        // another id, or is not valid. Example: the cache holds Book 7 and the
                        // sheet opens for Rbt 7; the type test alone forces a reload even though
                        // the ids match.
                        if (fullRbt == null || fullRbt !is Rbt || rbtId != fullRbt.id || !fullRbt.isValid) {
                            // Runs as a child coroutine so building the combine is not held up by
                            // the load; the result arrives later through itemStateFlow.
                            launch { fullItemStateFlowUseCase.updateFullItemStateCached<Rbt>(rbtId) }
                        }

                        fullItemStateFlowUseCase.itemStateFlow
                    }
                    is Book -> {
                        val bookId = item.id
                        val fullBook = fullItemStateFlowUseCase.itemStateFlow.value

                        // Same four reload conditions as the Rbt branch, checked against Book.
                        if (fullBook == null || fullBook !is Book || bookId != fullBook.id || !fullBook.isValid) {
                            launch { fullItemStateFlowUseCase.updateFullItemStateCached<Book>(bookId) }
                        }

                        fullItemStateFlowUseCase.itemStateFlow
                    }
                    is Magazine -> {
                        val magazineId = item.id
                        val fullMagazine = fullItemStateFlowUseCase.itemStateFlow.value

                        // Same reload conditions, checked against Magazine.
                        if (fullMagazine == null || fullMagazine !is Magazine || magazineId != fullMagazine.id
                            || !fullMagazine.isValid
                        ) {
                            launch { fullItemStateFlowUseCase.updateFullItemStateCached<Magazine>(magazineId) }
                        }

                        fullItemStateFlowUseCase.itemStateFlow
                    }
                    is Audiobook -> {
                        val audiobookId = item.id
                        val fullAudiobook = fullItemStateFlowUseCase.itemStateFlow.value

                        // Same reload conditions, checked against Audiobook.
                        if (fullAudiobook == null || fullAudiobook !is Audiobook || audiobookId != fullAudiobook.id
                            || !fullAudiobook.isValid
                        ) {
                            launch { fullItemStateFlowUseCase.updateFullItemStateCached<Audiobook>(audiobookId) }
                        }

                        fullItemStateFlowUseCase.itemStateFlow
                    }
                    else -> TODO()
                },
            ) { favoritesState, downloadState, fullItem ->
                val shownItem = fullItem?.takeIf { isCurrentItem(it) } ?: item
                // The shared flow can still hold an earlier item, so shownItem falls back to the
                // argument item until a full item of the same type and id arrives.
                mapToScreenUiState(shownItem, downloadState, favoritesState, blacklistedActions)
            }.collect { uiState.value = it }
        }
    }

    // Derives the favorites state and the "anything downloaded" flag first, then builds the action
    // list in three groups (purchase-dependent, favorites, gift and recommend). It then sorts the
    // list by actionType and drops blacklisted types.
    private suspend fun mapToScreenUiState(
        shownItem: ItemInterface,
        downloadState: MediaItemDownloadState,
        favoritesState: MediaItemFavoritesState?,
        blacklistedActions: Set<MediaItemContextualBottomSheetActionType>,
    ): MediaItemContextualBottomSheetScreenUiState {
        // The order of checks matters. With no override and foreign mode on, the result is
        // Forbidden even for an item already in favorites, so no favorites entry is added below.
        val resolvedFavoritesState = favoritesState
            ?: when {
                foreignModeRepository.getForeignModeState().value -> MediaItemFavoritesState.Forbidden
                shownItem.isInFavorites() -> MediaItemFavoritesState.IsInFavorites
                // An item that is not full cannot confirm its favorites membership, so it maps to
                // Unknown, which becomes a disabled Add entry.
                !shownItem.isFull() -> MediaItemFavoritesState.Unknown
                else -> MediaItemFavoritesState.NotInFavorites
            }
        // For Book this repeats the downloadState test. Magazine and Audiobook instead ask whether
        // any attachment or track is on the device, so a partial download counts as downloaded.
        val isDownloaded = when (shownItem) {
            is Rbt -> false
            is Book -> downloadState is MediaItemDownloadState.Downloaded
            is Magazine -> {
                isAnyAttachmentDownloadedUseCase.isAnyAttachmentDownloaded(Magazine::class.java, shownItem)
            }
            is Audiobook -> {
                isAnyAudiobookTrackMediaItemDownloadedUseCase.isAnyTrackDownloaded(shownItem)
            }
            else -> TODO()
        }
        val buyItemText = getBuyItemTextUseCase(shownItem)
        val actionItems = buildList {
            if (shownItem.isPurchasedOrInstant) {
                when (shownItem) {
                    is Rbt -> {}
                    is Book, is Magazine -> {
                        // An item that needs a refresh gets no Open entry at all, whatever its
                        // download state.
                        val state = if (shownItem.needRefresh()) {
                            null
                        } else {
                            when (downloadState) {
                                MediaItemDownloadState.Waiting -> {
                                    MediaItemContextualBottomSheetItemUiState.Open.Read.Waiting
                                }
                                is MediaItemDownloadState.Downloading -> {
                                    // The percent value is scaled to a 0 to 1 fraction: 45 percent
                                    // becomes 0.45f.
                                    MediaItemContextualBottomSheetItemUiState.Open.Read.Downloading(
                                        progress = downloadState.percent / 100f,
                                    )
                                }
                                else -> {
                                    // Covers every other state, including Downloaded and
                                    // NotDownloaded; both show the same Open entry.
                                    MediaItemContextualBottomSheetItemUiState.Open.Read.DownloadedOrNotDownloaded
                                }
                            }
                        }

                        state
                            ?.let { add(it) }
                    }
                    is Audiobook -> {
                        // An owned audiobook always gets Play. DownloadAll appears only until its
                        // download state reports Downloaded.
                        add(MediaItemContextualBottomSheetItemUiState.Open.Play)

                        if (downloadState !is MediaItemDownloadState.Downloaded) {
                            add(MediaItemContextualBottomSheetItemUiState.DownloadAll)
                        }
                    }
                }

                when (shownItem) {
                    is Rbt -> {}
                    is Book, is Magazine -> {
                        // For Magazine, isDownloaded also covers a case where only some
                        // attachments are downloaded, so Delete appears even when downloadState is
                        // not Downloaded.
                        if (downloadState is MediaItemDownloadState.Downloaded || isDownloaded) {
                            add(MediaItemContextualBottomSheetItemUiState.Delete)
                        }
                    }
                    is Audiobook -> {
                        // A single downloaded track is enough. A partly downloaded audiobook
                        // therefore shows both DownloadAll and Delete.
                        if (isDownloaded) {
                            add(MediaItemContextualBottomSheetItemUiState.Delete)
                        }
                    }
                }

                // Only hideable items get this entry. The current hidden flag decides whether it
                // offers Hide or Reveal.
                if (shownItem.isHideableFromLibrary()) {
                    add(
                        when (shownItem.isHiddenInLibrary()) {
                            false -> MediaItemContextualBottomSheetItemUiState.Hiding.Hide
                            true -> MediaItemContextualBottomSheetItemUiState.Hiding.Reveal
                        }
                    )
                }
            } else {
                // An item that is neither purchased nor instant gets only Buy from this group,
                // labelled with the text computed above.
                add(MediaItemContextualBottomSheetItemUiState.Buy(buyItemText))
            }

            // favorites action depending on favorites state
            when (resolvedFavoritesState) {
                // Unknown still shows the entry, but disabled, so its position stays stable until
                // the full item resolves the state.
                MediaItemFavoritesState.Unknown -> {
                    add(MediaItemContextualBottomSheetItemUiState.Favorites.Add(isEnabled = false))
                }
                MediaItemFavoritesState.IsInFavorites -> {
                    add(MediaItemContextualBottomSheetItemUiState.Favorites.Remove)
                }
                MediaItemFavoritesState.NotInFavorites -> {
                    add(MediaItemContextualBottomSheetItemUiState.Favorites.Add(isEnabled = true))
                }
                MediaItemFavoritesState.AddingToFavorites -> {
                    add(MediaItemContextualBottomSheetItemUiState.Favorites.Adding)
                }
                MediaItemFavoritesState.RemovingFromFavorites -> {
                    add(MediaItemContextualBottomSheetItemUiState.Favorites.Removing)
                }
                // Forbidden deliberately adds no favorites entry.
                MediaItemFavoritesState.Forbidden -> {}
            }

            // The Rbt check runs first, so priceCzk is read only for other types. A price of 0
            // gives no gift entry.
            if (shownItem !is Rbt && shownItem.priceCzk > 0) {
                // buy as gift action
                val action = MediaItemContextualBottomSheetItemUiState.BuyAsGift
                add(action)
            }

            // recommend action
            val action = MediaItemContextualBottomSheetItemUiState.RecommendToFriend
            // Added for every item; it can still be removed by the blacklist.
            add(action)
        }.sortedBy { it.actionType }
        // Sorting happens before filtering, so display order depends only on actionType and not on
        // the order of add calls. Filtering keeps that order.
        val nonBlacklistedActionItems = actionItems.filter { it.actionType !in blacklistedActions }

        return MediaItemContextualBottomSheetScreenUiState(nonBlacklistedActionItems)
    }

    // Both type and id must match. A Book and a Magazine that share an id are treated as different
    // items, and unknown types never match.
    private fun isCurrentItem(fullItem: ItemInterface): Boolean = when (item) {
        is Rbt -> fullItem is Rbt && fullItem.id == item.id
        is Book -> fullItem is Book && fullItem.id == item.id
        is Magazine -> fullItem is Magazine && fullItem.id == item.id
        is Audiobook -> fullItem is Audiobook && fullItem.id == item.id
        else -> false
    }

    // run makes viewModelScope the receiver, and that scope is what gets passed to the observe use
    // cases. Each call builds a new flow. An Rbt gets a constant NotDownloaded flow, so it never
    // shows download progress.
    suspend fun getDownloadState(item: ItemInterface) = viewModelScope.run {
        when (item) {
            is Rbt -> MutableStateFlow(MediaItemDownloadState.NotDownloaded)
            is Book -> bookMediaItemDownloadStateFlowUseCase.observeDownloadState(item, this)
            is Magazine -> magazineMediaItemDownloadStateFlowUseCase.observeDownloadState(item, this)
            is Audiobook -> audiobookMediaItemDownloadStateFlowUseCase.collectDownloadState(item, this)
            else -> TODO()
        }
    }

    // Suspends until a download started from the state [before] has finished, failed or been
    // cancelled, and returns the state it ended in.
    suspend fun awaitDownloadEnd(item: ItemInterface, before: MediaItemDownloadState): MediaItemDownloadState {
        // Stays false until a Waiting or Downloading state has been seen. Example: before is
        // NotDownloaded and the flow emits NotDownloaded, Waiting, Downloading, Downloaded.Full.
        // The first value is rejected as equal to before, the middle two set the flag, and
        // Downloaded.Full is returned.
        var started = false
        return getDownloadState(item).first {
            if (it is MediaItemDownloadState.Waiting || it is MediaItemDownloadState.Downloading) {
                started = true
                false
            } else {
                // Downloaded.Full ends the wait at once. Any other settled state is accepted after
                // a download was seen, or if it differs from before, for example a state that
                // jumps straight away from before without Waiting.
                it is MediaItemDownloadState.Downloaded.Full || started || it != before
            }
        }
    }

    // Acts on the argument item rather than the full item shown in the sheet. Each click launches
    // an independent coroutine, so two quick taps run the handler twice unless the state has
    // already switched to an in-progress entry.
    fun onAction(action: MediaItemContextualBottomSheetScreenAction) {
        when (action) {
            is MediaItemContextualBottomSheetScreenAction.ItemClick -> {
                when (action.itemState) {
                    is MediaItemContextualBottomSheetItemUiState.Buy -> {
                        viewModelScope.launch { buy(item) }
                    }
                    is MediaItemContextualBottomSheetItemUiState.Open -> {
                        // Open has no effect for Rbt and other types. Books and magazines go to
                        // open-or-download, and audiobooks to playback.
                        when (item) {
                            is Book -> viewModelScope.launch { openOrDownloadBook(item) }
                            is Magazine -> viewModelScope.launch { openOrDownloadMagazine(item) }
                            is Audiobook -> viewModelScope.launch { playAudiobook(item) }
                            else -> {/* no-op */}
                        }
                    }
                    is MediaItemContextualBottomSheetItemUiState.DownloadAll -> {
                        // Only an audiobook reacts to DownloadAll; for any other type the click is
                        // ignored.
                        when (item) {
                            is Audiobook -> viewModelScope.launch { downloadAudiobook(item) }
                            else -> {/* no-op */}
                        }
                    }
                    is MediaItemContextualBottomSheetItemUiState.Delete -> {
                        viewModelScope.launch { delete(item) }
                    }
                    is MediaItemContextualBottomSheetItemUiState.Favorites.Add -> {
                        viewModelScope.launch { addToFavorites(item) }
                    }
                    // Ignoring clicks while adding or removing prevents a second request for the
                    // same change.
                    MediaItemContextualBottomSheetItemUiState.Favorites.Adding -> {/* do nothing */}
                    MediaItemContextualBottomSheetItemUiState.Favorites.Remove -> {
                        viewModelScope.launch { removeFromFavorites(item) }
                    }
                    MediaItemContextualBottomSheetItemUiState.Favorites.Removing -> {/* do nothing */}
                    MediaItemContextualBottomSheetItemUiState.BuyAsGift -> {
                        viewModelScope.launch { buyAsGift(item) }
                    }
                    MediaItemContextualBottomSheetItemUiState.RecommendToFriend -> {
                        viewModelScope.launch { recommendToFriend(item) }
                    }
                    // Both entries go to the same handler; which one was shown only reflects the
                    // item's current hidden flag.
                    MediaItemContextualBottomSheetItemUiState.Hiding.Hide,
                    MediaItemContextualBottomSheetItemUiState.Hiding.Reveal -> {
                        viewModelScope.launch { hideReveal(item) }
                    }
                }
            }
        }
    }

    // Keys under which the SavedStateHandle holds the required item and the optional set of
    // blocked action types.
    companion object {
        private const val ITEM_ARGUMENTS_KEY = "ITEM_ARGUMENTS_KEY"
        private const val BLACKLISTED_ACTIONS_ARGUMENTS_KEY = "BLACKLISTED_ACTIONS_ARGUMENTS_KEY"
    }

}
