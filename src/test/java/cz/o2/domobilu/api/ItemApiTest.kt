/*
 * Calls the books ItemApi and waits for the event each call posts. The tests cover paging a
 * section's listing, loading one item's detail with its related books, and loading an id the
 * server does not know, which yields an error event. StandInApp.server is read at the start of
 * each test, so its initialisation runs before the API is taken from the component.
 */
package cz.o2.domobilu.api

import cz.o2.domobilu.application.O2Application
import standin.StandInApp
import com.gardenex.kit.common.MemoryCache
import cz.o2.active.entities.Book
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A section's listing paged and an item's detail through the catalogue API (books), against the API
 * stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = O2Application::class)
class ItemApiTest {

    @Test
    fun sectionListingIsPaged() {
        StandInApp.server
        val booksApi = StandInApp.component.booksApi.get()

        // Here loadItems takes a page, a page size and a section id. Page 0 of size 1 holds
        // eb1-1001, page 1 holds eb1-1002, and totalCount reports 2 for both.
        val first = StandInApp.awaitEvent<ItemApi.ItemListSuccessEvent<*>> { booksApi.loadItems(0, 1, "102") }
        val second = StandInApp.awaitEvent<ItemApi.ItemListSuccessEvent<*>> { booksApi.loadItems(1, 1, "102") }

        assertEquals(2, first.totalCount)
        assertEquals(listOf("eb1-1001"), first.items.map { it.id })
        assertEquals(listOf("eb1-1002"), second.items.map { it.id })
    }

    @Test
    fun itemDetailCarriesRelatedItems() {
        // the process-wide item cache would answer with the copy that another test's screens used
        MemoryCache.cache.evictAll()
        StandInApp.server
        val booksApi = StandInApp.component.booksApi.get()

        // The two nulls leave the call to the item id alone; the detail must still come back with
        // its related books filled in.
        val event = StandInApp.awaitEvent<ItemApi.ItemSuccessEvent<*>> { booksApi.loadItem("eb1-1001", null, null) }

        val book = event.item as Book
        assertEquals("Stín nad zahradou", book.title)
        assertTrue(book.isFull)
        assertEquals("eb1-1002", book.related.books.first().id)
    }

    @Test
    fun unknownItemIsAnError() {
        StandInApp.server
        val booksApi = StandInApp.component.booksApi.get()

        val event = StandInApp.awaitEvent<ItemApi.ItemErrorEvent> { booksApi.loadItem("eb1-9999", null, null) }

        // The error event carries the requested id back in collectionId.
        assertEquals("eb1-9999", event.collectionId)
    }
}
