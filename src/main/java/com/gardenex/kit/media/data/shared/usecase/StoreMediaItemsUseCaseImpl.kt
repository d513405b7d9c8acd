/*
 * Writes a batch of media items to the persistent repository on the IO dispatcher, passing each
 * item's downloaded flag and one shared access timestamp to updateLastAccessDate.
 */
package com.gardenex.kit.media.data.shared.usecase

import com.gardenex.kit.media.domain.shared.model.MediaItem
import com.gardenex.kit.media.domain.shared.repository.MediaItemPersistentDataRepository
import com.gardenex.kit.media.domain.shared.usecase.StoreMediaItemsUseCase
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class StoreMediaItemsUseCaseImpl @Inject constructor(
    private val persistentDataRepository: MediaItemPersistentDataRepository
) : StoreMediaItemsUseCase {

    override suspend fun storeItems(items: List<MediaItem>) {
        withContext(Dispatchers.IO) {
            // Each item is stored together with its current downloaded state
            val newItems = items.associateWith { item -> item.isDownloaded }
            // Date() is created once per call, so every item in the batch gets the same timestamp.
            // Equal items collapse into one map key, and an empty list still reaches the
            // repository as an empty map.
            persistentDataRepository.updateLastAccessDate(newItems, Date())
        }
    }
}
