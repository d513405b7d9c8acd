/*
 * Keeps the items hidden from the library for one sub-library type and serves them as sorted
 * media-list entries. The raw entities live in itemsState, which the
 * updateHiddenSubLibraryFromSource extension fills through LoadHiddenSubLibraryItemsUseCase.
 * observeSubLibraryItems combines that state with the sort order shared from libraryRepository,
 * maps each entity to a MediaListItem.Item and records the first cover URL for observeTitle.
 * Collecting it triggers a load and starts the hidden-items event job, and ending the collection
 * cancels that job and resets the state to Loading. onFilteredItemsChanged patches the held list
 * item by item and then reloads it.
 */
package cz.o2.active.clean.data.repository.library.my

import cz.o2.active.clean.data.repository.common.model.RepositoryResult
import cz.o2.active.clean.data.repository.item.common.extension.addItem
import cz.o2.active.clean.data.repository.item.common.extension.getItemById
import cz.o2.active.clean.data.repository.item.common.extension.removeItemById
import cz.o2.active.clean.data.repository.library.extension.my.sortByOrder
import cz.o2.active.clean.data.repository.library.extension.updateHiddenSubLibraryFromSource
import cz.o2.active.clean.data.repository.library.usecase.LoadHiddenSubLibraryItemsUseCase
import cz.o2.active.clean.domain.repository.library.LibraryRepository
import cz.o2.active.clean.domain.repository.library.my.MyHiddenSubLibraryRepository
import cz.o2.active.clean.domain.repository.medialist.model.MediaListItem
import cz.o2.active.clean.domain.repository.medialist.model.MediaListSortOrder
import cz.o2.active.clean.presentation.library.model.MySubLibraryType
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
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.stateIn

/**
 * The libraryRepository passed to the base class is also kept here for the group flow and for
 * writing the sort order.
 */
