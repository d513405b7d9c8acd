/*
 * Gives a Flow of payload-free Unit signals for data updates of one media item type.
 */
package com.gardenex.kit.media.domain.shared.usecase

import com.gardenex.kit.media.domain.shared.model.MediaItem
import kotlinx.coroutines.flow.Flow

interface MediaItemDataUpdateEventUseCase {
    fun <T : MediaItem> observeDataUpdates(type: Class<T>): Flow<Unit>
}
