/*
 * Adapts the book media use cases to the BookRepository contract, passing each request to one use
 * case or to the background downloader keyed by the book's uniqueId. Methods that return nothing
 * start their work in a new IO coroutine scope and return at once, sending failures to
 * exceptionHandler. Blocking variants wrap a suspend call in runBlocking. Download state always
 * comes from observeDownloadState: one method hands back the StateFlow and another reads only its
 * current value.
 */
package cz.o2.active.clean.ebook.data

import com.gardenex.downloader2.domain.BackgroundDownloader
import com.gardenex.kit.common.extension.exceptionHandler
import com.gardenex.kit.media.di.GetBookUseCase
import com.gardenex.kit.media.di.StartDownloadFullBookUseCase
import com.gardenex.kit.media.di.StartDownloadSampleBookUseCase
import com.gardenex.kit.media.domain.book.usecase.BookMediaItemDownloadStateFlowUseCase
import com.gardenex.kit.media.domain.book.usecase.StartDownloadBookMediaItemUseCase
import com.gardenex.kit.media.domain.shared.model.MediaItemDownloadState
import com.gardenex.kit.media.domain.shared.usecase.GetTextMediaItemUseCase
import cz.o2.active.clean.ebook.domain.repository.BookRepository
import cz.o2.active.clean.ebook.domain.usecase.DeleteBookUseCase
import cz.o2.active.entities.Book
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@Deprecated("")
class BookRepositoryImpl @Inject constructor(
    @GetBookUseCase
    private val getBookUseCase: GetTextMediaItemUseCase,
    @StartDownloadFullBookUseCase
    private val startDownloadBookUseCase: StartDownloadBookMediaItemUseCase,
    @StartDownloadSampleBookUseCase
    private val startDownloadSampleBookUseCase: StartDownloadBookMediaItemUseCase,
    private val deleteBookUseCase: DeleteBookUseCase,
    private val backgroundDownloader: BackgroundDownloader,
    private val bookMediaItemDownloadStateFlowUseCase: BookMediaItemDownloadStateFlowUseCase
) : BookRepository {
    @Deprecated("")
    override fun getByUniqueId(uniqueId: String): Book? = runBlocking {
        getBookUseCase.getItem(Book::class.java, uniqueId)
    }

    override fun delete(book: Book, downloaded: Boolean) {
        // The caller gets control back before deletion finishes, and errors reach exceptionHandler
        // instead of the caller.
        CoroutineScope(Dispatchers.IO).launch(context = exceptionHandler) {
            deleteBookUseCase(book, downloaded)
        }
    }

    override suspend fun getDownloadState(book: Book): MediaItemDownloadState {
        // Only the flow's value at this moment is returned, so later state changes are not seen by
        // this caller.
        return CoroutineScope(Dispatchers.IO).let { scope ->
            bookMediaItemDownloadStateFlowUseCase.observeDownloadState(book, scope)
        }.value
    }

    @Deprecated("")
    override fun getDownloadStateBlocking(book: Book) = runBlocking {
        getDownloadState(book)
    }

    override suspend fun updateBook(book: Book) {
        // Same removal as cancelDownload, but it runs inside the caller's coroutine, so the caller
        // waits for it and receives its errors.
        backgroundDownloader.deleteDownload(book.uniqueId)
    }

    override fun cancelDownload(book: Book) {
        CoroutineScope(Dispatchers.IO).launch(context = exceptionHandler) {
            backgroundDownloader.deleteDownload(book.uniqueId)
        }
    }

    override fun startDownload(book: Book, sample: Boolean) {
        CoroutineScope(Dispatchers.IO).launch(context = exceptionHandler) {
            // When sample is true the sample download starts; otherwise the full book is
            // downloaded.
            if (sample) {
                startDownloadSampleBookUseCase.startDownload(book)
            } else {
                startDownloadBookUseCase.startDownload(book)
            }
        }
    }

    override suspend fun fetchBookFile(book: Book): StateFlow<MediaItemDownloadState> {
        // Unlike getDownloadState, the live StateFlow is returned, so collectors keep receiving
        // updates as the download progresses.
        return CoroutineScope(Dispatchers.IO).let { scope ->
            bookMediaItemDownloadStateFlowUseCase.observeDownloadState(book, scope)
        }
    }
}
