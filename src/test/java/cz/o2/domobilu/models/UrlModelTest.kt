/*
 * Checks UrlModel's static cache over a fresh database. Page info is keyed by page URL, and a
 * second write for the same URL replaces the first. ETags are keyed by URL and are removed one URL
 * at a time, with a null URL, or all at once. The instance built in @Before is discarded; the
 * tests use only static members.
 */
package cz.o2.domobilu.models

import cz.o2.active.TestApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The URL cache tables of the app database: next-page links per listing page and the stored eTags. */
@RunWith(RobolectricTestRunner::class)
class UrlModelTest {

    @get:Rule
    val database = TestApp.FreshDatabase()

    @Before
    fun openDatabase() {
        UrlModel(RuntimeEnvironment.getApplication())
    }

    @Test
    fun pageInfoIsStoredPerPageAndReplacedByTheNextWrite() {
        assertNull(UrlModel.getPageInfo("https://api/books?page=1"))

        UrlModel.insertPageInfo("https://api/books?page=1", 40, "https://api/books?page=2")
        // Same page URL written twice; the read below sees 41 and the page-2b link, so the second
        // write replaces the first.
        UrlModel.insertPageInfo("https://api/books?page=1", 41, "https://api/books?page=2b")

        val pageInfo = UrlModel.getPageInfo("https://api/books?page=1")!!
        assertEquals(41, pageInfo.itemsCount)
        assertEquals("https://api/books?page=2b", pageInfo.nextPageUrl)
        // Storing a next-page link does not create an entry for that next URL.
        assertNull(UrlModel.getPageInfo("https://api/books?page=2"))
    }

    @Test
    fun deletingAnETagForgetsOnlyThatUrl() {
        // Rows are inserted with raw SQL; each stored eTag keeps its double quotes.
        Model.database.execSQL("INSERT INTO eTags (url, eTag, cancelTo) VALUES ('https://api/a', '\"1\"', 0)")
        Model.database.execSQL("INSERT INTO eTags (url, eTag, cancelTo) VALUES ('https://api/b', '\"2\"', 0)")

        UrlModel.deleteETag("https://api/a")
        // A null URL is accepted and removes nothing, as the b row read below shows.
        UrlModel.deleteETag(null)

        assertNull(Model.getStringColumn(Model.database.rawQuery("SELECT eTag FROM eTags WHERE url = 'https://api/a'", null), "eTag"))
        assertEquals("\"2\"", Model.getStringColumn(Model.database.rawQuery("SELECT eTag FROM eTags WHERE url = 'https://api/b'", null), "eTag"))

        UrlModel.deleteAllETags()
        // After deleteAllETags the COUNT query returns 0.
        assertEquals(0, Model.getIntColumn(Model.database.rawQuery("SELECT COUNT(*) AS count FROM eTags", null), "count"))
    }
}
