/*
 * Loads the items of one library group, picked by the reified item type, on the IO dispatcher.
 * Books and audiobooks come from the whole library and are narrowed by filterSubLibrary to the
 * group's series or authors. Magazines are fetched from the remote source for a single periodical,
 * and only those not hidden in the library are kept through visibleBooks. If that fetch fails as
 * unavailable while the user has a session, the downloaded magazines of the same periodical are
 * returned instead.
 */
package cz.o2.active.clean.data.repository.library.extension

import com.gardenex.kit.common.data.model.result.ErrorType
import com.gardenex.kit.common.data.model.result.Result
import cz.o2.active.clean.data.repository.item.common.mapper.deleteDownloadedItem
import cz.o2.active.clean.data.repository.library.usecase.LoadSubLibraryItemsUseCase
import cz.o2.active.clean.data.source.remote.items.library.model.request.LibraryPeriodicalItemsRequestDto
import cz.o2.active.clean.presentation.medialist.model.MediaListGroupType
import cz.o2.active.entities.Audiobook
import cz.o2.active.entities.Book
import cz.o2.active.entities.Item
import cz.o2.active.entities.ItemInterface
import cz.o2.active.entities.Magazine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * T must be reified because the branch is chosen by comparing T::class.java, and the caller gets
 * back a Result whose data is an untyped list.
 */
suspend inline fun <reified T : Any> LoadSubLibraryItemsUseCase.loadSubLibraryItems(ids: List<String>, groupType: MediaListGroupType): Result<*, ErrorType.Network> {
    return withContext(Dispatchers.IO) {
        when (T::class.java) {
            Book::class.java,
            Audiobook::class.java -> withContext(Dispatchers.IO) {
                loadLibraryItemsUseCase
                    .loadLibraryItems<T>()
            }.filterSubLibrary(ids, groupType)
            Magazine::class.java -> {
                // Only the first id is read, as the periodical id; an empty list throws before any
                // request is made.
                val periodicalId = (ids.firstOrNull() ?: throw IllegalStateException("Ids list must contain at least one id"))
                val result = libraryRemoteDataSource
                    .getPeriodicalItems(LibraryPeriodicalItemsRequestDto(periodicalId))
                when (result) {
                    is Result.Success -> {
                        val items = result.data.itemsDto
                        // Each fetched item goes through deleteDownloadedItem before the visible
                        // ones are wrapped in the success.
                        items.forEach { it.deleteDownloadedItem() }
                        Result.Success(items.visibleBooks())
                    }
                    is Result.Error -> {
                        val isLoggedIn = userManager.hasSession()
                        // Offline with a session: fall back to the downloaded magazines of this periodical
                        when (result.type == ErrorType.Network.Unavailable && isLoggedIn) {
                            true -> {
                                val magazines =
                                    downloadedMagazinesUseCase.getDownloadedItems(Magazine::class.java).filter {
                                        it.periodical.id == periodicalId }
                                        .visibleBooks()
                                // An empty fallback returns the original error, so the caller
                                // still sees Unavailable rather than an empty success.
                                if (magazines.isNotEmpty()) {
                                    Result.Success(magazines)
                                } else {
                                    result
                                }
                            }
                            else -> result
                        }
                    }
                }
            }
            else -> TODO()
        }
    }
}

@PublishedApi
internal fun Result<*, ErrorType.Network>.filterSubLibrary(libraryIds: List<String>, groupType: MediaListGroupType): Result<*, ErrorType.Network> {
    return when (this) {
        is Result.Success -> {
            val itemInterfaces = this.data as List<ItemInterface>
            // A magazine is kept when its periodical id is among libraryIds; books and audiobooks
            // are matched by series or author, depending on groupType.
            val filteredList = itemInterfaces.filter { ii ->
                when (ii) {
                    is Magazine -> {
                        ii.periodical.id in libraryIds
                    }
                    is Book -> {
                        when (groupType) {
                            MediaListGroupType.NONE -> throw IllegalStateException("SubLibrary is intended for group items only")
                            // An item with no series yields null, which is never among the ids, so
                            // it is dropped.
                            MediaListGroupType.BY_SERIES -> ii.series?.id in libraryIds
                            // Every requested id must be an author of the item: with ids ["7",
                            // "9"], a book by authors 7, 9 and 12 is kept, while a book by 7 alone
                            // is dropped.
                            MediaListGroupType.BY_AUTHOR -> ii.authors.map { it.id }.containsAll(libraryIds)
                            else -> false
                        }
                    }
                    is Audiobook -> {
                        when (groupType) {
                            MediaListGroupType.NONE -> throw IllegalStateException("SubLibrary is intended for group items only")
                            MediaListGroupType.BY_SERIES -> ii.series?.id in libraryIds
                            MediaListGroupType.BY_AUTHOR -> ii.authors.map { it.id }.containsAll(libraryIds)
                            else -> false
                        }
                    }
                    else -> {
                        // Under NONE, a book, an audiobook or any other non-magazine item throws,
                        // but a magazine does not, and an empty list passes without error.
                        if (groupType == MediaListGroupType.NONE) {
                            throw IllegalStateException("SubLibrary is intended for group items only")
                        }
                        false
                    }
                }
            }
            Result.Success(filteredList)
        }
        is Result.Error -> Result.Error(this.type)
    }
}

@PublishedApi
internal fun Iterable<Item>.visibleBooks(): List<Book> {
    // Items hidden in the library are dropped, and each remaining item is cast to Book.
    return mapNotNull { if (it.isHiddenInLibrary().not()) it as Book else null }
}
