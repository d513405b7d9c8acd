/*
 * Looks up one media item by an external id: the id provider resolves it, the persistent
 * repository loads the item of the requested class, and the audiobook's downloaded tracks set its
 * downloaded flag before a validity check.
 */
package com.gardenex.kit.media.data.audiobook.usecase

import com.gardenex.audiobooks.player.data.model.AudiobookId
import com.gardenex.audiobooks.player.domain.repository.AudiobookDownloadDataRepository
import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem
import com.gardenex.kit.media.domain.audiobook.provider.AudiobookMediaItemIdProvider
import com.gardenex.kit.media.domain.audiobook.usecase.GetAudiobookMediaItemUseCase
import com.gardenex.kit.media.domain.shared.repository.MediaItemPersistentDataRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetAudiobookMediaItemUseCaseImpl @Inject constructor(
    private val uniqueIdProvider: AudiobookMediaItemIdProvider,
    private val downloadDataRepository: AudiobookDownloadDataRepository,
    private val persistentDataRepository: MediaItemPersistentDataRepository,
) : GetAudiobookMediaItemUseCase {

    override suspend fun <T : AudiobookMediaItem> getMediaItem(itemClass: Class<T>, id: String): T? {
        // Runs on Dispatchers.IO; null is returned when the id is unresolved, when the item is
        // missing, or when the item is not valid.
        return withContext(Dispatchers.IO) {
            // find unique ID
            val mediaItemId = uniqueIdProvider.findMediaItemId(id) ?: return@withContext null

            // find item in persistent data source
            val mediaItem = persistentDataRepository.findItem(itemClass, mediaItemId)

            if (mediaItem != null) {
                // The track query wraps the caller's id in AudiobookId; any downloaded track marks
                // the item as downloaded.
                val downloadStates = downloadDataRepository.getAudiobookDownloadedTracks(AudiobookId(id))

                // update download state of the item
                mediaItem.setDownloaded(downloadStates.isNotEmpty(), mediaItem.dataModifiedTime)

                // return item only if it is valid
                mediaItem.takeIf { item -> item.isValid }
            } else {
                null
            }
        }
    }
}
