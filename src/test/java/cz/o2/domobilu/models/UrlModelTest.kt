package cz.o2.domobilu.models

import android.database.DatabaseUtils
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The ETag and next-page cache of the downloader: logout wipes the ETags, a failed URL loses its
 * own, and page links are stored per page URL.
 */
@RunWith(RobolectricTestRunner::class)
class UrlModelTest {

    private val model = UrlModel(RuntimeEnvironment.getApplication())

    private fun storeETag(url: String, eTag: String) {
        // The form the downloader writes a fresh ETag in.
        Model.database.execSQL(
            "INSERT OR REPLACE INTO eTags (url, eTag, cancelTo) VALUES (" + DatabaseUtils.sqlEscapeString(url) +
                ", " + DatabaseUtils.sqlEscapeString(eTag) + ", 0)"
        )
    }

    private fun storedETags(): Long = DatabaseUtils.queryNumEntries(Model.database, "eTags")

    @Test
    fun eTagsAreDeletedOneByOneOrAllAtLogout() {
        storeETag("https://www.media-store.example/api/3.1/books/items/1", "\"a\"")
        storeETag("https://www.media-store.example/api/3.1/books/items/2", "\"b\"")

        UrlModel.deleteETag("https://www.media-store.example/api/3.1/books/items/1")
        assertEquals(1L, storedETags())

        UrlModel.deleteAllETags()
        assertEquals(0L, storedETags())
    }

    @Test
    fun pageInfoIsStoredAndReplacedPerPageUrl() {
        val url = "https://www.media-store.example/api/3.1/rbt/categories?id=7"
        assertNull(UrlModel.getPageInfo(url))

        UrlModel.insertPageInfo(url, 20, "$url&start=20")
        UrlModel.insertPageInfo(url, 40, "$url&start=40")

        val info = UrlModel.getPageInfo(url)!!
        assertEquals(40, info.itemsCount)
        assertEquals("$url&start=40", info.nextPageUrl)
    }
}
