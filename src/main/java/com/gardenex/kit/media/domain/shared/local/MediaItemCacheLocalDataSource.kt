package com.gardenex.kit.media.domain.shared.local

import com.gardenex.kit.media.domain.shared.repository.model.CacheDataType
import com.gardenex.kit.media.domain.shared.repository.model.CacheItem
import kotlinx.coroutines.flow.StateFlow

interface MediaItemCacheLocalDataSource {

    /**
     * A StateFlow, so a new collector gets the current list at once.
     */
    fun cacheItems(type: CacheDataType): StateFlow<List<CacheItem>>

    suspend fun getCacheItemById(id: String): CacheItem

    suspend fun loadCacheItems(data: ArrayList<CacheItem>): Boolean

    suspend fun removeCacheItem(item: CacheItem)

    suspend fun setItemDownloaded(identifier: String, downloaded: Boolean)

    suspend fun deleteCacheItem(identifier: String)

    /**
     * downloadedOnly narrows which items count toward the returned size.
     */
    suspend fun getCacheSize(type: CacheDataType, downloadedOnly: Boolean): Long
}
