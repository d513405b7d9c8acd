package cz.o2.domobilu.api

import cz.o2.domobilu.application.O2Application
import standin.StandInApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The home screen's featured feed and its search across all item types, against the API stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = O2Application::class)
class HomeApiTest {

    @Test
    fun featuredFeedHasEachSection() {
        StandInApp.server
        val homeApi = StandInApp.component.homeApi.get()

        val event = StandInApp.awaitEvent<HomeApi.FeaturedSuccessEvent> { homeApi.loadFeatured(3) }

        val featured = event.featured!!
        assertTrue(featured.books.isNotEmpty())
        assertTrue(featured.audiobooks.isNotEmpty())
        assertTrue(featured.books.size <= 3)
    }

    @Test
    fun searchFindsItemsOfEveryTypeByTitleWord() {
        StandInApp.server
        val homeApi = StandInApp.component.homeApi.get()

        val event = StandInApp.awaitEvent<HomeApi.SearchSuccessEvent> { homeApi.search(5, "stín") }

        assertEquals("stín", event.query)
        assertEquals(listOf("eb1-1001", "eb1-1002"), event.result.books.items.map { it.id })
        assertEquals(listOf("ab1-2002"), event.result.audiobooks.items.map { it.id })
    }
}
