/*
 * Local store of CacheItem records, looked up by string id and grouped by CacheDataType. Reads
 * come either as a live StateFlow per data type or as one-off suspending queries. Writes either
 * save whole items, singly or as a list, or change one field of an item found by its id.
 */
package com.gardenex.kit.media.domain.shared.local

import com.gardenex.kit.media.domain.shared.repository.model.CacheDataType
import com.gardenex.kit.media.domain.shared.repository.model.CacheItem
import kotlinx.coroutines.flow.StateFlow

interface MediaItemCacheLocalDataSource {

    fun observeCacheItems(dataType: CacheDataType): StateFlow<List<CacheItem>>

    suspend fun getCacheItemById(id: String): CacheItem?

    /**
     * isDownloaded narrows the returned items to the downloaded ones.
     */
    suspend fun getCacheItems(dataType: CacheDataType, isDownloaded: Boolean): List<CacheItem>

    suspend fun saveCacheItems(items: List<CacheItem>)

    suspend fun saveCacheItem(item: CacheItem)

    suspend fun setItemDownloaded(id: String, isDownloaded: Boolean)

    suspend fun updateLastUsage(id: String)
}
