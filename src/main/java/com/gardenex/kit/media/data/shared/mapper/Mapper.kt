/*
 * Maps media item classes to cache data types and builds cache records under a storage root.
 * createCacheItem takes the root from its receiver string and gets the type by passing the item's
 * runtime class to cacheDataTypeOf.
 */
package com.gardenex.kit.media.data.shared.mapper

import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem
import com.gardenex.kit.media.domain.book.model.BookMediaItem
import com.gardenex.kit.media.domain.magazine.model.MagazineDataMediaItem
import com.gardenex.kit.media.domain.magazine.model.MagazineMediaItem
import com.gardenex.kit.media.domain.shared.model.MediaItem
import com.gardenex.kit.media.domain.shared.repository.model.CacheDataType
import com.gardenex.kit.media.domain.shared.repository.model.CacheItem
import java.util.Date
import kotlin.NotImplementedError

/**
 * Returns mapped [CacheDataType] for passed [MediaItem] type.
 */
internal fun Class<out MediaItem>.cacheDataTypeOf(): CacheDataType {
    // Branches are tested in order with isAssignableFrom, so a class that extends more than one
    // listed type gets the first match; any unlisted class throws NotImplementedError.
    return when {
        BookMediaItem::class.java.isAssignableFrom(this) -> CacheDataType.EBOOK
        AudiobookMediaItem::class.java.isAssignableFrom(this) -> CacheDataType.AUDIOBOOK
        MagazineMediaItem::class.java.isAssignableFrom(this)
            || MagazineDataMediaItem::class.java.isAssignableFrom(this) -> CacheDataType.MAGAZINE_DATA
        else -> throw NotImplementedError("No supported cache data type found for media item: $this.")
    }
}

/**
 * Returns newly created cache item from this storage root and passed [MediaItem] data.
 */
internal fun String.createCacheItem(item: MediaItem, lastAccess: Date, isDownloaded: Boolean): CacheItem {
    // Using item::class.java, a subclass of BookMediaItem still maps to EBOOK.
    return CacheItem(item.uniqueId, this, lastAccess, item::class.java.cacheDataTypeOf(), isDownloaded)
}
