package cz.o2.active.clean.ebook.data.serializer

import com.gardenex.kit.media.di.SharedModule
import cz.o2.active.entities.Book
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * A downloaded book's metadata is stored as JSON and read back; the stored usage time and
 * downloaded flag come from the download records, not from the JSON.
 */
class BookMediaItemSerializerImplTest {

    private val serializer = BookMediaItemSerializerImpl(SharedModule.provideGson())

    @Test
    fun theStoredBookReadsBackWithTheCallersUsageTimeAndDownloadedFlag() {
        val book = SharedModule.provideGson().fromJson(
            """{"id":"b-1","title":"Babička","dataModifiedTime":"2024-03-01T10:00:00Z"}""",
            Book::class.java
        )
        book.lastUsage = 1_000L

        val stored = serializer.serialize(book)
        val read = serializer.deserialize(stored, Date(5_000L), downloaded = true) as Book
        assertEquals("b-1", read.id)
        assertEquals("Babička", read.title)
        assertEquals(5_000L, read.lastUsage)
        assertTrue(read.isDownloaded)

        val notDownloaded = serializer.deserialize(stored, Date(6_000L), downloaded = false) as Book
        assertFalse(notDownloaded.isDownloaded)
        assertEquals(6_000L, notDownloaded.lastUsage)
    }
}
