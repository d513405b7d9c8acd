package com.gardenex.kit.media.domain.shared.usecase

import com.gardenex.kit.media.domain.shared.repository.model.CacheItem

interface GetTextMediaItemUseCase {
    /**
     * Returns the stored CacheItem, or null when type and id match nothing.
     */
    suspend fun getItem(type: Class<*>, id: String): CacheItem?
}
