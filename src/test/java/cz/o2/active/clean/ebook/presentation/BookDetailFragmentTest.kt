package cz.o2.active.clean.ebook.presentation

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.gardenex.kit.media.domain.shared.model.MediaItemDownloadState
import cz.o2.active.TestApp
import cz.o2.active.entities.Book
import cz.o2.domobilu.R
import cz.o2.domobilu.activities.BookDetailActivity
import cz.o2.domobilu.activities.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInApp

/**
 * E-book detail (BookDetailFragment in BookDetailActivity) on a phone wide enough for the sample
 * button: the book's title, publisher and series from the stand-in, and the sample button hands
 * the sample to the downloader.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "cs-rCZ-w411dp-h891dp")
class BookDetailFragmentTest {

    private fun View.texts(): List<TextView> = when (this) {
        is TextView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    @Test
    fun showsTheBookAndItsSampleButtonStartsTheDownload() {
        val app = TestApp.app()
        StandInApp.server
        val activity = Robolectric.buildActivity(BookDetailActivity::class.java, BookDetailActivity.createIntent(app, "eb1-1001"))
            .setup().get()
        waitFor("the book from the API") { activity.itemProvider?.item != null }
        val fragment = activity.itemProvider as BookDetailFragment
        val view = fragment.requireView()
        waitFor("the book's texts") { view.texts().any { it.isShown && it.text.toString() == "Stín nad zahradou" } }
        val shown = view.texts().filter { it.isShown }.map { it.text.toString() }
        assertTrue(shown.toString(), "Nakladatelství Lípa" in shown && "Případy inspektorky Malé" in shown)

        view.texts().first { it.isShown && it.text.toString() == app.getString(R.string.detail_preview) }.performClick()

        val book = fragment.item as Book
        waitFor("the sample download") {
            runBlocking { fragment.bookRepository.getDownloadState(book) } != MediaItemDownloadState.NotDownloaded
        }
    }
}
