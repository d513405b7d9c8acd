/*
 * Suspending storage of a media item along with its downloaded flag.
 */
package com.gardenex.kit.media.domain.shared.usecase

import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem
import com.gardenex.kit.media.domain.shared.model.MediaItem

interface StoreMediaItemUseCase {
    suspend fun storeItem(item: MediaItem, isDownloaded: Boolean)

    /**
     * Takes the flag from the audiobook itself, then delegates.
     */
    suspend fun storeItem(item: AudiobookMediaItem) {
        storeItem(item, item.isDownloaded)
    }
}
