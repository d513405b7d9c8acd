package com.gardenex.kit.media.domain.shared.repository

import com.gardenex.kit.media.domain.shared.model.MediaItem
import kotlinx.coroutines.flow.Flow
import java.util.Date

interface MediaItemPersistentDataRepository {
    suspend fun storeItem(item: MediaItem, isDownloaded: Boolean, lastAccessDate: Date)

    suspend fun <T : MediaItem> findItem(type: Class<T>, id: String): T?
    suspend fun setItemDownloaded(id: String, isDownloaded: Boolean)
    suspend fun updateLastUsage(id: String)
    /**
     * LinkedHashMap keeps insertion order, and every listed item gets the same lastAccessDate.
     * Each item maps to its downloaded flag.
     */
    suspend fun updateLastAccessDate(items: Map<out MediaItem, Boolean>, lastAccessDate: Date)

    /**
     * With isDownloaded false every stored item of the type is returned, downloaded or not.
     */
    suspend fun <T : MediaItem> getAll(type: Class<T>, isDownloaded: Boolean): List<T>

    /**
     * Emits Unit as a change signal for the given type, carrying no data.
     */
    fun onDataChanged(type: Class<out MediaItem>): Flow<Unit>
}
