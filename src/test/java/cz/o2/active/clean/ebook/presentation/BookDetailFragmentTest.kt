/*
 * Opens BookDetailActivity through Robolectric and polls until its fragment holds the book, then
 * checks the visible texts. The first test clicks the sample button and follows the result through
 * DownloadHost's reader intent, the sample file on disk and the repository's download state. The
 * second test signs in and marks the book paid before opening it. It then clicks the download
 * button and waits for the progress view to appear. ScreensClosed wraps both tests as a JUnit
 * rule.
 */
package cz.o2.active.clean.ebook.presentation

import com.gardenex.kit.common.MemoryCache
import android.view.View
import com.gardenex.kit.media.domain.shared.model.MediaItemDownloadState
import com.zenvovel.android.fbreader.BooksReaderActivity
import cz.o2.active.TestApp
import cz.o2.active.clean.DownloadHost
import cz.o2.active.entities.Book
import cz.o2.domobilu.R
import cz.o2.domobilu.activities.BookDetailActivity
import cz.o2.domobilu.activities.ScreensClosed
import cz.o2.domobilu.activities.textViews
import standin.waitFor
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInApp

/**
 * E-book detail (BookDetailFragment in BookDetailActivity) on a phone wide enough for the sample
 * button: the book's title, publisher and series from the stand-in, and the sample button downloads
 * the sample and opens it in the reader.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "cs-rCZ-w411dp-h891dp")
class BookDetailFragmentTest {

    @get:Rule
    val screens = ScreensClosed()

    @Test
    fun showsTheBookAndItsSampleButtonDownloadsTheSampleAndOpensItInTheReader() {
        val app = TestApp.app()
        // Started before any click so the download can run; per the second test's note, without it
        // WorkManager leaves the download waiting and no reader intent would come.
        DownloadHost.start(app)
        // the detail loads the book anew, not another test's copy from the process-wide item cache
        MemoryCache.cache.evictAll()
        // The value is discarded; the property is read only for what getting it sets up. No one
        // signs in here, unlike the second test.
        StandInApp.server
        val activity = Robolectric.buildActivity(BookDetailActivity::class.java, BookDetailActivity.createIntent(app, "eb1-1001"))
            .setup().get()
        // setup() returns before the book arrives from the API, so the test polls the item
        // provider.
        waitFor("the book from the API") { activity.itemProvider?.item != null }
        val fragment = activity.itemProvider as BookDetailFragment
        val view = fragment.requireView()
        // Texts fill in after the item arrives, so a second wait comes before the visible texts
        // are collected.
        waitFor("the book's texts") { view.textViews().any { it.isShown && it.text.toString() == "Stín nad zahradou" } }
        val shown = view.textViews().filter { it.isShown }.map { it.text.toString() }
        // The visible list is the failure message, so a miss prints every shown text.
        assertTrue(shown.toString(), "Nakladatelství Lípa" in shown && "Případy inspektorky Malé" in shown)

        view.textViews().first { it.isShown && it.text.toString() == app.getString(R.string.detail_preview) }.performClick()

        // The reader intent carries both the opened book's id and the path of the downloaded file.
        val reader = DownloadHost.reader(app)
        assertEquals("eb1-1001", reader.getStringExtra(BooksReaderActivity.EXTRA_ID))
        val file = File(reader.getStringExtra(BooksReaderActivity.EXTRA_PATH)!!)
        // The sample must land in books/samples under the app's external files directory and must
        // not be empty.
        assertEquals(File(app.getExternalFilesDir(null), "books/samples"), file.parentFile)
        assertTrue(file.length() > 0)
        // runBlocking bridges the suspend repository call; Downloaded.Sample tells a sample apart
        // from a full download.
        assertTrue(runBlocking { fragment.bookRepository.getDownloadState(fragment.item as Book) } is MediaItemDownloadState.Downloaded.Sample)
    }

    /**
     * Without the host's main-process name WorkManager leaves the download waiting (see DownloadHost),
     * so the panel's waiting state can be seen.
     */
    @Test
    fun anOwnedBooksDownloadShowsOnItsPanel() {
        val app = TestApp.app()
        MemoryCache.cache.evictAll()
        StandInApp.signIn("420601000743")
        StandInApp.server.markPaid("420601000743", "eb1-1001", 199)
        val activity = Robolectric.buildActivity(BookDetailActivity::class.java, BookDetailActivity.createIntent(app, "eb1-1001"))
            .setup().get()
        // Waits on isPurchased, not only on a non-null item, because this test needs the owned
        // book's download button.
        waitFor("the owned book from the API") { activity.itemProvider?.item?.isPurchased == true }
        val view = (activity.itemProvider as BookDetailFragment).requireView()
        val progress = view.findViewById<View>(R.id.download_progress)
        // Hidden before the click, so the later wait shows that the click itself brought up the
        // progress view.
        assertFalse(progress.isShown)

        view.textViews().first { it.isShown && it.text.toString() == app.getString(R.string.download_panel_open) }.performClick()
        waitFor("the download on the panel") { progress.isShown }
    }
}
