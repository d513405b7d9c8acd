/*
 * Starts a BookCollectionActivity for collection id 102 in group 0 and polls its sorted listing
 * for up to ten seconds until the server's reply fills it. TestApp.server() runs before the
 * activity, so the server is listening on the app's API port when the listing is requested.
 */
package cz.o2.active.activities.listing

import org.junit.Rule
import cz.o2.domobilu.activities.ScreensClosed
import android.content.Intent
import cz.o2.active.TestApp
import cz.o2.active.entities.Book
import standin.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * A collection screen (a category of e-books) pages its listing in from the server.
 */
@RunWith(RobolectricTestRunner::class)
class BookCollectionActivityTest {

    @get:Rule
    val screens = ScreensClosed()

    @Test
    fun aCategoryListsItsBooks() {
        val app = TestApp.app()
        TestApp.server()
        val intent = Intent(app, BookCollectionActivity::class.java)
        AbstractCollectionActivity.putCollectionIdExtra(intent, 0, "102")

        val activity = Robolectric.buildActivity(BookCollectionActivity::class.java, intent).setup().get()
        val items = activity.listingFragment.adapter.sortedItems
        // The listing loads asynchronously, so the test waits for a non-empty list instead of
        // reading it right after setup.
        waitFor("the collection's books", seconds = 10) { items.size() != 0 }

        // The ids are sorted first, so the order in which items arrive does not matter.
        val ids = (0 until items.size()).map { (items.get(it) as Book).id }.sorted()
        assertEquals(listOf("eb1-1001", "eb1-1002"), ids)
    }
}
