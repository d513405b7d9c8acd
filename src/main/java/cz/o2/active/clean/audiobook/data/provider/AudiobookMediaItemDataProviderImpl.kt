/*
 * Supplies audiobook data to the media layer: the library list, a deep link for an item id, and
 * single audiobooks by id. The library list comes from the remote library source on the IO
 * dispatcher, is merged with downloaded audiobooks, and falls back to downloads alone when the
 * network is unavailable. A single audiobook is looked up in three tiers: the legacy ItemApi
 * cache, then the newer media-item store, then the server. Valid purchased or instant server
 * results are stored and cached so later lookups stop at an earlier tier. The last server result
 * is also kept in loadFullItemUseCase.currentItem, which every server lookup reads first.
 */
package cz.o2.active.clean.audiobook.data.provider

import com.gardenex.audiobooks.player.data.model.AudiobookId
import com.gardenex.kit.common.CoroutineResponseListener
import com.gardenex.kit.common.data.model.result.ErrorType
import com.gardenex.kit.common.data.model.result.Result
import com.gardenex.kit.common.domain.provider.AnalyticsProvider
import com.gardenex.kit.common.domain.repository.connectivity.ConnectivityRepository
import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem
import com.gardenex.kit.media.domain.audiobook.provider.AudiobookMediaItemDataProvider
import com.gardenex.kit.media.domain.audiobook.usecase.GetAudiobookMediaItemUseCase
import com.gardenex.kit.media.domain.shared.usecase.StoreMediaItemUseCase

import cz.o2.active.application.UserManager
import cz.o2.active.clean.data.repository.item.common.mapper.deleteDownloadedItem
import cz.o2.active.clean.data.repository.item.common.mapper.mergeAudiobookDiscs
import cz.o2.active.clean.data.repository.library.mapper.collectNewInstantAudiobooks
import cz.o2.active.clean.data.repository.library.usecase.LoadLibraryItemsUseCase
import cz.o2.active.clean.data.source.remote.items.common.model.ItemDto
import cz.o2.active.clean.data.source.remote.items.library.model.request.LibraryItemsRequestDto
import cz.o2.active.clean.domain.usecase.item.LoadFullItemUseCase
import cz.o2.active.clean.extension.buildDeepLink
import cz.o2.active.entities.Audiobook
import cz.o2.active.entities.Item
import cz.o2.active.entities.ItemType
import cz.o2.domobilu.api.ItemApi

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

import kotlinx.coroutines.suspendCancellableCoroutine

import java.util.concurrent.CancellationException

