/*
 * Stores media items as serialized strings in a local cache and turns them back into typed objects
 * on read. On writes, serialize picks a serializer by the item's runtime class, and
 * createCacheItem wraps the string with the access date and downloaded flag. On reads, cache items
 * are fetched and deserialize picks a serializer by the requested class, then checks the result
 * against that class. Every call to the data source runs on Dispatchers.IO, and observers get only
 * a change signal, not the data.
 */
package com.gardenex.kit.media.data.shared.repository

import com.gardenex.kit.media.data.shared.mapper.cacheDataTypeOf
import com.gardenex.kit.media.data.shared.mapper.createCacheItem
import com.gardenex.kit.media.di.AudiobookMediaItemSerializer
import com.gardenex.kit.media.di.BookMediaItemSerializer
import com.gardenex.kit.media.di.MagazineDataMediaItemSerializer
import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem
import com.gardenex.kit.media.domain.book.model.BookMediaItem
import com.gardenex.kit.media.domain.magazine.model.MagazineDataMediaItem
import com.gardenex.kit.media.domain.magazine.model.MagazineMediaItem
import com.gardenex.kit.media.domain.shared.MediaItemSerializer
import com.gardenex.kit.media.domain.shared.local.MediaItemCacheLocalDataSource
import com.gardenex.kit.media.domain.shared.model.MediaItem
import com.gardenex.kit.media.domain.shared.repository.MediaItemPersistentDataRepository
import com.gardenex.kit.media.domain.shared.repository.model.CacheDataType
import com.gardenex.kit.media.domain.shared.repository.model.CacheItem
import java.util.Date
import javax.inject.Inject
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Implementation of [MediaItemPersistentDataRepository].
 */
internal class MediaItemPersistentDataRepositoryImpl @Inject constructor(
    @BookMediaItemSerializer
    private val bookSerializer: MediaItemSerializer<BookMediaItem>,
    @AudiobookMediaItemSerializer
    private val audiobookSerializer: MediaItemSerializer<AudiobookMediaItem>,
    @MagazineDataMediaItemSerializer
    private val magazineDataSerializer: MediaItemSerializer<MagazineDataMediaItem>,
    private val mediaItemCacheLocalDataSource: MediaItemCacheLocalDataSource,
) : MediaItemPersistentDataRepository {

    /**
     * Emits Unit once updates for the type's cache category have been quiet for 100 ms, so a burst
     * of writes gives one signal; the emitted items are discarded and listeners re-query, for
     * example with getAll.
     */
    override fun onDataChanged(type: Class<out MediaItem>): Flow<Unit> {
        return mediaItemCacheLocalDataSource.observeCacheItems(type.cacheDataTypeOf())
            .debounce(100.milliseconds)
            .map { }
    }

    /**
     * Entries that fail to decode or don't match type are dropped by mapNotNull, so the list can
     * be shorter than the cached rows, or empty.
     */
    override suspend fun <T : MediaItem> getAll(type: Class<T>, isDownloaded: Boolean): List<T> {
        return withContext(Dispatchers.IO) {
            val cache = mediaItemCacheLocalDataSource.getCacheItems(type.cacheDataTypeOf(), isDownloaded)
            cache.mapNotNull { item ->
                deserialize(item, type)
            }
        }
    }

    /**
     * Lookup is by id alone; an entry stored under another category is decoded with this type's
     * serializer and ends up null if decoding fails or the type check rejects it.
     */
    override suspend fun <T : MediaItem> findItem(type: Class<T>, id: String): T? {
        return withContext(Dispatchers.IO) {
            mediaItemCacheLocalDataSource.getCacheItemById(id)?.let { item ->
                deserialize(item, type)
            }
        }
    }

    /**
     * Each map key is re-serialized and saved with the shared lastAccessDate and its own
     * downloaded flag from the map value; an empty map saves an empty list.
     */
    override suspend fun updateLastAccessDate(items: Map<out MediaItem, Boolean>, lastAccessDate: Date) {
        withContext(Dispatchers.IO) {
            mediaItemCacheLocalDataSource.saveCacheItems(items.map { (item, downloaded) ->
                serialize(item).createCacheItem(item, lastAccessDate, downloaded)
            })
        }
    }

    override suspend fun setItemDownloaded(id: String, isDownloaded: Boolean) {
        withContext(Dispatchers.IO) {
            mediaItemCacheLocalDataSource.setItemDownloaded(id, isDownloaded)
        }
    }

    override suspend fun updateLastUsage(id: String) {
        withContext(Dispatchers.IO) {
            mediaItemCacheLocalDataSource.updateLastUsage(id)
        }
    }

    /**
     * serialize runs before the save, so an unsupported item throws and nothing is written.
     */
    override suspend fun storeItem(item: MediaItem, isDownloaded: Boolean, lastAccessDate: Date) {
        withContext(Dispatchers.IO) {
            mediaItemCacheLocalDataSource.saveCacheItem(
                serialize(item).createCacheItem(item, lastAccessDate, isDownloaded)
            )
        }
    }

    /**
     * The serializer is chosen from the requested class, not from anything stored in the cache
     * item.
     */
    private fun <T : MediaItem> deserialize(item: CacheItem, type: Class<T>): T? {
        var mediaItem: MediaItem? = try {
            when (type.cacheDataTypeOf()) {
                CacheDataType.AUDIOBOOK -> audiobookSerializer
                CacheDataType.EBOOK -> bookSerializer
                CacheDataType.MAGAZINE_DATA -> magazineDataSerializer
            }.deserialize(item.data, item.lastAccessDateUtc, item.isDownloaded)
        } catch (e: Exception) {
            Timber.e(e)
            null
        }

        // Callers asking for a plain magazine get the magazine wrapped in the data item.
        if (mediaItem is MagazineDataMediaItem && MagazineMediaItem::class.java.isAssignableFrom(type)) {
            mediaItem = mediaItem.magazine
        }

        // Returns null rather than throwing when the decoded object is not an instance of type, so
        // the cast cannot fail.
        return mediaItem?.takeIf { type.isInstance(it) }?.let { type.cast(it) }
    }

    /**
     * Magazines are written only in their data wrapper form, which deserialize unwraps when a
     * plain magazine is requested. A plain MagazineMediaItem throws IllegalStateException, and any
     * other unmatched class throws NotImplementedError.
     */
    private fun serialize(item: MediaItem): String {
        return when (item) {
            is BookMediaItem -> bookSerializer.serialize(item)
            is AudiobookMediaItem -> audiobookSerializer.serialize(item)
            is MagazineDataMediaItem -> magazineDataSerializer.serialize(item)
            is MagazineMediaItem -> error("MagazineMediaItem serialization is not supported, use MagazineDataMediaItem instead.")
            else -> throw NotImplementedError("No supported serializer found for media item: $item.")
        }
    }
}
