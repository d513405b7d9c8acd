/*
 * Suspending storage of a whole list of media items.
 */
package com.gardenex.kit.media.domain.shared.usecase

import com.gardenex.kit.media.domain.shared.model.MediaItem

interface StoreMediaItemsUseCase {
    suspend fun storeItems(items: List<MediaItem>)
}
