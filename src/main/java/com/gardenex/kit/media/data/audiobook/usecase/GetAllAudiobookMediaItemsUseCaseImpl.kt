package com.gardenex.kit.media.data.audiobook.usecase

import com.gardenex.audiobooks.player.data.model.AudiobookId
import com.gardenex.audiobooks.player.domain.repository.AudiobookDownloadDataRepository
import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem
import com.gardenex.kit.media.domain.audiobook.usecase.GetAllAudiobookMediaItemsUseCase
import com.gardenex.kit.media.domain.shared.repository.MediaItemPersistentDataRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetAllAudiobookMediaItemsUseCaseImpl @Inject constructor(
    private val downloadDataRepository: AudiobookDownloadDataRepository,
    private val persistentDataRepository: MediaItemPersistentDataRepository,
) : GetAllAudiobookMediaItemsUseCase {

    /**
     * An item counts as downloaded only if its ID equals the part before the first "|" of some
     * track's itemId. For example, "abc|2" maps to "abc", and an itemId without "|" is used whole.
     */
    override suspend fun <T : AudiobookMediaItem> getAllMediaItems(itemClass: Class<T>): List<T> {
        // Both repository calls run on the IO dispatcher, so callers may invoke this from the main
        // thread.
        return withContext(Dispatchers.IO) {
            // track IDs known to the download data repository
            val trackIds = downloadDataRepository.getAllDownloadedTracks()

            // map the downloaded track IDs to audiobook IDs (the part before the first "|")
            val downloadedItemIds = trackIds.map { trackId -> trackId.audiobookIdFrom() }.toSet().toList()

            // update download state of items stored in persistent data source
            val mediaItems = persistentDataRepository.getAll(itemClass, false)
                .map { mediaItem ->
                    mediaItem.setDownloaded(downloadedItemIds.contains(AudiobookId(mediaItem.id)), mediaItem.dataModifiedTime)
                    // The result of setDownloaded is not used. The same item instance is passed on
                    // with its flag updated.
                    mediaItem
                }

            // return the result with updated download states of all items
            mediaItems
        }
    }
}
