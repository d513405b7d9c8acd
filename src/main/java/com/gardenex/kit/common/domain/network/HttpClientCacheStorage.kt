package com.gardenex.kit.common.domain.network

import io.ktor.client.plugins.cache.storage.CacheStorage

/**
 * Responsible for writing in cache and deleting it of [io.ktor.client.HttpClient].
 */
interface HttpClientCacheStorage {
    /**
     * The storage where all responses will be cached.
     */
    fun getCache(): CacheStorage

    /**
     * Clears all [getCache()][getCache].
     */
    fun clear()
}
