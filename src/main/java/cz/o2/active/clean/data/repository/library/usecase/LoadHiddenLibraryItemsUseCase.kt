/*
 * Loads the whole library from the remote source, reconciles it with downloaded content and
 * returns only the items flagged as hidden in the library. The work runs on the IO dispatcher. A
 * network error is passed on with its type unchanged. On success, deleteDownloadedItem is called
 * on every item, then the downloaded audiobooks are merged in with mergeAudiobookDiscs, and only
 * then is the list filtered.
 */
package cz.o2.active.clean.data.repository.library.usecase

import com.gardenex.kit.common.data.model.result.ErrorType
import com.gardenex.kit.common.data.model.result.Result
import com.gardenex.kit.media.domain.audiobook.usecase.GetAllDownloadedAudiobookMediaItemsUseCase
import cz.o2.active.clean.data.repository.item.common.mapper.deleteDownloadedItem
import cz.o2.active.clean.data.repository.item.common.mapper.mergeAudiobookDiscs
import cz.o2.active.clean.data.source.remote.items.library.model.response.LibraryItemsResponseDto
import cz.o2.active.clean.domain.source.remote.items.library.LibraryRemoteDataSource
import cz.o2.active.entities.Audiobook
import cz.o2.active.entities.ItemInterface
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadHiddenLibraryItemsUseCase @Inject constructor(
    private val libraryRemoteDataSource: LibraryRemoteDataSource,
    private val getAllDownloadedAudiobooksUseCase: GetAllDownloadedAudiobookMediaItemsUseCase
) {

    suspend operator fun invoke(): Result<List<ItemInterface>, ErrorType.Network> {
        return withContext(Dispatchers.IO) {
            when (val result = libraryRemoteDataSource.getLibraryItems()) {
                is Result.Error -> Result.Error(result.type)
                is Result.Success -> {
                    val items = result.data.itemsDto

                    // This runs on every fetched item, hidden or not, before filtering, so it also
                    // reaches items this call will not return.
                    items.forEach { item ->
                        item.deleteDownloadedItem()
                    }

                    // Downloaded audiobooks are read after each item's deleteDownloadedItem call,
                    // so the merge sees local state as it is after those calls.
                    val downloadedAudiobooks = getAllDownloadedAudiobooksUseCase.getAllDownloadedMediaItems(
                        Audiobook::class.java
                    )
                    items.mergeAudiobookDiscs(downloadedAudiobooks)

                    // Filtering keeps the server order; an empty response or one with no hidden
                    // items yields Success with an empty list, not an error.
                    val filteredItems = items.filter {
                        it.isHiddenInLibrary
                    }
                    Result.Success(filteredItems)
                }
            }
        }
    }
}
