/*
 * Keeps the library's hidden items in a state flow and serves them grouped and sorted for display.
 * Collecting observeItems loads the items through the use case and starts a change-watching job.
 * When that collection ends, the job is cancelled and the state goes back to Loading, so the next
 * collector reloads. Sort order and group type come from the library repository as eagerly shared
 * state flows, and combine regroups and resorts whenever any of the three sources emits. Item
 * changes are applied to the same state and then followed by a reload from the source.
 */
package cz.o2.active.clean.data.repository.library.my

import cz.o2.active.clean.data.repository.common.model.RepositoryResult
import cz.o2.active.clean.data.repository.item.common.extension.addItem
import cz.o2.active.clean.data.repository.item.common.extension.getItemById
import cz.o2.active.clean.data.repository.item.common.extension.removeItemById
import cz.o2.active.clean.data.repository.library.extension.updateHiddenLibraryFromSource
import cz.o2.active.clean.data.repository.library.extension.my.sortByOrder
import cz.o2.active.clean.data.repository.library.mapper.my.groupItems
import cz.o2.active.clean.data.repository.library.usecase.LoadHiddenLibraryItemsUseCase
import cz.o2.active.clean.domain.repository.library.LibraryRepository
import cz.o2.active.clean.domain.repository.library.my.MyHiddenLibraryRepository
import cz.o2.active.clean.domain.repository.medialist.model.MediaListItem
import cz.o2.active.clean.domain.repository.medialist.model.MediaListSortOrder
import cz.o2.active.clean.presentation.medialist.model.MediaListGroupType
import cz.o2.active.entities.Audiobook
import cz.o2.active.entities.Book
import cz.o2.active.entities.ItemInterface
import cz.o2.active.entities.Magazine
import cz.o2.active.entities.Rbt
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn

