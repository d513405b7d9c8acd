/*
 * Opens a book in the reader screen. It takes the file and title from GetOpenBookDataUseCase and
 * records a full book as the pending file for reading sync. It then starts BooksReaderActivity
 * from the application context with the book's id, absolute file path, title, subtitle, cover URL
 * and primary language.
 */
package cz.o2.active.clean.ebook.domain.usecase

import android.content.Context
import android.content.Intent
import com.zenvovel.android.fbreader.BooksReaderActivity
import cz.o2.active.clean.shared.data.sync.ActualReadFile
import cz.o2.active.clean.shared.data.sync.SyncReadingListener
import cz.o2.active.entities.Book
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class OpenBookUseCase @Inject constructor(
    @ApplicationContext private val context: Context,
    private val syncReadingListener: SyncReadingListener,
    private val getOpenBookDataUseCase: GetOpenBookDataUseCase
) {

    suspend operator fun invoke(bookMediaItem: Book, isSample: Boolean) {
        val result = getOpenBookDataUseCase(bookMediaItem, isSample)
        val bookFile = result.file

        // Samples are not reported to the reading sync.
        if (isSample.not()) {
            // Overwrites any earlier pendingFile with this book and the absolute path of its file.
            syncReadingListener.pendingFile = ActualReadFile(
                bookMediaItem,
                bookFile.absolutePath
            )
        }

        // NEW_TASK is needed because the activity is started from the application context rather
        // than from an activity.
        val intent = BooksReaderActivity.createIntent(
            context,
            bookMediaItem.id,
            bookFile.absolutePath,
            result.title,
            bookMediaItem.subtitle,
            bookMediaItem.coverUrl,
            bookMediaItem.primaryLanguage,
            false,
            null
        ).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
        context.startActivity(intent)
    }
}
