/*
 * Opens a magazine in the reader. It gets the file, title and password from
 * GetOpenMagazineDataUseCase. For non-sample magazines it registers the file with the sync reading
 * listener. It then starts BooksReaderActivity with that data and the magazine's own fields.
 */
package cz.o2.active.clean.magazine.domain.usecase

import android.content.Context
import android.content.Intent
import com.zenvovel.android.fbreader.BooksReaderActivity
import cz.o2.active.clean.shared.data.sync.ActualReadFile
import cz.o2.active.clean.shared.data.sync.SyncReadingListener
import cz.o2.active.entities.Magazine
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import timber.log.Timber

/**
 * Use case responsible to opening of Magazine reading activity flow.
 */
class OpenMagazineUseCase @Inject constructor(
    @ApplicationContext private val appContext: Context,
    private val readingListener: SyncReadingListener,
    private val openDataUseCase: GetOpenMagazineDataUseCase,
) {

    suspend operator fun invoke(magazine: Magazine, isSample: Boolean) {
        // A null result means nothing is opened, and the caller is not told.
        val openMagazineData = openDataUseCase(magazine, isSample) ?: run {
            Timber.d("Failed to open Magazine, data from GetOpenMagazineDataUseCase is null")
            return
        }

        val file = openMagazineData.file

        // Samples are not handed to readingListener, so only full-magazine reading is tracked for
        // sync.
        if (!isSample) {
            readingListener.pendingFile = ActualReadFile(
                item = magazine,
                path = file.absolutePath
            )
        }

        val intent = BooksReaderActivity.createIntent(
            appContext,
            magazine.id,
            file.absolutePath,
            openMagazineData.title,
            magazine.subtitle,
            magazine.coverUrl,
            magazine.primaryLanguage,
            true,
            openMagazineData.password
        )

        // Needed because the activity is started from the application context rather than from an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        appContext.startActivity(intent)

    }


}