class MyHiddenLibraryRepositoryImpl @Inject constructor(
    private val libraryRepository: LibraryRepository,
    private val loadHiddenLibraryItemsUseCase: LoadHiddenLibraryItemsUseCase
) : BaseMyLibraryRepositoryImpl<Any>(libraryRepository),
    MyHiddenLibraryRepository {

    /**
     * Single holder of the raw hidden items; it starts as Loading and is set back to Loading
     * whenever collection of the items flow completes.
     */
    private val itemsState =
        MutableStateFlow<RepositoryResult<List<ItemInterface>>>(RepositoryResult.Loading)

    /**
     * Shared eagerly on an IO scope, so it reports LAST_DESC until the repository's flow first
     * emits, then keeps the latest value for observeSortOrder and combine.
     */
    private val sortOrderState =
        libraryRepository.getSortOrderFlow().stateIn(
            CoroutineScope(Dispatchers.IO), SharingStarted.Eagerly,
            MediaListSortOrder.LAST_DESC
        )

    /**
     * Shared eagerly like the sort order, with BY_SERIES as the value before the first upstream
     * emission.
     */
    private val groupTypeState =
        libraryRepository.getItemsFlow().stateIn(
            CoroutineScope(Dispatchers.IO),
            SharingStarted.Eagerly,
            MediaListGroupType.BY_SERIES
        )

    /**
     * Filled as a side effect of combine with the cover URL of the first entry after grouping and
     * sorting; it stays null until a Success is combined, and becomes null for an empty list.
     */
    private val coverUrlState = MutableStateFlow<String?>(null)

    // Loads the hidden items and starts watching for changes once the flow is collected
    private val flow = itemsState.onStart {
        itemsState.updateHiddenLibraryFromSource(loadHiddenLibraryItemsUseCase)
        // Runs after the load in the same onStart block, so watching begins on an already filled
        // state.
        startHiddenItemsChangedEventJob(null)
    }

    private val flowWithCompletion: Flow<RepositoryResult<List<ItemInterface>>> =
        flow.onCompletion {
            // onCompletion also runs when the collector is cancelled or fails, so the watching job
            // does not outlive its collector.
            hiddenItemsJob?.cancel()
            hiddenItemsJob = null
            // The next collection then starts from Loading rather than from the previous list.
            itemsState.value = RepositoryResult.Loading
        }

    private val items: Flow<RepositoryResult<List<MediaListItem>>> = combine(
        sortOrderState,
        groupTypeState,
        flowWithCompletion
    ) { sortOrder, groupType, result ->
        when (result) {
            is RepositoryResult.Loading,
            is RepositoryResult.Error -> result
            is RepositoryResult.Success -> {
                // Grouping happens before sorting, so sortByOrder orders the grouped entries
                // rather than the raw items.
                val groupedItems = result.data.groupItems(groupType).sortByOrder(sortOrder)
                coverUrlState.value = groupedItems.firstOrNull()?.coverUrl
                RepositoryResult.Success(groupedItems)
            }
        }
    }.flowOn(Dispatchers.IO)

    override fun observeSortOrder(): StateFlow<MediaListSortOrder> = sortOrderState


    override fun observeTitle(): StateFlow<String?> = coverUrlState

    override fun observeItems(): Flow<RepositoryResult<List<MediaListItem>>> = items

    override fun observeGroupType(): StateFlow<MediaListGroupType> = groupTypeState

    /**
     * Only forwards the value; observers see it through sortOrderState once the repository's flow
     * emits it.
     */
    override suspend fun setSortOrder(sortOrder: MediaListSortOrder) {
        libraryRepository.updateLibrarySortOrder(sortOrder)
    }

    /**
     * Looks up the raw item in the current state and returns null when it is absent. Rbt, Book,
     * Magazine and Audiobook each map to their MediaListItem kind, with Magazine also passing its
     * subtitle, and any other type throws NotImplementedError.
     */
    override fun findItemById(id: String): MediaListItem.Item? {
        val item = itemsState.getItemById(id) ?: return null
        val mediaItem = when (item) {
            is Rbt -> MediaListItem.Item.Rbt(
                item.id, item.title, item.lastUsage, item.coverUrl, item.coverRatio, item.publishDate,
                item.defaultCoverId, item.needRefresh(), item.isPurchased, item.isDownloaded,
                item.isHiddenInLibrary, item.isHideableFromLibrary, null, null
            )
            is Book -> MediaListItem.Item.Book(
                item.id, item.title, item.lastUsage, item.coverUrl, item.coverRatio, item.publishDate,
                item.defaultCoverId, item.needRefresh(), item.isPurchased, item.isDownloaded,
                item.isHiddenInLibrary, item.isHideableFromLibrary, null, null
            )
            is Magazine -> MediaListItem.Item.Magazine(
                item.id, item.title, item.lastUsage, item.coverUrl, item.coverRatio, item.publishDate,
                item.defaultCoverId, item.needRefresh(), item.isPurchased, item.isDownloaded,
                item.isHiddenInLibrary, item.isHideableFromLibrary, null, null, item.subtitle
            )
            is Audiobook -> MediaListItem.Item.Audiobook(
                item.id, item.title, item.lastUsage, item.coverUrl, item.coverRatio, item.getPublishDate(),
                item.defaultCoverId, item.needRefresh(), item.isPurchased, item.isDownloaded,
                item.isHiddenInLibrary, item.isHideableFromLibrary, null, null
            )
            else -> throw NotImplementedError()
        }
        // Keeps the raw entity on the mapped item alongside the copied fields.
        mediaItem.item = item
        return mediaItem
    }

    /**
     * Items flagged hidden are added and the others are removed by id. The whole list is then
     * reloaded from the source, so the final state matches the source.
     */
    override suspend fun onItemsChanged(itemsChanged: List<ItemInterface>) {
        itemsChanged.forEach { item ->
            when (item.isHiddenInLibrary) {
                true -> itemsState.addItem(item)
                false -> itemsState.removeItemById(item.id)
            }
        }
        clearHiddenItems()
    }

    /**
     * Replaces the state by reloading the hidden items through the use case.
     */
    override suspend fun clearHiddenItems() {
        itemsState.updateHiddenLibraryFromSource(loadHiddenLibraryItemsUseCase)
    }

    /**
     * Only forwards the value; observers see it through groupTypeState after the repository's flow
     * emits it.
     */
    override suspend fun setGroupType(groupType: MediaListGroupType) {
        libraryRepository.updateLibraryGroupType(groupType)
    }

}
