/*
 * Keeps the user's library lists in memory, one result per item type, and turns them into grouped,
 * sorted list items for each list type. An observed list combines the stored sort order and group
 * type with that type's entry in a shared map. The entry is loaded when the list starts being
 * collected and removed when collection stops. Tab, sort order and group type are read from and
 * written back through the library repository, whose flows are held as eagerly shared state. Item
 * changes patch the in-memory lists at once and then reload each affected type.
 */
package cz.o2.active.clean.data.repository.library.my

import cz.o2.active.clean.data.repository.common.model.RepositoryResult
import cz.o2.active.clean.data.repository.library.extension.updateLibraryFromSource
import cz.o2.active.clean.data.repository.library.extension.my.sortByOrder
import cz.o2.active.clean.data.repository.library.mapper.my.groupItems
import cz.o2.active.clean.data.repository.library.mapper.my.toItemType
import cz.o2.active.clean.data.repository.library.usecase.LoadLibraryItemsUseCase
import cz.o2.active.clean.domain.repository.library.LibraryRepository
import cz.o2.active.clean.domain.repository.library.my.MyLibraryRepository
import cz.o2.active.clean.domain.repository.medialist.model.MediaListItem
import cz.o2.active.clean.domain.repository.medialist.model.MediaListSortOrder
import cz.o2.active.clean.presentation.library.model.MyLibraryTab
import cz.o2.active.clean.presentation.medialist.model.MediaItemListType
import cz.o2.active.clean.presentation.medialist.model.MediaListGroupType
import cz.o2.active.entities.Audiobook
import cz.o2.active.entities.Book
import cz.o2.active.entities.ItemInterface
import cz.o2.active.entities.ItemType
import cz.o2.active.entities.Magazine
import cz.o2.active.entities.Rbt
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

/**
 * Implementation of [MyLibraryRepository].
 */
