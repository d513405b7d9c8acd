/*
 * Prepares a book for opening. It logs the book id, tags crash reports with that id and stores the
 * book as a media item. It then resolves the book's file from either the full-book storage
 * repository or the sample storage repository. Both repositories are queried with the same
 * fileName, so only the isSample flag decides which storage is used.
 */
package cz.o2.active.clean.ebook.domain.usecase

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.gardenex.kit.media.di.BookFileStorageRepository
import com.gardenex.kit.media.di.SampleBookFileStorageRepository
import com.gardenex.kit.media.domain.shared.repository.FileStorageRepository
import com.gardenex.kit.media.domain.shared.usecase.StoreMediaItemUseCase
import cz.o2.active.clean.ebook.domain.model.OpenBookData
import cz.o2.active.entities.Book
import javax.inject.Inject
import timber.log.Timber

class GetOpenBookDataUseCase @Inject constructor(
    @BookFileStorageRepository private val fileStorageRepository: FileStorageRepository,
    @SampleBookFileStorageRepository private val sampleBookFileStorageRepository: FileStorageRepository,
    private val firebaseCrashlytics: FirebaseCrashlytics,
    private val storeMediaItemUseCase: StoreMediaItemUseCase
) {

    suspend operator fun invoke(book: Book, isSample: Boolean): OpenBookData {
        Timber.i("Opening book: ${book.id}")

        // Crash reports sent after this point carry the id of the book opened last.
        firebaseCrashlytics.setCustomKey("open_book_id", book.id)
        storeMediaItemUseCase.storeItem(book, true)

        // isSample.not() is true for full books, so isSample = false selects the main book
        // storage.
        val bookFile = if (isSample.not()) {
            fileStorageRepository.getFile(book.fileName)
        } else {
            sampleBookFileStorageRepository.getFile(book.fileName)
        }
        return OpenBookData(bookFile, book.title)
    }
}
