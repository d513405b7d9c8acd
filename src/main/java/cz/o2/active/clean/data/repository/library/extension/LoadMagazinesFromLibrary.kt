/*
 * Fetches the library items of one type from the remote source and returns them without the items
 * hidden in the library. On success, every remote item goes through deleteDownloadedItem.
 * Downloaded magazines or audiobooks are then merged into the list. On a network error, it falls
 * back to downloaded items of the same type, but only if the error is Unavailable and the user has
 * a session. Any other type than Book, Magazine or Audiobook throws NotImplementedError.
 */
package cz.o2.active.clean.data.repository.library.extension

import com.gardenex.kit.common.data.model.result.ErrorType
import com.gardenex.kit.common.data.model.result.Result
import cz.o2.active.clean.data.repository.item.common.mapper.deleteDownloadedItem
import cz.o2.active.clean.data.repository.item.common.mapper.syncDownloadedAudiobooks
import cz.o2.active.clean.data.repository.library.mapper.mergeAudiobooks
import cz.o2.active.clean.data.repository.library.mapper.mergeMagazines
import cz.o2.active.clean.data.repository.library.usecase.LoadLibraryItemsUseCase
import cz.o2.active.clean.data.source.remote.items.common.model.ItemDto
import cz.o2.active.clean.data.source.remote.items.library.model.request.LibraryItemsRequestDto
import cz.o2.active.entities.Audiobook
import cz.o2.active.entities.Book
import cz.o2.active.entities.Item
import cz.o2.active.entities.Magazine

/**
 * Load library items of type of `T` with online access and fallback to downloaded items if
 * there is no network and the user has a session.
 * Ensures that downloaded items which synchronized in library are removed from memory.
 */
internal suspend inline fun <reified T : Item> loadMagazinesFromLibrary(
    useCase: LoadLibraryItemsUseCase
): Result<List<T>, ErrorType.Network> {

    // The request type comes from the reified T at each inlined call site, so an unsupported T
    // throws before any network call is made.
    val type = when (T::class) {
        Book::class -> ItemDto.Type.BOOK
        Magazine::class -> ItemDto.Type.MAGAZINE
        Audiobook::class -> ItemDto.Type.AUDIOBOOK
        else -> throw NotImplementedError()
    }

    when (val result = useCase.libraryRemoteDataSource.getItems(LibraryItemsRequestDto(type = type))) {
        is Result.Success -> {
            // apply returns the same list, so deleteDownloadedItem runs on each remote item while
            // items still holds the full remote list.
            val items = result.data.itemsDto.apply { forEach { it.deleteDownloadedItem() } }

            val userManager = useCase.userManager
            // Downloaded magazines and audiobooks are merged into the online library
            val mergedItems = when (T::class) {
                Magazine::class -> items.mergeMagazines(useCase.downloadedMagazinesUseCase(Magazine::class.java))
                Audiobook::class -> {
                    // The downloaded audiobooks are fetched once and used for both the sync and
                    // the merge, so both steps see the same list.
                    val downloadedAudiobooks = useCase.getAllDownloadedAudiobooksUseCase(
                        Audiobook::class.java
                    )
                    items.syncDownloadedAudiobooks(downloadedAudiobooks)
                    items.mergeAudiobooks(downloadedAudiobooks).also {
                        // The flag is set before hidden items are removed, so a library holding
                        // only hidden audiobooks still counts as non-empty.
                        userManager.hasAudiobooksInLibrary = it.isNotEmpty()
                    }
                }
                else -> items
            }

            // Because T is reified, the cast is checked and an element of another type would throw
            // ClassCastException.
            val filteredItems = mergedItems
                .mapNotNull { if (it.isHiddenInLibrary) null else it as T }

            return Result.Success(filteredItems)
        }
        is Result.Error -> {
            val hasSession = useCase.userManager.hasSession()
            if (result.type == ErrorType.Network.Unavailable &&
                hasSession
            ) {
                val items = when (T::class) {
                    Book::class -> useCase.downloadedBooksUseCase(Book::class.java)
                    Magazine::class -> useCase.downloadedMagazinesUseCase(Magazine::class.java)
                    Audiobook::class -> useCase.getAllDownloadedAudiobooksUseCase(
                        Audiobook::class.java
                    )
                    else -> throw NotImplementedError()
                }.mapNotNull { if (it.isHiddenInLibrary) null else it as T }

                // If no visible downloaded item remains, the original Unavailable error is
                // returned instead of an empty success.
                return when {
                    !items.isNullOrEmpty() -> Result.Success(items)
                    else -> result
                }
            }

            return result
        }
    }
}
