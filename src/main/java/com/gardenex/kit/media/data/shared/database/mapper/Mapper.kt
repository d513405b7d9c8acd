/*
 * Converts a Room cache row into the domain CacheItem, renaming lastAccessUtc to lastAccessDateUtc
 * and type to dataType.
 */
package com.gardenex.kit.media.data.shared.database.mapper

import com.gardenex.kit.media.data.shared.database.model.CacheItemEntity
import com.gardenex.kit.media.domain.shared.repository.model.CacheItem

fun CacheItemEntity.toCacheItem() = CacheItem(
    id = id,
    data = data,
    lastAccessDateUtc = lastAccessUtc,
    dataType = type,
    isDownloaded = isDownloaded
)
