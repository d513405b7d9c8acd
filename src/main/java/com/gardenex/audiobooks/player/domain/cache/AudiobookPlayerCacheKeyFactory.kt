package com.gardenex.audiobooks.player.domain.cache

import androidx.annotation.OptIn
import androidx.media3.datasource.cache.CacheKeyFactory

/**
 * Factory for creating cache keys used by the audiobook player.
 *
 * Implementations of this interface provide keys for cached audiobook
 * resources.
 */
@OptIn
interface AudiobookPlayerCacheKeyFactory : CacheKeyFactory
