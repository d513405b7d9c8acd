package cz.o2.active.clean.ebook.domain.repository

import com.github.kittinunf.result.Result
import com.gardenex.kit.media.domain.shared.model.MediaItemDownloadState
import cz.o2.active.entities.Book
import java.io.File

@Deprecated("")
interface BookRepository {

    @Deprecated("")
    fun findBookById(id: String): Book?

    suspend fun fetchBookFile(book: Book): Result<File, Exception>

    @Deprecated("")
    fun getDownloadState(book: Book): MediaItemDownloadState

    fun removeBook(book: Book)

    suspend fun saveBook(book: Book): Result<Book, Exception>

    /**
     * Synced and downloaded flags are set directly, without a Result.
     */
    fun setDownloaded(book: Book, downloaded: Boolean)

    fun setSynced(mediaItem: Book, synced: Boolean)

    suspend fun updateBook(book: Book): Result<Book, Exception>
}
