/*
 * Lists stored text media items of the requested class whose files are still present in storage.
 * Each item's downloaded state is refreshed from a file check before the list is filtered.
 */
package com.gardenex.kit.media.data.shared.usecase

import com.gardenex.kit.media.domain.shared.model.TextMediaItem
import com.gardenex.kit.media.domain.shared.repository.FileStorageRepository
import com.gardenex.kit.media.domain.shared.repository.MediaItemPersistentDataRepository
import com.gardenex.kit.media.domain.shared.usecase.GetDownloadedTextMediaItemsUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetDownloadedTextMediaItemsUseCaseImpl(
    private val fileStorageRepository: FileStorageRepository,
    private val persistentDataRepository: MediaItemPersistentDataRepository
) : GetDownloadedTextMediaItemsUseCase {

    override suspend fun <T: TextMediaItem> getDownloadedItems(dataClass: Class<T>): List<T> {
        return withContext(Dispatchers.IO) {
            // check if file still exist
            persistentDataRepository.getAll(dataClass, isDownloaded = false)
                .map { item ->
                    // find file with the same filename
                    val fileExists = fileStorageRepository.fileExists(item.fileName)
                    // The item's downloaded flag is overwritten with the file check, and its
                    // dataModifiedTime is passed through unchanged. An item whose file is missing
                    // therefore drops out at the filter below.
                    item.setDownloaded(fileExists, item.dataModifiedTime)
                    item
                }
                .filter { it.isDownloaded }
        }
    }
}
