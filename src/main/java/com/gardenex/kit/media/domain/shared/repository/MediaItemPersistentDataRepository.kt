package com.gardenex.kit.media.domain.shared.repository

import com.gardenex.kit.media.domain.shared.model.MediaItem
import com.gardenex.kit.media.domain.shared.repository.model.CacheItem
import kotlinx.coroutines.flow.Flow
import java.util.Date

interface MediaItemPersistentDataRepository {
    suspend fun storeItem(item: MediaItem, isDownloaded: Boolean, lastAccessDate: Date)

    suspend fun findItem(type: Class<*>, id: String): CacheItem?
    suspend fun setItemDownloaded(id: String, isDownloaded: Boolean)
    suspend fun deleteItem(id: String)
    /**
     * LinkedHashMap keeps insertion order, and every listed item gets the same lastAccessDate.
     */
    suspend fun updateLastAccessDate(items: LinkedHashMap<String, MediaItem>, lastAccessDate: Date)

    suspend fun updateDownloadedState(type: Class<*>, isDownloaded: Boolean)

    /**
     * Emits Unit as a change signal for the given type, carrying no data.
     */
    fun onDataChanged(type: Class<*>): Flow<Unit>
}