class MyLibraryRepositoryImpl @Inject constructor(
    private val libraryRepository: LibraryRepository,
    private val loadLibraryItemsUseCase: LoadLibraryItemsUseCase
) : MyLibraryRepository, BaseMyLibraryRepositoryImpl<MediaItemListType>(libraryRepository) {

    /**
     * Holds one result per item type and is shared by every observed list and by findItemInList. A
     * type with no key is shown as Loading by observeItemList.
     */
    private val itemsByType = MutableStateFlow(
        emptyMap<ItemType, RepositoryResult<List<ItemInterface>>>()
    )

    /**
     * Reads the stored tab synchronously before the state starts, so observeTab returns the saved
     * tab from the start. If the stored value is null, BOOKS is used.
     */
    private val currentTab = libraryRepository.getTabFlow().stateIn(
        scope = CoroutineScope(Dispatchers.IO),
        started = SharingStarted.Eagerly,
        initialValue = runBlocking { libraryRepository.getTabFlow().first() ?: MyLibraryTab.BOOKS }
    )

    /**
     * Starts collecting the repository flow at construction in its own IO scope. LAST_DESC is
     * reported only until the first stored value arrives.
     */
    private val sortOrder = libraryRepository.getSortOrderFlow().stateIn(
        scope = CoroutineScope(Dispatchers.IO),
        started = SharingStarted.Eagerly,
        initialValue = MediaListSortOrder.LAST_DESC
    )

    /**
     * Group type comes from the repository's getItemsFlow. BY_SERIES is used until that flow
     * emits.
     */
    private val groupType = libraryRepository.getItemsFlow().stateIn(
        scope = CoroutineScope(Dispatchers.IO),
        started = SharingStarted.Eagerly,
        initialValue = MediaListGroupType.BY_SERIES
    )

    /** How many item lists (one per tab) are being collected. */
    private val listsCollected = AtomicInteger()

    /**
     * Maps each tab to the cover URL of the first item in its latest successful list.
     * observeTabTitles exposes this map.
     */
    private val coverUrls = MutableStateFlow(
        emptyMap<MyLibraryTab, String>()
    )

    override fun observeTab(): StateFlow<MyLibraryTab> {
        return currentTab
    }

    /**
     * Each call returns a cold flow. Sort order, group type and this type's map entry are
     * combined, so a change to any of them re-emits the list. Loading and Error results pass
     * through unchanged.
     */
    override fun observeItemList(type: MediaItemListType): Flow<RepositoryResult<List<MediaListItem>>> {
        val itemType = type.toItemType()
        return combine(
            sortOrder,
            groupType,
            itemsByType
                .onStart {
                    // One hidden-items job serves every type's list: started by the first list
                    // collected, it runs until the last one stops (counted before the load, which a
                    // quick tab change may cancel; the completion below runs then too).
                    if (listsCollected.getAndIncrement() == 0) startHiddenItemsChangedEventJob(null)
                    // Loads this type's items into the shared map before the map itself is
                    // collected, so the first emission may already be the loaded result.
                    itemsByType.updateLibraryFromSource(itemType, loadLibraryItemsUseCase)
                }
                .onCompletion {
                    // When the last collector stops, the hidden-items job ends; this type's entry
                    // is dropped, so the next collection starts again from Loading.
                    if (listsCollected.decrementAndGet() == 0) {
                        // Cancelling and clearing the job lets the next first collector start a
                        // fresh one through the counter check above.
                        hiddenItemsJob?.cancel()
                        hiddenItemsJob = null
                    }
                    itemsByType.update { collection ->
                        collection.toMutableMap().apply {
                            // Only this type's key is dropped; entries for other lists being
                            // collected stay untouched.
                            remove(itemType)
                        }
                    }
                }
                .map { itemsByType ->
                    itemsByType[itemType] ?: RepositoryResult.Loading
                }
                .flowOn(Dispatchers.IO)
        ) { sortOrder, groupType, result ->
            when (result) {
                is RepositoryResult.Loading -> result
                is RepositoryResult.Error -> result
                is RepositoryResult.Success -> {
                    // Grouping happens before sorting, so the sort order applies to the grouped
                    // entries rather than to the raw items.
                    val items =
                        result.data
                            .groupItems(groupType = groupType)
                            .sortByOrder(sortOrder = sortOrder)
                    val tab = when (type) {
                        MediaItemListType.Book -> MyLibraryTab.BOOKS
                        MediaItemListType.Magazine -> MyLibraryTab.MAGAZINES
                        MediaItemListType.Audiobook -> MyLibraryTab.AUDIOBOOKS
                        MediaItemListType.Rbt -> TODO()
                    }
                    // Takes the cover of the first item after sorting. An empty list or a null
                    // cover leaves the tab's stored URL as it was. When the URL is unchanged, the
                    // map copy is skipped.
                    items.firstOrNull()?.coverUrl?.let { coverUrl ->
                        if (coverUrls.value[tab] != coverUrl) {
                            coverUrls.update { map ->
                                map.toMutableMap().apply {
                                    put(tab, coverUrl)
                                }
                            }
                        }
                    }
                    RepositoryResult.Success(
                        items
                    )
                }
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Only persists the tab. currentTab changes when the repository flow emits the new value.
     */
    override suspend fun setTab(myLibraryTab: MyLibraryTab) {
        libraryRepository.updateLibraryLastTab(myLibraryTab)
    }

    /**
     * Reloads the given type's entry in the shared map. Any list observing that type receives the
     * new result.
     */
    override suspend fun setItemListType(type: MediaItemListType) {
        itemsByType.updateLibraryFromSource(
            type.toItemType(),
            loadLibraryItemsUseCase
        )
    }

    override fun observeSortOrder(): StateFlow<MediaListSortOrder> {
        return sortOrder
    }

    override suspend fun setSortOrder(sortOrder: MediaListSortOrder) {
        libraryRepository.updateLibrarySortOrder(sortOrder)
    }

    override fun observeGroupType(): StateFlow<MediaListGroupType> {
        return groupType
    }

    override fun observeTabTitles(): StateFlow<Map<MyLibraryTab, String>> {
        return coverUrls
    }

    override suspend fun setGroupType(groupType: MediaListGroupType) {
        libraryRepository.updateLibraryGroupType(groupType)
    }

    /**
     * Applies changes in two passes. First each item is patched into its type's list, so observers
     * update immediately. Then each distinct type is reloaded from the source once.
     */
    override suspend fun onItemsChanged(items: List<ItemInterface>) {
        items.forEach { item ->
            val type = item.type
            // Only types whose entry is currently Success are patched; Loading, Error or missing
            // entries are left for the reload below.
            when (item.isHiddenInLibrary) {
                true -> {
                    val result = itemsByType.value[type]
                    if (result is RepositoryResult.Success) {
                        itemsByType.update { itemsByType ->
                            itemsByType.toMutableMap().apply {
                                put(
                                    type,
                                    RepositoryResult.Success(result.data.filterNot {
                                        // Hiding removes by id. For example, a list [X, Y, Z] with
                                        // Y hidden becomes [X, Z].
                                        it.id == item.id
                                    })
                                )
                            }
                        }
                    }
                }

                false -> {
                    val result = itemsByType.value[type]
                    if (result is RepositoryResult.Success) {
                        itemsByType.update { itemsByType ->
                            itemsByType.toMutableMap().apply {
                                put(
                                    type,
                                    RepositoryResult.Success(listOf(item) + result.data)
                                )
                            }
                        }
                    }
                }
            }
        }
        // Reloads once per type, not once per item. Changes to two books and one magazine cause
        // two reloads.
        items
            .map { item ->
                item.type
            }
            .distinct()
            .forEach { type ->
                itemsByType.updateLibraryFromSource(
                    type,
                    loadLibraryItemsUseCase
                )
            }
    }

    /**
     * Searches only the in-memory snapshot and never triggers a load.
     */
    override fun findItemInList(
        id: String,
        type: MediaItemListType
    ): MediaListItem.Item? {
        return itemsByType
            .value[type.toItemType()]
            .let { result ->
                if (result is RepositoryResult.Success) {
                    result.data.find { it.id == id }
                } else {
                    // A type whose entry is Loading, Error or missing yields null, the same as an
                    // id that is not found.
                    null
                }
            }
            ?.convertToMediaListItem()
    }
}

/**
 * Maps a library entity to its list item and keeps a reference to the source entity.
 */
private fun ItemInterface.convertToMediaListItem(): MediaListItem.Item {
    // All four branches pass the same common fields in the same order. Magazine adds its subtitle,
    // and Audiobook takes its date from getPublishDate() instead of publishDate.
    val item = when (this) {
        is Rbt -> MediaListItem.Item.Rbt(
            id,
            title,
            lastUsage,
            coverUrl,
            coverRatio,
            publishDate,
            defaultCoverId,
            needRefresh(),
            isPurchased,
            isDownloaded,
            isHiddenInLibrary,
            isHideableFromLibrary,
            null,
            null
        )

        is Book -> MediaListItem.Item.Book(
            id,
            title,
            lastUsage,
            coverUrl,
            coverRatio,
            publishDate,
            defaultCoverId,
            needRefresh(),
            isPurchased,
            isDownloaded,
            isHiddenInLibrary,
            isHideableFromLibrary,
            null,
            null
        )

        is Magazine -> MediaListItem.Item.Magazine(
            id,
            title,
            lastUsage,
            coverUrl,
            coverRatio,
            publishDate,
            defaultCoverId,
            needRefresh(),
            isPurchased,
            isDownloaded,
            isHiddenInLibrary,
            isHideableFromLibrary,
            null,
            null,
            subtitle
        )

        is Audiobook -> MediaListItem.Item.Audiobook(
            id,
            title,
            lastUsage,
            coverUrl,
            coverRatio,
            getPublishDate(),
            defaultCoverId,
            needRefresh(),
            isPurchased,
            isDownloaded,
            isHiddenInLibrary,
            isHideableFromLibrary,
            null,
            null
        )

        else -> TODO()
    }
    // Stores the source entity on the list item, so callers of findItemInList can reach the
    // original object.
    item.item = this
    return item
}
