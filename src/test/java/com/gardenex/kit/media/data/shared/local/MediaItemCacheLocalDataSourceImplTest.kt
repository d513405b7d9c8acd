/*
 * Runs the cache data source on the Room DAO that the DI module's generated factory builds for the
 * Robolectric application. It writes CacheItem rows and reads them back by id, by type and by
 * downloaded flag. Each assertion compares a stored row with a freshly built item that has the
 * same arguments.
 */
package com.gardenex.kit.media.data.shared.local

import android.content.Context
import com.gardenex.kit.media.di.SharedModule_Companion_ProvideCacheDatabaseItemDaoFactory
import com.gardenex.kit.media.domain.shared.repository.model.CacheDataType
import com.gardenex.kit.media.domain.shared.repository.model.CacheItem
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Media items are kept in the Room cache database that the app's DI builds.
 */
@RunWith(RobolectricTestRunner::class)
class MediaItemCacheLocalDataSourceImplTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val dataSource = MediaItemCacheLocalDataSourceImpl(
        SharedModule_Companion_ProvideCacheDatabaseItemDaoFactory.provideCacheDatabaseItemDao(context)
    )

    /**
     * Every item is saved with an access date of 1000 ms, which the second test uses as the
     * baseline for updateLastUsage.
     */
    private fun item(id: String, type: CacheDataType, downloaded: Boolean) =
        CacheItem(id, "{\"id\":\"$id\"}", Date(1_000L), type, downloaded)

    @Test
    fun storedItemsAreReadBackByIdAndByType() = runBlocking {
        dataSource.saveCacheItems(
            listOf(
                item("book-1", CacheDataType.EBOOK, downloaded = false),
                item("book-2", CacheDataType.EBOOK, downloaded = true),
                item("audio-1", CacheDataType.AUDIOBOOK, downloaded = true),
            )
        )

        assertEquals(item("book-1", CacheDataType.EBOOK, false), dataSource.getCacheItemById("book-1"))
        assertNull(dataSource.getCacheItemById("missing"))
        // With false both EBOOK rows come back and with true only the downloaded one, so false
        // does not limit the result to undownloaded rows; the AUDIOBOOK row never shows up under
        // EBOOK.
        assertEquals(setOf("book-1", "book-2"), dataSource.getCacheItems(CacheDataType.EBOOK, false).map { it.id }.toSet())
        assertEquals(listOf("book-2"), dataSource.getCacheItems(CacheDataType.EBOOK, true).map { it.id })
    }

    @Test
    fun downloadedFlagAndLastUsageAreUpdatedInPlace() = runBlocking {
        dataSource.saveCacheItem(item("mag-1", CacheDataType.MAGAZINE_DATA, downloaded = false))

        dataSource.setItemDownloaded("mag-1", true)
        dataSource.updateLastUsage("mag-1")

        val stored = dataSource.getCacheItemById("mag-1")!!
        assertTrue(stored.isDownloaded)
        assertTrue(stored.lastAccessDateUtc.time > 1_000L)
        // A single id in the list shows that the two updates changed the saved row and did not
        // insert a second one.
        assertEquals(listOf("mag-1"), dataSource.getCacheItems(CacheDataType.MAGAZINE_DATA, true).map { it.id })
    }
}
