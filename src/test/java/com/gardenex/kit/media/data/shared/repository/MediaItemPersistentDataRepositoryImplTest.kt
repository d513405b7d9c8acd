/*
 * Builds the persistent-data repository from a working book serializer, a throwing serializer cast
 * to the audiobook and magazine types, and the Room-backed cache data source. It then stores a
 * book, finds it, lists it and marks it downloaded. The other two serializers throw on any call,
 * so the test fails if storing or finding by BookMediaItem class uses anything but the book
 * serializer.
 */
package com.gardenex.kit.media.data.shared.repository

import android.content.Context
import android.net.Uri
import com.gardenex.kit.media.data.shared.local.MediaItemCacheLocalDataSourceImpl
import com.gardenex.kit.media.di.SharedModule_Companion_ProvideCacheDatabaseItemDaoFactory
import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem
import com.gardenex.kit.media.domain.book.model.BookMediaItem
import com.gardenex.kit.media.domain.magazine.model.MagazineDataMediaItem
import com.gardenex.kit.media.domain.shared.MediaItemSerializer
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A book is serialized into the cache store, read back as a book and listed once downloaded.
 */
@RunWith(RobolectricTestRunner::class)
class MediaItemPersistentDataRepositoryImplTest {

    /** Test book: the fields the store writes and reads. */
    private class Book(override val uniqueId: String, override val title: String) : BookMediaItem {
        /**
         * id follows uniqueId, and isDownloaded and dataModifiedTime are var so that setDownloaded
         * can change them after deserialization.
         */
        override val id get() = uniqueId
        override var isDownloaded = false
        override val isPurchasedOrInstant = true
        override val isComplete = true
        override val isValid = true
        override val typeValue: String? = "book"
        override val fileName = "$uniqueId.epub"
        override val coverUri: Uri? = null
        override var dataModifiedTime: Date? = null
        override val originalCoverUri: Uri? = null
        override val provider: String? = null
        override val deepLink = "books/$uniqueId"
        override fun getFileUrl(full: Boolean, fileSize: Long?): String? = null
        override fun setDownloaded(downloaded: Boolean, downloadedTime: Date?) {
            isDownloaded = downloaded
            dataModifiedTime = downloadedTime
        }
    }

    private val bookSerializer = object : MediaItemSerializer<BookMediaItem> {
        // Only uniqueId and title are written, joined by a bar; deserialize splits at the first
        // bar, so a title may contain bars but a uniqueId may not, for example "b-1|A|B" gives
        // title "A|B".
        override fun serialize(item: BookMediaItem) = "${item.uniqueId}|${item.title}"
        // The downloaded flag and the modification time come from the store and not from the text,
        // and setDownloaded applies them.
        override fun deserialize(data: String, dataModifiedTime: Date, downloaded: Boolean): BookMediaItem =
            Book(data.substringBefore("|"), data.substringAfter("|")).apply { setDownloaded(downloaded, dataModifiedTime) }
    }

    /**
     * A single Nothing-typed object can be cast to both serializer types because generic types are
     * erased at run time; any call on it throws IllegalStateException through error.
     */
    private val unused = object : MediaItemSerializer<Nothing> {
        override fun serialize(item: Nothing) = error("not used")
        override fun deserialize(data: String, dataModifiedTime: Date, downloaded: Boolean) = error("not used")
    }

    private val context: Context = RuntimeEnvironment.getApplication()

    @Suppress("UNCHECKED_CAST")
    private val repository = MediaItemPersistentDataRepositoryImpl(
        bookSerializer,
        unused as MediaItemSerializer<AudiobookMediaItem>,
        unused as MediaItemSerializer<MagazineDataMediaItem>,
        MediaItemCacheLocalDataSourceImpl(
            SharedModule_Companion_ProvideCacheDatabaseItemDaoFactory.provideCacheDatabaseItemDao(context)
        ),
    )

    @Test
    fun storedBookIsFoundAsBookAndListedOnceDownloaded() = runBlocking {
        repository.storeItem(Book("b-1", "Title"), isDownloaded = false, lastAccessDate = Date())

        val found = repository.findItem(BookMediaItem::class.java, "b-1")!!
        assertEquals("Title", found.title)
        assertFalse(found.isDownloaded)
        assertNull(repository.findItem(BookMediaItem::class.java, "b-2"))
        // The book was stored as not downloaded, so the downloaded listing starts empty.
        assertTrue(repository.getAll(BookMediaItem::class.java, isDownloaded = true).isEmpty())

        // Only the flag changes, by id; the listing below is read back through deserialize, so the
        // new flag reaches the Book through setDownloaded.
        repository.setItemDownloaded("b-1", isDownloaded = true)

        assertEquals(listOf("b-1"), repository.getAll(BookMediaItem::class.java, isDownloaded = true).map { it.uniqueId })
    }
}