class MyHiddenSubLibraryRepositoryImpl @Inject constructor(
    val libraryRepository: LibraryRepository,
    val loadHiddenSubLibraryItemsUseCase: LoadHiddenSubLibraryItemsUseCase,
) : BaseMyLibraryRepositoryImpl<MySubLibraryType>(libraryRepository), MyHiddenSubLibraryRepository {

    /**
     * One shared state for every collector and for findItemInSubLibrary, so it holds the items of
     * whichever type was loaded last. It starts as Loading, so collectors see Loading until the
     * first load completes.
     */
    private val itemsState = MutableStateFlow<RepositoryResult<List<ItemInterface>>>(RepositoryResult.Loading)
    /**
     * Only the Success branch of observeSubLibraryItems writes this, so it stays null until a list
     * has been mapped. It is not cleared when collection ends, so it keeps the last cover URL
     * seen.
     */
    private val firstCoverUrl = MutableStateFlow<String?>(null)

    /**
     * SharingStarted.Lazily starts collecting getGroupsFlow at the first subscriber and keeps it
     * running on its own IO scope afterwards. Until the group flow emits, readers get
     * DATE_PUBLISHED_DESC.
     */
    private val sortOrder = libraryRepository
        .getGroupsFlow()
        .stateIn(
            scope = CoroutineScope(Dispatchers.IO),
            started = SharingStarted.Lazily,
            initialValue = MediaListSortOrder.DATE_PUBLISHED_DESC
        )

    /**
     * The value exposed here is the cover URL of the first item after sorting, not a text title.
     */
    override fun observeTitle(): StateFlow<String?> = firstCoverUrl

    /**
     * Suspends while the extension reloads itemsState for this type. Observers of itemsState
     * receive the new result through observeSubLibraryItems.
     */
    override suspend fun setSubLibraryType(type: MySubLibraryType) {
        itemsState.updateHiddenSubLibraryFromSource(type, loadHiddenSubLibraryItemsUseCase)
    }

    /**
     * Searches only the items currently held in itemsState, and the type argument is not used. A
     * null lookup gives null. The mapping matches observeSubLibraryItems: a Magazine's subtitle
     * becomes releaseTitle while subtitle stays null, an Audiobook's date comes from
     * getPublishDate(), and any other entity type throws NotImplementedError. The source entity is
     * attached to the result through also.
     */
    override fun findItemInSubLibrary(id: String, type: MySubLibraryType): MediaListItem.Item? {
        return itemsState.getItemById(id)?.let { item ->
            when (item) {
                is Rbt -> MediaListItem.Item.Rbt(
                    id = item.id,
                    title = item.title,
                    lastUsage = item.lastUsage,
                    coverUrl = item.coverUrl,
                    coverRatio = item.coverRatio,
                    publishDate = item.publishDate,
                    defaultCoverId = item.defaultCoverId,
                    needRefresh = item.needRefresh(),
                    isPurchased = item.isPurchased,
                    isDownloaded = item.isDownloaded,
                    isHiddenInLibrary = item.isHiddenInLibrary,
                    isHideableFromLibrary = item.isHideableFromLibrary,
                    subtitle = null,
                    addedToFavoritesTime = null
                )
                is Book -> MediaListItem.Item.Book(
                    id = item.id,
                    title = item.title,
                    lastUsage = item.lastUsage,
                    coverUrl = item.coverUrl,
                    coverRatio = item.coverRatio,
                    publishDate = item.publishDate,
                    defaultCoverId = item.defaultCoverId,
                    needRefresh = item.needRefresh(),
                    isPurchased = item.isPurchased,
                    isDownloaded = item.isDownloaded,
                    isHiddenInLibrary = item.isHiddenInLibrary,
                    isHideableFromLibrary = item.isHideableFromLibrary,
                    subtitle = null,
                    addedToFavoritesTime = null
                )
                is Magazine -> MediaListItem.Item.Magazine(
                    id = item.id,
                    title = item.title,
                    lastUsage = item.lastUsage,
                    coverUrl = item.coverUrl,
                    coverRatio = item.coverRatio,
                    publishDate = item.publishDate,
                    defaultCoverId = item.defaultCoverId,
                    needRefresh = item.needRefresh(),
                    isPurchased = item.isPurchased,
                    isDownloaded = item.isDownloaded,
                    isHiddenInLibrary = item.isHiddenInLibrary,
                    isHideableFromLibrary = item.isHideableFromLibrary,
                    subtitle = null,
                    addedToFavoritesTime = null,
                    releaseTitle = item.subtitle
                )
                is Audiobook -> MediaListItem.Item.Audiobook(
                    id = item.id,
                    title = item.title,
                    lastUsage = item.lastUsage,
                    coverUrl = item.coverUrl,
                    coverRatio = item.coverRatio,
                    publishDate = item.getPublishDate(),
                    defaultCoverId = item.defaultCoverId,
                    needRefresh = item.needRefresh(),
                    isPurchased = item.isPurchased,
                    isDownloaded = item.isDownloaded,
                    isHiddenInLibrary = item.isHiddenInLibrary,
                    isHideableFromLibrary = item.isHideableFromLibrary,
                    subtitle = null,
                    addedToFavoritesTime = null
                )
                else -> throw NotImplementedError()
            }.also { it.item = item }
        }
    }

    /**
     * combine emits whenever either the sort order or itemsState changes, so a new order re-sorts
     * the held items without reloading them. flowOn moves the itemsState pipeline, including its
     * subscription and completion hooks, onto Dispatchers.IO.
     */
    override fun observeSubLibraryItems(type: MySubLibraryType): Flow<RepositoryResult<List<MediaListItem>>> =
        combine(sortOrder, itemsState.onSubscription {
            // This runs once the collector is subscribed to itemsState, so the Loading, Success or
            // Error that this load produces is delivered to it. The event job starts only after
            // the load call returns.
            itemsState.updateHiddenSubLibraryFromSource(type, loadHiddenSubLibraryItemsUseCase)
            startHiddenItemsChangedEventJob(type)
        }.onCompletion {
            // This runs when collection ends, whether by cancellation or error. Resetting to
            // Loading means the next subscriber, possibly for another type, does not briefly see
            // the previous type's items.
            hiddenItemsJob?.cancel()
            hiddenItemsJob = null
            itemsState.value = RepositoryResult.Loading
        }.flowOn(Dispatchers.IO)) { order, items ->
            when (items) {
                is RepositoryResult.Success -> {
                    // Entities are mapped before sorting, so sortByOrder works on MediaListItem
                    // fields. An unknown entity type throws and ends the combined flow.
                    val itemsList = items.data.map { item ->
                        when (item) {
                            is Rbt -> MediaListItem.Item.Rbt(
                                id = item.id,
                                title = item.title,
                                lastUsage = item.lastUsage,
                                coverUrl = item.coverUrl,
                                coverRatio = item.coverRatio,
                                publishDate = item.publishDate,
                                defaultCoverId = item.defaultCoverId,
                                needRefresh = item.needRefresh(),
                                isPurchased = item.isPurchased,
                                isDownloaded = item.isDownloaded,
                                isHiddenInLibrary = item.isHiddenInLibrary,
                                isHideableFromLibrary = item.isHideableFromLibrary,
                                subtitle = null,
                                addedToFavoritesTime = null
                            )
                            is Book -> MediaListItem.Item.Book(
                                id = item.id,
                                title = item.title,
                                lastUsage = item.lastUsage,
                                coverUrl = item.coverUrl,
                                coverRatio = item.coverRatio,
                                publishDate = item.publishDate,
                                defaultCoverId = item.defaultCoverId,
                                needRefresh = item.needRefresh(),
                                isPurchased = item.isPurchased,
                                isDownloaded = item.isDownloaded,
                                isHiddenInLibrary = item.isHiddenInLibrary,
                                isHideableFromLibrary = item.isHideableFromLibrary,
                                subtitle = null,
                                addedToFavoritesTime = null
                            )
                            is Magazine -> MediaListItem.Item.Magazine(
                                id = item.id,
                                title = item.title,
                                lastUsage = item.lastUsage,
                                coverUrl = item.coverUrl,
                                coverRatio = item.coverRatio,
                                publishDate = item.publishDate,
                                defaultCoverId = item.defaultCoverId,
                                needRefresh = item.needRefresh(),
                                isPurchased = item.isPurchased,
                                isDownloaded = item.isDownloaded,
                                isHiddenInLibrary = item.isHiddenInLibrary,
                                isHideableFromLibrary = item.isHideableFromLibrary,
                                subtitle = null,
                                addedToFavoritesTime = null,
                                releaseTitle = item.subtitle
                            )
                            is Audiobook -> MediaListItem.Item.Audiobook(
                                id = item.id,
                                title = item.title,
                                lastUsage = item.lastUsage,
                                coverUrl = item.coverUrl,
                                coverRatio = item.coverRatio,
                                publishDate = item.getPublishDate(),
                                defaultCoverId = item.defaultCoverId,
                                needRefresh = item.needRefresh(),
                                isPurchased = item.isPurchased,
                                isDownloaded = item.isDownloaded,
                                isHiddenInLibrary = item.isHiddenInLibrary,
                                isHideableFromLibrary = item.isHideableFromLibrary,
                                subtitle = null,
                                addedToFavoritesTime = null
                            )
                            else -> throw NotImplementedError()
                        }.also { it.item = item }
                    }.sortByOrder(order)

                    // An empty list sets this to null. Otherwise it takes the cover of whatever
                    // item the current order puts first, so changing the order can change the
                    // value exposed by observeTitle.
                    firstCoverUrl.value = itemsList.firstOrNull()?.coverUrl

                    RepositoryResult.Success(itemsList)
                }
                is RepositoryResult.Error -> RepositoryResult.Error(items.type)
                // An Error keeps only its type and a Loading passes through unchanged, so
                // firstCoverUrl keeps its previous value in both cases.
                RepositoryResult.Loading -> RepositoryResult.Loading
            }
        }

    /**
     * Only writes to libraryRepository; the sortOrder field is not set here. Observers see the new
     * order only when getGroupsFlow emits it.
     */
    override suspend fun setSortOrder(order: MediaListSortOrder) {
        libraryRepository.updateSubLibrarySortOrder(order)
    }

    override fun observeSortOrder(): StateFlow<MediaListSortOrder> = sortOrder

    /**
     * Example: for A with isHiddenInLibrary true and B with it false, A is added to the held list
     * and B is removed by id. setSubLibraryType then reloads from the use case, which can replace
     * the patched list.
     */
    override suspend fun onFilteredItemsChanged(items: List<ItemInterface>, subLibraryType: MySubLibraryType) {
        items.forEach { item ->
            when(item.isHiddenInLibrary) {
                true -> itemsState.addItem(item)
                false -> itemsState.removeItemById(item.id)
            }
        }

        setSubLibraryType(subLibraryType)
    }
}
