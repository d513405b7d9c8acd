/*
 * Loads audiobook lists for the TV code. fetchLibrary asks the library remote source through
 * LoadLibraryItemsUseCase on the IO dispatcher and reconciles the result with audiobooks already
 * stored on the device. It returns them sorted by Item.LastUsedComparator, or an empty list when
 * the result stays an error. getAudiobooksLiveData and fetchRecommended send the same loadItems
 * request through AudiobooksApi: the first returns the listener's LiveData for observing, and the
 * second suspends until its listener resumes the continuation.
 */
package cz.o2.active.clean.tv.data

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.gardenex.kit.common.data.model.result.ErrorType
import com.gardenex.kit.common.data.model.result.Result
import cz.o2.active.api.responses.AudiobooksListingResponse
import cz.o2.active.clean.data.repository.item.common.mapper.deleteDownloadedItem
import cz.o2.active.clean.data.repository.item.common.mapper.mergeAudiobookDiscs
import cz.o2.active.clean.data.repository.library.mapper.collectNewInstantAudiobooks
import cz.o2.active.clean.data.repository.library.usecase.LoadLibraryItemsUseCase
import cz.o2.active.clean.data.source.remote.items.common.model.ItemDto
import cz.o2.active.clean.data.source.remote.items.library.model.request.LibraryItemsRequestDto
import cz.o2.active.clean.tv.domain.NetworkDataSource
import cz.o2.active.entities.Audiobook
import cz.o2.active.entities.Item
import cz.o2.domobilu.api.AudiobooksApi
import cz.o2.domobilu.api.listeners.CoroutineOnLoadItemsListener
import cz.o2.domobilu.api.listeners.LiveDataOnLoadItemsListener
import javax.inject.Inject
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Deprecated("")
class NetworkDataSourceImpl @Inject constructor(
    private val libraryApi: AudiobooksApi,
    private val loadLibraryItemsUseCase: LoadLibraryItemsUseCase
) : NetworkDataSource {

    override suspend fun fetchLibrary(): List<Audiobook> {
        return withContext(Dispatchers.IO) {
            val libraryItems = loadLibraryItemsUseCase.libraryRemoteDataSource.getItems(
                LibraryItemsRequestDto(ItemDto.Type.AUDIOBOOK)
            )
            // The when yields a Result that the let below unwraps. The Error branch can turn into
            // a Success built from local data, so a Network.Unavailable error with a session and
            // at least one visible download still produces a list.
            when (libraryItems) {
                is Result.Error -> {
                    // Offline with a session: fall back to the audiobooks stored on the device
                    if (loadLibraryItemsUseCase.userManager.hasSession() && libraryItems.type == ErrorType.Network.Unavailable) {
                        val downloadedAudiobooks =
                            loadLibraryItemsUseCase.getAllDownloadedAudiobooksUseCase.getAllDownloadedMediaItems(
                                Audiobook::class.java
                            )
                        val mappedItems =
                            downloadedAudiobooks.filter { !it.isHiddenInLibrary }.map { it as Audiobook }
                        // An empty offline list keeps the original error, which the let below maps
                        // to emptyList, the same outcome as an empty success.
                        if (mappedItems.isNotEmpty()) {
                            Result.Success(mappedItems)
                        } else {
                            libraryItems
                        }
                    } else {
                        libraryItems
                    }
                }
                is Result.Success -> {
                    val libraryItemsDto = libraryItems.data.itemsDto
                    // Runs deleteDownloadedItem on every remote DTO before the downloaded
                    // audiobooks are read, so the list read next reflects whatever that pass
                    // changes.
                    libraryItemsDto.forEach { it.deleteDownloadedItem() }
                    val alreadyDownloadedAudiobooks =
                        loadLibraryItemsUseCase.getAllDownloadedAudiobooksUseCase.getAllDownloadedMediaItems(
                            Audiobook::class.java
                        )
                    // Merging and collecting both use the same downloaded snapshot.
                    // mergeAudiobookDiscs runs first on the DTO list, so
                    // collectNewInstantAudiobooks works on the merged DTOs.
                    libraryItemsDto.mergeAudiobookDiscs(alreadyDownloadedAudiobooks)
                    val newInstantAudiobooks =
                        libraryItemsDto.collectNewInstantAudiobooks(alreadyDownloadedAudiobooks)
                    // The flag is set from the list before the hidden filter, so it is true even
                    // when every audiobook is hidden and the returned list ends up empty.
                    loadLibraryItemsUseCase.userManager.hasAudiobooksLibrary =
                        newInstantAudiobooks.isNotEmpty()
                    Result.Success(newInstantAudiobooks.filter { !it.isHiddenInLibrary }
                        .map { it as Audiobook })
                }
            }
        }.let { result ->
            when (result) {
                is Result.Success -> result.data.sortedWith(Item.LastUsedComparator())
                is Result.Error -> emptyList()
            }
        }
    }

    /**
     * Results reach the caller only through the listener's LiveData, which this method returns
     * after handing the listener to loadItems.
     */
    override fun getAudiobooksLiveData(): MutableLiveData<kotlin.Result<List<Audiobook>>> {
        val listener = LiveDataOnLoadItemsListener<Audiobook>()
        val builder = Uri.Builder()
        // appendEncodedPath adds the text without percent-encoding, so the slash stays a path
        // separator.
        builder.appendEncodedPath("audiobooks/categories")
        libraryApi.loadItems(
            builder,
            AudiobooksListingResponse::class.java,
            "999999",
            0,
            50,
            listener
        )
        return listener.liveData
    }

    override suspend fun fetchRecommended(): List<Audiobook> {
        // Suspends until CoroutineOnLoadItemsListener resumes the continuation it was given. The
        // request is identical to the one in getAudiobooksLiveData; only the way results are
        // delivered differs, and the ArrayList is returned as a List.
        return suspendCoroutine<ArrayList<Audiobook>> { continuation ->
            val listener = CoroutineOnLoadItemsListener<Audiobook>(continuation)
            val builder = Uri.Builder()
            builder.appendEncodedPath("audiobooks/categories")
            libraryApi.loadItems(
                builder,
                AudiobooksListingResponse::class.java,
                "999999",
                0,
                50,
                listener
            )
        }
    }
}