class AudiobookMediaItemDataProviderImpl @Inject constructor(
    private val userManager: UserManager,
    private val analyticsProvider: AnalyticsProvider,
    private val loadFullItemUseCase: LoadFullItemUseCase,
    private val storeMediaItemUseCase: StoreMediaItemUseCase,
    private val connectivityRepository: ConnectivityRepository,
    private val loadLibraryItemsUseCase: LoadLibraryItemsUseCase,
    private val getAudiobookMediaItemUseCase: GetAudiobookMediaItemUseCase,
) : AudiobookMediaItemDataProvider {

    /**
     * The link is built only from the id passed in; nothing is loaded.
     */
    override fun readItemData(id: String): String = id.buildDeepLink("audioknihy")

    /**
     * Availability depends only on having a session, not on connectivity.
     */
    override fun isAvailable(): Boolean = userManager.hasSession()

    /**
     * Returns a sorted list on success, an empty list on Result.Error, and null only when an
     * exception escapes, so callers can tell a failure apart from no data.
     */
    override suspend fun getAudiobookMediaItems(): List<AudiobookMediaItem>? {
        return try {
            val loadedItems: Result<List<Audiobook>, ErrorType> =
                withContext(Dispatchers.IO) { loadAudiobookLibraryItems() }
            // An offline request with no downloads also ends here as an empty list, because
            // loadAudiobookLibraryItems passes the original error through.
            when (loadedItems) {
                is Result.Success -> loadedItems.data.sortedWith(Item.LastUsedComparator())
                is Result.Error -> emptyList()
            }
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    override suspend fun getAudiobookMediaItem(id: AudiobookId): Audiobook? {
        // 1. try the legacy cache
        var audiobook = ItemApi.getCachedItem(ItemType.AUDIOBOOK, id.value, null) as Audiobook?
        if (audiobook != null && audiobook.isValid) {
            // An invalid legacy entry is not returned; the lookup falls through to the newer
            // store.
            return audiobook
        }

        // 2. try the new cache
        audiobook = getAudiobookMediaItemUseCase.getMediaItem(Audiobook::class.java, id.value)
        if (audiobook != null) {
            // The legacy cache is filled even when this item is invalid, so a later legacy lookup
            // may find it and still fall through.
            ItemApi.cacheItem(audiobook, null)
        }
        // These values are captured before the server step overwrites audiobook, so the analytics
        // message below can report what the store held.
        val audiobookProvidedFromCacheRepository = audiobook != null
        val discCountInCacheRepository = audiobook?.discCount
        if (audiobook != null && audiobook.isValid) {
            return audiobook
        }

        // 3. try the server
        var cancellationException: Exception? = null
        // A CancellationException is logged and rethrown here. Any other failure is kept in
        // cancellationException and becomes the cause of the exception reported below.
        try {
            // If the server step is skipped or fails, audiobook becomes null, so the store result
            // is not reused below.
            audiobook = withContext(Dispatchers.IO) { loadFullAudiobook(id.value) }
        } catch (ce: CancellationException) {
            Timber.d(ce)
            throw ce
        } catch (e: Exception) {
            Timber.e(e)
            cancellationException = e
        }
        // A valid item that is neither purchased nor instant is still returned below, but it is
        // not stored or cached.
        if (audiobook != null && audiobook.isValid && audiobook.isPurchasedOrInstant) {
            // store the loaded audiobook and put it into the legacy cache
            storeMediaItemUseCase.storeItem(
                audiobook,
                audiobook.isDownloaded,
            )
            ItemApi.cacheItem(audiobook, null)
        }

        if (audiobook != null && audiobook.isValid) {
            return audiobook
        }

        // A cause is attached only when the server step threw; a plain null result yields an
        // exception with no cause.
        val exception = if (cancellationException == null) {
            IllegalStateException("Failed to provide audiobook data")
        } else {
            IllegalStateException("Failed to provide audiobook data", cancellationException)
        }
        val discCount = audiobook?.discCount
        val isOnline = connectivityRepository.isOnline()
        // The exception is logged for diagnostics rather than thrown, and the caller gets null.
        analyticsProvider.logException(
            exception,
            "Failed to provide audiobook data (id=$id, discCount=$discCount), " +
                    "fromCacheRepository=$audiobookProvidedFromCacheRepository, " +
                    "discCountInCacheRepository=$discCountInCacheRepository, " +
                    "isValid=${audiobook?.isValid}, isOnline=$isOnline",
        )
        return null
    }

    private suspend fun loadFullAudiobook(id: String): Audiobook? {
        val fullItem = loadFullItemUseCase.currentItem
        // don't reload from the server if the current cached item is valid
        if ((fullItem is Audiobook) && (id == fullItem.id) && fullItem.isValid) {
            // A matching, valid currentItem avoids a network request; a different id or an invalid
            // item forces a reload.
            return fullItem
        }

        val fullAudiobook = withContext(Dispatchers.IO) {
            try {
                // The callback-based loadItem is turned into a suspension; the listener resumes
                // the continuation with the item or an error.
                suspendCancellableCoroutine<Item> { continuation ->
                    loadFullItemUseCase.audiobooksApi.loadItem(
                        id,
                        null,
                        // The listener's default resolver is NotImplementedResponseResolver.
                        CoroutineResponseListener(continuation),
                    )
                } as Audiobook
            } catch (e: Exception) {
                // A failed request or a non-Audiobook result (ClassCastException from the cast)
                // ends here as null.
                Timber.e(e)
                null
            }
        }
        // currentItem is overwritten even with null, so a failed load clears the previous item.
        loadFullItemUseCase.currentItem = fullAudiobook

        return fullAudiobook
    }

    /**
     * Loads audiobooks from the Library and from the Storage
     * @return the loaded audiobooks or the error of the library request
     */
    private suspend fun loadAudiobookLibraryItems(): Result<List<Audiobook>, ErrorType> =
        when (val result = loadLibraryItemsUseCase.libraryRemoteDataSource.getItems(
            LibraryItemsRequestDto(ItemDto.Type.AUDIOBOOK),
        )) {
            is Result.Success -> {
                // drop obsolete isDownloaded flag from online items
                val libraryItems = result.data.itemsDto.apply {
                    // apply returns the same list, so the flags are cleared in place on the DTOs
                    // that are merged next.
                    forEach { item ->
                        item.deleteDownloadedItem()
                    }
                }

                // *** Download ***
                val downloadedItemsAudiobooks =
                    loadLibraryItemsUseCase.getAllDownloadedAudiobooksUseCase.getAllDownloadedMediaItems(Audiobook::class.java)

                // merge library items and stored items
                libraryItems.mergeAudiobookDiscs(
                    downloadedItemsAudiobooks,
                )

                // *** NewInstants ***
                val loadedItems = libraryItems.collectNewInstantAudiobooks(
                    downloadedItemsAudiobooks,
                )
                // The flag counts hidden items too, because it is set before the hidden filter
                // below.
                loadLibraryItemsUseCase.userManager.hasAudiobooksLibrary = loadedItems.isNotEmpty()

                // Hidden items are dropped; for example, five collected items with one hidden
                // return four.
                Result.Success(
                    data = loadedItems.mapNotNull { if (!it.isHiddenInLibrary) it as Audiobook else null }
                )
            }

            is Result.Error -> {
                // If we are offline - try to use downloaded items instead
                val hasSession = loadLibraryItemsUseCase.userManager.hasSession()
                // Only an unavailable network with a session triggers the download fallback; any
                // other error is returned unchanged.
                if (result.type == ErrorType.Network.Unavailable && hasSession) {
                    val emptyResponse = loadLibraryItemsUseCase.getAllDownloadedAudiobooksUseCase
                        .getAllDownloadedMediaItems(Audiobook::class.java)
                        .mapNotNull { if (!it.isHiddenInLibrary) it as Audiobook else null }

                    // With no visible downloads the original error is returned, which
                    // getAudiobookMediaItems turns into an empty list.
                    if (emptyResponse.isEmpty()) {
                        result
                    } else {
                        Result.Success(emptyResponse)
                    }
                } else {
                    result
                }
            }
        }
}
