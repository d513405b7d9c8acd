/*
 * Loads the items of one group within the library, such as a series, an author or a periodical.
 * Books and audiobooks reuse loadAudiobooks on the IO dispatcher, and the result is then filtered
 * locally by the ids in groupBy according to the grouping type. Magazines instead request the
 * items of a single periodical from the remote source. When offline with a session, they fall back
 * to the downloaded magazines of that periodical. Any other B throws NotImplementedError.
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
import cz.o2.active.entities.ItemInterface
import cz.o2.active.entities.Magazine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend inline fun <reified B : ItemInterface> loadSubLibraryItems(
    loadSubLibraryItemsUseCase: LoadSubLibraryItemsUseCase,
    groupBy: List<String>,
    type: MediaListGroupType
): Result<List<ItemInterface>, ErrorType.Network> {

    if (B::class.java == Book::class.java || B::class.java == Audiobook::class.java) {

        // The whole library load, including its offline fallback, runs on Dispatchers.IO, and its
        // success list is already free of hidden items.
        val loadedItems = withContext(Dispatchers.IO) { loadAudiobooks<B>(loadSubLibraryItemsUseCase.loadLibraryItemsUseCase) }

        return if (loadedItems is Result.Success) {

            val mappedAndFilteredItems =
                loadedItems.data
                    .filter {
                        if (it is Magazine) {
                            // Magazines are matched by their periodical id
                            groupBy.contains(it.periodical.id)
                        } else {
                            when (type) {
                                // The exception is thrown inside the filter lambda, so NONE fails
                                // only when the loaded list has at least one non-magazine item; an
                                // empty list gives an empty success.
                                MediaListGroupType.NONE -> throw IllegalStateException("SubLibrary is intended for group items only")

                                MediaListGroupType.BY_SERIES -> {
                                    if (it is Book) {
                                        // An item without a series or series id is excluded.
                                        it.series?.id?.let { serialId -> groupBy.contains(serialId) } ?: false
                                    } else {
                                        (it as? Audiobook)?.series?.id?.let { serialId -> groupBy.contains(serialId) }
                                            ?: false
                                    }
                                }

                                // Every id in groupBy must be among the item's author ids. With
                                // groupBy [a1, a2], a book by a1 and a2 is kept and a book by a1
                                // alone is dropped. An empty groupBy keeps every book and
                                // audiobook.
                                MediaListGroupType.BY_AUTHOR -> {
                                    when (it) {
                                        is Book -> {

                                            // Doesn't display books if doesn't have all authors
                                            it.authors.map { it.id }.containsAll(groupBy)
                                        }

                                        is Audiobook -> it.authors.map { it.id }.containsAll(groupBy)
                                        else -> false
                                    }
                                }

                                else -> false
                            }
                        }
                    }

            Result.Success(mappedAndFilteredItems)

        } else {
            loadedItems as Result.Error
            // Only the error type is carried over into a new Error.
            Result.Error(loadedItems.type)
        }
    }

    // Only magazines get past this point, because the book and audiobook branch has already
    // returned.
    if (B::class.java != Magazine::class.java) TODO()

    // Magazines are loaded for the first periodical id only
    val periodicalId = groupBy.firstOrNull() ?: throw IllegalStateException("Ids list must contain at least one id")

    // Any further ids in groupBy are ignored by both the request and the offline filter.
    val itemsResult = loadSubLibraryItemsUseCase.libraryRemoteDataSource.getPeriodicalItems(LibraryPeriodicalItemsRequestDto(periodicalId))

    return if (itemsResult is Result.Success) {
        val itemsDto = itemsResult.data.itemsDto

        // deleteDownloadedItem runs on every returned item before the hidden items are dropped.
        itemsDto.forEach { it.deleteDownloadedItem() }

        Result.Success(itemsDto.mapNotNull { if (!it.isHiddenInLibrary) it as B else null })

    } else {
        // Without connectivity a signed-in user gets the downloaded magazines of the periodical instead of the error
        itemsResult as Result.Error
        val hasSession = loadSubLibraryItemsUseCase.userManager.hasSession()
        if (itemsResult.type == ErrorType.Network.Unavailable && hasSession) {

            val mappedItems =
                loadSubLibraryItemsUseCase.downloadedMagazinesUseCase.load(Magazine::class.java)
                    .filter { it.periodical.id == periodicalId }
                    .mapNotNull { if (!it.isHiddenInLibrary) it as B else null }

            // As in loadAudiobooks, an empty offline result returns the Unavailable error instead
            // of an empty success.
            if (mappedItems.isEmpty())
                itemsResult
            else {
                Result.Success(mappedItems)
            }

        } else {
            itemsResult
        }
    }
}
