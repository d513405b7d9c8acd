/*
 * Backs the local media cache with a Room DAO, converting rows to domain items through toCacheItem
 * on reads and building entities inline with the reverse field renames on writes. Single and batch
 * saves share one insert call, while targeted updates change only the downloaded flag or the
 * access time of the row with a given id.
 */
package com.gardenex.kit.media.data.shared.local

import com.gardenex.kit.media.data.shared.database.dao.CacheItemDao
import com.gardenex.kit.media.data.shared.database.mapper.toCacheItem
import com.gardenex.kit.media.data.shared.database.model.CacheItemEntity
import com.gardenex.kit.media.domain.shared.local.MediaItemCacheLocalDataSource
import com.gardenex.kit.media.domain.shared.repository.model.CacheDataType
import com.gardenex.kit.media.domain.shared.repository.model.CacheItem
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import timber.log.Timber

class MediaItemCacheLocalDataSourceImpl @Inject constructor(
    private val cacheItemDao: CacheItemDao
) : MediaItemCacheLocalDataSource {

    /**
     * Returns null when no row has this id, because the safe call skips mapping.
     */
    override suspend fun getCacheItemById(id: String): CacheItem? {
        return cacheItemDao.getById(id)?.toCacheItem()
    }

    override suspend fun saveCacheItems(items: List<CacheItem>) {
        // Mirrors toCacheItem in reverse, so an empty list yields an empty array.
        val entities = items.map {
            CacheItemEntity(
                id = it.id,
                data = it.data,
                lastAccessUtc = it.lastAccessDateUtc,
                type = it.dataType,
                isDownloaded = it.isDownloaded
            )
        }.toTypedArray()

        // The spread passes the array as vararg arguments, so all rows go to the DAO in one call.
        cacheItemDao.insertAll(*entities)
    }

    /**
     * Collection runs on the IO dispatcher while there are subscribers, so subscribers see emptyList until the
     * database emits. An error is logged and ends further updates, and the StateFlow keeps its
     * last value.
     */
    override fun observeCacheItems(dataType: CacheDataType): StateFlow<List<CacheItem>> {
        // Each call builds a separate StateFlow in its own scope, so callers never share one
        // upstream collection; with no stop timeout, collection stops as soon as the last
        // subscriber leaves.
        return cacheItemDao
            .observeByType(dataType)
            .map { it.map { item -> item.toCacheItem() } }
            .catch { Timber.e(it) }
            .stateIn(
                scope = CoroutineScope(Dispatchers.IO),
                started = SharingStarted.WhileSubscribed(),
                initialValue = emptyList()
            )
    }

    override suspend fun saveCacheItem(item: CacheItem) {
        val entity = CacheItemEntity(
            id = item.id,
            data = item.data,
            lastAccessUtc = item.lastAccessDateUtc,
            type = item.dataType,
            isDownloaded = item.isDownloaded
        )

        // Reuses the vararg insert with one entity, so a clash on id is handled as in batch saves.
        return cacheItemDao.insertAll(entity)
    }

    override suspend fun setItemDownloaded(id: String, isDownloaded: Boolean) {
        return cacheItemDao.updateDownloaded(id, isDownloaded)
    }

    override suspend fun updateLastUsage(id: String) {
        // Date() holds the current instant as epoch milliseconds with no time zone, so the stored
        // time is the same whatever the device zone.
        val dateUtc = Date()
        cacheItemDao.updateLastAccess(id, dateUtc)
    }

    override suspend fun getCacheItems(dataType: CacheDataType, isDownloaded: Boolean): List<CacheItem> {
        return cacheItemDao.getByTypeAndDownloaded(dataType, isDownloaded).map { it.toCacheItem() }
    }
}
