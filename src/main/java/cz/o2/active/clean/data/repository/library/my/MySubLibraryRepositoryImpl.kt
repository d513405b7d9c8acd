/*
 * Keeps the items of one section of the user's library in memory and exposes them as sorted list
 * items for display. The raw entities sit in the items flow, which the load use case fills through
 * the updateSubLibraryFromSource extension. observeSubLibraryItems reloads that flow when a
 * collector subscribes and combines it with the sort order from LibraryRepository. It then maps
 * each entity to a MediaListItem and publishes the first item's cover URL. When collection ends,
 * it cancels the hidden-items job and resets items to Loading. setSubLibraryType and
 * onFilteredItemsChanged reload or patch the same flow, and findItemInSubLibrary reads its current
 * value synchronously.
 */
package cz.o2.active.clean.data.repository.library.my

import cz.o2.active.clean.data.repository.common.model.RepositoryResult
import cz.o2.active.clean.data.repository.item.common.extension.addItem
import cz.o2.active.clean.data.repository.item.common.extension.getItemById
import cz.o2.active.clean.data.repository.item.common.extension.removeItemById
import cz.o2.active.clean.data.repository.library.extension.updateSubLibraryFromSource
import cz.o2.active.clean.data.repository.library.extension.my.sortByOrder
import cz.o2.active.clean.data.repository.library.usecase.LoadSubLibraryItemsUseCase
import cz.o2.active.clean.domain.repository.library.LibraryRepository
import cz.o2.active.clean.domain.repository.library.my.MySubLibraryRepository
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
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn

/**
 * One items flow serves every MySubLibraryType: the type is only handed to the load and
 * hidden-items calls, so which type's items the flow holds depends on the latest load.
 */
