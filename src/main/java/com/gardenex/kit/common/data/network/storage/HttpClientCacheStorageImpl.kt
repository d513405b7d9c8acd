/*
 * Keeps Ktor's HTTP response cache as files in a ktor folder under the app cache directory;
 * getCache returns the same FileStorage each time and clear empties the folder beneath it.
 */
package com.gardenex.kit.common.data.network.storage

import android.content.Context
import com.gardenex.kit.common.domain.network.HttpClientCacheStorage
import dagger.hilt.android.qualifiers.ApplicationContext
import io.ktor.client.plugins.cache.storage.CacheStorage
import io.ktor.client.plugins.cache.storage.FileStorage
import java.io.File
import javax.inject.Inject

/**
 * Defines implementation of [HttpClientCacheStorage].
 *
 * @property cacheStorage instance of file cache storage.
 */
class HttpClientCacheStorageImpl @Inject constructor(
    @ApplicationContext context: Context,
) : HttpClientCacheStorage {

    private val cacheDir = File(context.cacheDir, "ktor").apply { mkdirs() }

    private val cacheStorage = FileStorage(cacheDir)

    override fun getCache(): CacheStorage = cacheStorage

    override fun clear() {
        try {
            cacheDir.deleteRecursively()
            // Recreated so the FileStorage, which still points at this folder, has a directory to
            // write into.
            cacheDir.mkdirs()
        } catch (e: Throwable) {
            // Failure to clear the cache is ignored.
        }
    }
}
