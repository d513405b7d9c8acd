/*
 * Exposes change notifications for persisted media items of a given class, passing the
 * repository's flow straight through without transforming it.
 */
package com.gardenex.kit.media.data.shared.usecase

import com.gardenex.kit.media.domain.shared.model.MediaItem
import com.gardenex.kit.media.domain.shared.repository.MediaItemPersistentDataRepository
import com.gardenex.kit.media.domain.shared.usecase.MediaItemDataUpdateEventUseCase
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

internal class MediaItemDataUpdateEventUseCaseImpl @Inject constructor(
    private val persistentDataRepository: MediaItemPersistentDataRepository
) : MediaItemDataUpdateEventUseCase {

    /**
     * Each emission is Unit, so collectors learn only that something changed, not what changed.
     */
    override fun <T : MediaItem> observeDataUpdates(itemClass: Class<T>): Flow<Unit> {
        return persistentDataRepository.onDataChanged(itemClass)
    }
}
