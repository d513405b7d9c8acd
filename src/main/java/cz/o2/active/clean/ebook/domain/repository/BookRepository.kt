package cz.o2.active.clean.ebook.domain.repository

import com.gardenex.kit.media.domain.shared.model.MediaItemDownloadState
import cz.o2.active.entities.Book
import kotlinx.coroutines.flow.StateFlow

@Deprecated("")
interface BookRepository {

    @Deprecated("")
    fun getByUniqueId(uniqueId: String): Book?

    fun delete(book: Book, downloaded: Boolean)

    suspend fun getDownloadState(book: Book): MediaItemDownloadState

    @Deprecated("")
    fun getDownloadStateBlocking(book: Book): MediaItemDownloadState

    suspend fun updateBook(book: Book)

    fun cancelDownload(book: Book)

    /**
     * Starts the download of the sample when [sample] is true, else of the full book.
     */
    fun startDownload(book: Book, sample: Boolean)

    suspend fun fetchBookFile(book: Book): StateFlow<MediaItemDownloadState>
}
