/*
 * Converts book media items to JSON and back with Gson, treating every item as the Book entity. On
 * decoding, the last-usage time and downloaded flag given by the caller are applied to the decoded
 * Book.
 */
package cz.o2.active.clean.ebook.data.serializer

import com.google.gson.Gson
import com.gardenex.kit.media.domain.book.model.BookMediaItem
import com.gardenex.kit.media.domain.shared.MediaItemSerializer
import com.gardenex.kit.media.domain.shared.model.MediaItem
import cz.o2.active.entities.Book
import java.util.Date
import javax.inject.Inject

class BookMediaItemSerializerImpl @Inject constructor(
    private val gson: Gson
) : MediaItemSerializer<BookMediaItem> {

    override fun serialize(item: BookMediaItem): String {
        // Any item that is not a Book fails this cast with ClassCastException.
        return gson.toJson(item as Book)
    }

    override fun deserialize(data: String, lastUsage: Date, downloaded: Boolean): BookMediaItem {
        return gson.fromJson(data, Book::class.java).apply {
            // The Date is stored as epoch milliseconds.
            this.lastUsage = lastUsage.time
            // The flag is set together with the Book's own dataModifiedTime.
            setDownloaded(downloaded, dataModifiedTime)
        }
    }
}
