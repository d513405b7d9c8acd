/*
 * Fetches the library for one item kind, chosen by the reified type B, and combines the remote
 * list with what is stored on the device before dropping items hidden in the library. B decides
 * both the request type and which downloaded-items use case on LoadLibraryItemsUseCase is used.
 * When the network is unavailable and a session exists, downloaded items replace the error. Any
 * other error is returned unchanged.
 */
package cz.o2.active.clean.data.repository.library.extension

import com.gardenex.kit.common.data.model.result.ErrorType
import com.gardenex.kit.common.data.model.result.Result
import cz.o2.active.clean.data.repository.item.common.mapper.deleteDownloadedItem
import cz.o2.active.clean.data.repository.item.common.mapper.mergeAudiobookDiscs
import cz.o2.active.clean.data.repository.library.mapper.collectNewInstantAudiobooks
import cz.o2.active.clean.data.repository.library.mapper.mergeMagazines
import cz.o2.active.clean.data.repository.library.usecase.LoadLibraryItemsUseCase
import cz.o2.active.clean.data.source.remote.items.common.model.ItemDto
import cz.o2.active.clean.data.source.remote.items.library.model.request.LibraryItemsRequestDto
import cz.o2.active.entities.Audiobook
import cz.o2.active.entities.Book
import cz.o2.active.entities.ItemInterface
import cz.o2.active.entities.Magazine

internal suspend inline fun <reified B : ItemInterface> loadAudiobooks(loadLibraryItemsUseCase: LoadLibraryItemsUseCase): Result<List<ItemInterface>, ErrorType.Network> {

    val type =
        when (B::class.java) {
            Book::class.java -> ItemDto.Type.BOOK
            Magazine::class.java -> ItemDto.Type.MAGAZINE
            Audiobook::class.java -> ItemDto.Type.AUDIOBOOK
            else -> TODO()
        }

    val itemsResult = loadLibraryItemsUseCase.libraryRemoteDataSource.getItems(LibraryItemsRequestDto(type))

    return if (itemsResult is Result.Success) {
        val itemsDto = itemsResult.data.itemsDto

        var mappedItems: List<ItemInterface>

        // deleteDownloadedItem runs on every returned item before any merging, so the merge steps
        // below work on the list after that call.
        itemsDto.forEach { it.deleteDownloadedItem() }

        mappedItems = itemsDto

        // Books get no merging. Magazines are merged with the downloaded magazines, and audiobooks
        // with all downloaded audiobooks.
        when (B::class.java) {
            Magazine::class.java -> {
                mappedItems = mappedItems.mergeMagazines(loadLibraryItemsUseCase.downloadedMagazinesUseCase.getDownloadedItems(Magazine::class.java))
            }
            Audiobook::class.java -> {

                val downloadedAudiobooks = loadLibraryItemsUseCase.getAllDownloadedAudiobooksUseCase.getAllDownloadedMediaItems(Audiobook::class.java)
                mappedItems.mergeAudiobookDiscs(downloadedAudiobooks)

                mappedItems = mappedItems.collectNewInstantAudiobooks(downloadedAudiobooks)
                // The flag is set from the list before hidden items are removed, so it is true
                // even when every audiobook is hidden in the library.
                loadLibraryItemsUseCase.userManager.hasAudiobooksLibrary = mappedItems.isNotEmpty()
            }
        }

        // Keep only items that are not hidden in library
        mappedItems = mappedItems.mapNotNull { if (!it.isHiddenInLibrary) it as B else null }

        Result.Success(mappedItems)

    } else {
        // Without connectivity a signed-in user gets the downloaded items instead of the error
        itemsResult as Result.Error
        val hasSession = loadLibraryItemsUseCase.userManager.hasSession()
        // Only an Unavailable error with an active session falls back to downloads; any other
        // error type, or no session, returns the original error.
        if (itemsResult.type == ErrorType.Network.Unavailable && hasSession) {

            val downloadedItems =
                when (B::class.java) {
                    Book::class.java -> loadLibraryItemsUseCase.downloadedBooksUseCase.getDownloadedItems(Book::class.java)
                    Magazine::class.java -> loadLibraryItemsUseCase.downloadedMagazinesUseCase.getDownloadedItems(Magazine::class.java)
                    Audiobook::class.java -> loadLibraryItemsUseCase.getAllDownloadedAudiobooksUseCase.getAllDownloadedMediaItems(Audiobook::class.java)
                    else -> TODO()
                }

            // Keep only items that are not hidden in library
            val mappedItems = downloadedItems.mapNotNull { if (!it.isHiddenInLibrary) it as B else null }

            // An empty fallback list, for example when nothing is downloaded or everything is
            // hidden, returns the Unavailable error rather than an empty success.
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