class MySubLibraryRepositoryImpl @Inject constructor(
    private val libraryRepository: LibraryRepository,
    private val loadSubLibraryItemsUseCase: LoadSubLibraryItemsUseCase,
) : BaseMyLibraryRepositoryImpl<MySubLibraryType>(libraryRepository), MySubLibraryRepository {

    /**
     * Starts as Loading, so collectors see Loading until the first load result arrives;
     * observeSubLibraryItems puts it back to Loading whenever its collection completes.
     */
    private val items = MutableStateFlow<RepositoryResult<List<ItemInterface>>>(RepositoryResult.Loading)

    /**
     * Lazily starts collecting getGroupsFlow on the first subscriber and keeps that collection
     * running on its IO scope afterwards; until the repository emits, readers get
     * DATE_PUBLISHED_DESC.
     */
    private val sortOrder: StateFlow<MediaListSortOrder> =
        libraryRepository.getGroupsFlow()
            .stateIn(
                CoroutineScope(Dispatchers.IO),
                SharingStarted.Lazily,
                MediaListSortOrder.DATE_PUBLISHED_DESC
            )

    /**
     * Written only inside the combine of observeSubLibraryItems, so it stays null until that flow
     * is collected and delivers a Success; an empty Success sets it back to null.
     */
    private val coverUrl = MutableStateFlow<String?>(null)

    /**
     * Observers of this get the first sorted item's cover URL, because it returns the coverUrl
     * flow itself.
     */
    override fun observeTitle(): StateFlow<String?> = coverUrl

    override suspend fun setSubLibraryType(type: MySubLibraryType) {
        // Collectors of observeSubLibraryItems see the reloaded list through items; nothing else
        // is returned here.
        items.updateSubLibraryFromSource(type, loadSubLibraryItemsUseCase)
    }

    /**
     * Reads whatever items holds right now, so the result depends on the last load or patch, and
     * null comes back when getItemById finds no match.
     */
    override fun findItemInSubLibrary(itemId: String, type: MySubLibraryType): MediaListItem.Item? {
        val item = items.getItemById(itemId) ?: return null
        // Each entity class maps to its matching MediaListItem.Item subclass with subtitle and
        // addedToFavoritesTime set to null; Magazine's subtitle goes into releaseTitle and
        // Audiobook's date comes from getPublishDate().
        val result = when (item) {
            is Rbt -> MediaListItem.Item.Rbt(
                id = item.id,
                title = item.title,
                coverUrl = item.coverUrl,
                lastUsage = item.lastUsage,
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
                coverUrl = item.coverUrl,
                lastUsage = item.lastUsage,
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
                coverUrl = item.coverUrl,
                lastUsage = item.lastUsage,
                coverRatio = item.coverRatio,
                publishDate = item.publishDate,
                defaultCoverId = item.defaultCoverId,
                releaseTitle = item.subtitle,
                needRefresh = item.needRefresh(),
                isPurchased = item.isPurchased,
                isDownloaded = item.isDownloaded,
                isHiddenInLibrary = item.isHiddenInLibrary,
                isHideableFromLibrary = item.isHideableFromLibrary,
                subtitle = null,
                addedToFavoritesTime = null
            )
            is Audiobook -> MediaListItem.Item.Audiobook(
                id = item.id,
                title = item.title,
                coverUrl = item.coverUrl,
                lastUsage = item.lastUsage,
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
            else -> {
                // Any other ItemInterface type throws here, so a new entity kind needs a branch in
                // this method and in observeSubLibraryItems, or lookups and list updates for it
                // fail.
                throw NotImplementedError()
            }
        }
        // Attaches the source entity to the mapped item, so callers get it alongside the copied
        // fields.
        result.item = item
        return result
    }

    /**
     * Cold per collector: every new collection runs the onStart load again, and every completion
     * runs the reset.
     */
    override fun observeSubLibraryItems(type: MySubLibraryType): Flow<RepositoryResult<List<MediaListItem>>> {
        val localFlow = items
            .onStart {
                // Runs before items is collected, so each subscription triggers a load for type
                // and then starts the hidden-items job; because items is a StateFlow, the
                // collector then begins from its current value.
                items.updateSubLibraryFromSource(type, loadSubLibraryItemsUseCase)
                startHiddenItemsChangedEventJob(type)
            }
            .onCompletion {
                // Runs on normal end, error or cancellation alike, stopping the hidden-items job
                // that onStart started.
                hiddenItemsJob?.cancel()
                hiddenItemsJob = null
                // Resets the shared items so the next subscriber starts from Loading instead of
                // the previous list; findItemInSubLibrary returns nothing found until a new load
                // succeeds.
                items.value = RepositoryResult.Loading
            }
            .flowOn(Dispatchers.IO)
        // Emits on every change of either the sort order or items, using the latest value of both;
        // since sortOrder always has a value, the first emission comes with the first items value.
        return sortOrder.combine(localFlow) { sortOrderValue, result ->
            when (result) {
                is RepositoryResult.Success -> {
                    // Example: a Success holding a Book and a Magazine becomes two mapped items,
                    // reordered by sortByOrder according to sortOrderValue.
                    val itemResults = result.data.map { item ->
                        val media = when (item) {
                            is Rbt -> MediaListItem.Item.Rbt(
                                id = item.id,
                                title = item.title,
                                coverUrl = item.coverUrl,
                                lastUsage = item.lastUsage,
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
                                coverUrl = item.coverUrl,
                                lastUsage = item.lastUsage,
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
                                coverUrl = item.coverUrl,
                                lastUsage = item.lastUsage,
                                coverRatio = item.coverRatio,
                                publishDate = item.publishDate,
                                defaultCoverId = item.defaultCoverId,
                                releaseTitle = item.subtitle,
                                needRefresh = item.needRefresh(),
                                isPurchased = item.isPurchased,
                                isDownloaded = item.isDownloaded,
                                isHiddenInLibrary = item.isHiddenInLibrary,
                                isHideableFromLibrary = item.isHideableFromLibrary,
                                subtitle = null,
                                addedToFavoritesTime = null
                            )
                            is Audiobook -> MediaListItem.Item.Audiobook(
                                id = item.id,
                                title = item.title,
                                coverUrl = item.coverUrl,
                                lastUsage = item.lastUsage,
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
                            else -> {
                                // Same failure as in findItemInSubLibrary: one unmapped entity
                                // type fails the whole flow instead of being skipped.
                                throw NotImplementedError()
                            }
                        }
                        // Same attachment as in findItemInSubLibrary, so list items carry their
                        // source entity.
                        media.item = item
                        media
                    }.sortByOrder(sortOrderValue)
                    // Updated on each Success emission, including re-sorts; Loading and Error pass
                    // through below without touching coverUrl.
                    coverUrl.value = itemResults.firstOrNull()?.coverUrl
                    RepositoryResult.Success(itemResults)
                }
                is RepositoryResult.Loading -> result
                is RepositoryResult.Error -> result
            }
        }
    }

    override suspend fun setSortOrder(sortOrder: MediaListSortOrder) {
        // Nothing here writes sortOrder; a change reaches the combine only if getGroupsFlow emits
        // the updated order.
        libraryRepository.updateSubLibrarySortOrder(sortOrder)
    }

    /**
     * Returns the shared StateFlow; the first collector here or in observeSubLibraryItems starts
     * its upstream.
     */
    override fun observeSortOrder() = sortOrder

    // Hidden items are dropped from the local list, visible ones are (re)added, then the list is reloaded.
    override suspend fun onFilteredItemsChanged(items: List<ItemInterface>, type: MySubLibraryType) {
        // The parameter shadows the field, hence this.items for the local flow.
        items.forEach { item ->
            if (item.isHiddenInLibrary()) {
                // Each change is applied to the current list immediately, so collectors may see
                // these intermediate lists before the reload finishes.
                this.items.removeItemById(item.id)
            } else {
                this.items.addItem(item)
            }
        }
        // A full reload for type follows the patches and replaces whatever they produced with the
        // source's list.
        setSubLibraryType(type)
    }
}
