package cz.o2.active.clean.magazine.presentation

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.ListView
import android.view.ViewGroup
import android.widget.TextView
import com.gardenex.kit.media.domain.shared.model.MediaItemDownloadState
import com.zenvovel.android.fbreader.BooksReaderActivity
import cz.o2.active.TestApp
import cz.o2.active.clean.DownloadHost
import cz.o2.domobilu.R
import org.geometerplus.fbreader.plugin.base.R as ReaderR
import cz.o2.domobilu.activities.MagazineDetailActivity
import cz.o2.domobilu.activities.ScreensClosed
import cz.o2.domobilu.activities.textViews
import standin.waitFor
import cz.o2.active.entities.Magazine
import kotlinx.coroutines.runBlocking
import org.geometerplus.android.fbreader.bookmark.BookmarksActivity
import org.geometerplus.fbreader.plugin.base.PluginBooksReaderActivity
import org.geometerplus.fbreader.plugin.base.reader.SimpleSettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInApp

/**
 * Magazine detail (MagazineDetailFragment in MagazineDetailActivity): an owned issue shows its
 * title, and its download button hands the issue to the downloader; an issue not owned has one
 * preview button ("Ukázka", beside the purchase button) and it hands the sample to the downloader;
 * downloaded, an owned issue opens in the PDF plugin's reader, which pages and opens its simple
 * settings and bookmarks.
 */
@RunWith(RobolectricTestRunner::class)
class MagazineDetailFragmentTest {

    @get:Rule
    val screens = ScreensClosed()

    /** Opens the issue [id] as its detail link does and waits for its [title]. */
    private fun open(id: String, title: String): MagazineDetailFragment {
        val activity = Robolectric.buildActivity(MagazineDetailActivity::class.java, MagazineDetailActivity.createIntent(TestApp.app(), id))
            .setup().get()
        waitFor("the issue from the API") { activity.itemProvider?.item?.isFull == true }
        val fragment = activity.itemProvider as MagazineDetailFragment
        waitFor("the issue's title") { fragment.requireView().textViews().any { it.isShown && it.text.toString() == title } }
        return fragment
    }

    private fun shown(fragment: MagazineDetailFragment, label: Int) =
        fragment.requireView().textViews().filter { it.isShown && it.text.toString() == fragment.getString(label) }

    private fun awaitDownload(fragment: MagazineDetailFragment) {
        val magazine = fragment.item as Magazine
        waitFor("the download") {
            runBlocking { fragment.magazineRepository.getDownloadState(magazine) } != MediaItemDownloadState.NotDownloaded
        }
    }

    @Test
    fun anOwnedIssueShowsItsTitleAndItsButtonStartsTheDownload() {
        StandInApp.signIn("420601000735")
        StandInApp.server.markPaid("420601000735", "mg1-3003", 69)
        val fragment = open("mg1-3003", "Objevy 1/2024")
        waitFor("the issue owned") { fragment.item!!.isPurchased }

        shown(fragment, R.string.download_panel_open).first().performClick()
        awaitDownload(fragment)
    }

    @Test
    @Config(qualifiers = "cs-rCZ-w411dp-h891dp")
    fun anIssueNotOwnedHasOnePreviewButtonAndItStartsTheSampleDownload() {
        StandInApp.server
        val fragment = open("mg1-3002", "Zahrádkář 4/2024")

        val previews = shown(fragment, R.string.detail_preview)
        assertEquals(1, previews.size)
        previews.single().performClick()
        awaitDownload(fragment)
    }

    /** A tap at the share of the page's width (the right third turns forward, the left third back). */
    private fun View.tap(share: Float) {
        dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, width * share, height / 2f, 0))
        dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, width * share, height / 2f, 0))
    }

    @Test
    fun anOwnedIssueOpensInTheReaderAndPages_itsSettingsAndBookmarksOpen() {
        val app = TestApp.app()
        DownloadHost.start(app)
        StandInApp.signIn("420601000742")
        StandInApp.server.markPaid("420601000742", "mg1-3002", 49)
        val fragment = open("mg1-3002", "Zahrádkář 4/2024")
        waitFor("the open button") { shown(fragment, R.string.download_panel_open).isNotEmpty() }
        shown(fragment, R.string.download_panel_open).first().performClick()

        // the downloaded PDF goes from the reader to the PDF plugin's reader
        val books = Robolectric.buildActivity(BooksReaderActivity::class.java, DownloadHost.reader(app)).setup().get()
        assertTrue(books.isFinishing)
        val reader = Robolectric.buildActivity(PluginBooksReaderActivity::class.java, shadowOf(books).nextStartedActivity).setup().get()
        val pages = reader.readerView
        assertEquals(3, pages.pagesNum)
        assertEquals(0, pages.curPageIndex)

        pages.tap(0.9f)
        assertEquals(1, pages.curPageIndex)
        // the navigation panel follows the pages; its button goes back to where it opened
        assertTrue(shadowOf(reader).clickMenuItem(ReaderR.id.reader_menu_navigation))
        val panel = reader.findViewById<View>(ReaderR.id.pan_navigation)
        assertTrue(panel.isShown)
        pages.tap(0.9f)
        assertEquals(2, pages.curPageIndex)
        assertEquals(app.getString(ReaderR.string.text_current, 3), reader.findViewById<TextView>(ReaderR.id.text_current).text.toString())
        reader.findViewById<View>(ReaderR.id.button_reset).performClick()
        assertEquals(1, pages.curPageIndex)
        pages.tap(0.1f)
        assertEquals(0, pages.curPageIndex)

        // the simple settings of a magazine: brightness only
        assertTrue(shadowOf(reader).clickMenuItem(ReaderR.id.reader_menu_text_settings))
        shadowOf(Looper.getMainLooper()).idle()
        val settings = reader.supportFragmentManager.findFragmentByTag("SimpleSettingsFragment") as SimpleSettingsFragment
        assertTrue(settings.requireDialog().isShowing)
        assertFalse(settings.requireDialog().findViewById<View>(ReaderR.id.color_profiles).isShown)
        settings.dismiss()

        // the bookmarks screen gets the bookmark of the shown page
        assertTrue(shadowOf(reader).clickMenuItem(ReaderR.id.reader_menu_bookmarks))
        val bookmarks = shadowOf(reader).nextStartedActivity
        assertEquals(BookmarksActivity::class.java.name, app.packageManager.resolveActivity(bookmarks, 0)!!.activityInfo.name)
        val screen = Robolectric.buildActivity(BookmarksActivity::class.java, bookmarks).setup().get()
        val list = screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ListView
        assertEquals(app.getString(ReaderR.string.text_current, 1), list.adapter.getItem(0))
    }
}
