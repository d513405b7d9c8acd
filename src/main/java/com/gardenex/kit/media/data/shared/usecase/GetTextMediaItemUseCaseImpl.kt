/*
 * Looks up one stored text media item by class and unique id. When the item is marked as
 * downloaded, it confirms the file still exists before returning it.
 */
package com.gardenex.kit.media.data.shared.usecase

import com.gardenex.kit.media.domain.shared.model.TextMediaItem
import com.gardenex.kit.media.domain.shared.repository.FileStorageRepository
import com.gardenex.kit.media.domain.shared.repository.MediaItemPersistentDataRepository
import com.gardenex.kit.media.domain.shared.usecase.GetTextMediaItemUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetTextMediaItemUseCaseImpl(
    private val fileStorageRepository: FileStorageRepository,
    private val persistentDataRepository: MediaItemPersistentDataRepository
) : GetTextMediaItemUseCase {

    /**
     * Returns null when no record matches uniqueId. An item not marked as downloaded is returned
     * as stored, without touching file storage.
     */
    override suspend fun <T : TextMediaItem> getItem(dataClass: Class<T>, uniqueId: String): T? {
        return withContext(Dispatchers.IO) {
            // check if file still exist
            persistentDataRepository.findItem(dataClass, uniqueId)?.let { item ->
                if (item.isDownloaded) {
                    // find file with the same filename
                    val fileExists = fileStorageRepository.fileExists(item.fileName)
                    // A downloaded item whose file has vanished comes back with its flag cleared
                    // and its dataModifiedTime kept.
                    item.setDownloaded(fileExists, item.dataModifiedTime)
                }
                item
            }
        }
    }
}
