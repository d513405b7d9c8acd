package com.gardenex.kit.media.domain.shared.usecase

import com.gardenex.kit.media.domain.shared.model.TextMediaItem

interface GetTextMediaItemUseCase {
    /**
     * Returns the stored item, or null when type and id match nothing.
     */
    suspend fun <T : TextMediaItem> getItem(dataClass: Class<T>, uniqueId: String): T?
}
