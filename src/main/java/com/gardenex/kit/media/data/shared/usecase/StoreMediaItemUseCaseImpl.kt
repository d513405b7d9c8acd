/*
 * Saves a media item with its downloaded flag and stamps it with the current time as its last
 * access date.
 */
package com.gardenex.kit.media.data.shared.usecase

import com.gardenex.kit.media.domain.shared.model.MediaItem
import com.gardenex.kit.media.domain.shared.repository.MediaItemPersistentDataRepository
import com.gardenex.kit.media.domain.shared.usecase.StoreMediaItemUseCase
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Simple use-case for storing particular [MediaItem].
 *
 * @see MediaItem
 */
class StoreMediaItemUseCaseImpl @Inject constructor(
        private val persistentDataRepository: MediaItemPersistentDataRepository
) : StoreMediaItemUseCase {

    /**
     * Store media item data together with the current date.
     */
    override suspend fun storeItem(item: MediaItem, isDownloaded: Boolean) {
        // The repository write runs on the IO dispatcher, and the call returns once the repository
        // call has returned.
        withContext(Dispatchers.IO) {
            // Date() is read inside the IO block, so the stored time is when the write runs.
            persistentDataRepository.storeItem(item = item, isDownloaded = isDownloaded, lastAccessDate = Date())
        }
    }
}
