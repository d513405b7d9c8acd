package cz.o2.active.activities.listing

import android.content.Intent
import android.net.Uri
import cz.o2.active.TestApp
import cz.o2.active.activities.DeepLinkActivity
import cz.o2.active.entities.Audiobook
import cz.o2.domobilu.activities.ScreensClosed
import cz.o2.domobilu.activities.foreignModeSettles
import standin.waitFor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The podcasts link opens the audiobook collection of its fixed category, which fetches the
 * category's name and then pages in its audiobooks from the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "cs-rCZ")
class AudiobookCollectionActivityTest {

    @get:Rule
    val screens = ScreensClosed()

    @Test
    fun thePodcastsLinkShowsTheirCategory() {
        TestApp.server()
        foreignModeSettles(false) // until the app reads the locale, every link opens the home
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.library.example/o2podcasty"))
        val intent = shadowOf(Robolectric.buildActivity(DeepLinkActivity::class.java, link).create().get()).nextStartedActivity

        val activity = Robolectric.buildActivity(AudiobookCollectionActivity::class.java, intent).setup().get()
        val items = activity.listingFragment.adapter.sortedItems
        waitFor("the podcasts", seconds = 10) { items.size() != 0 }

        assertEquals("Podcasty", activity.supportActionBar!!.title)
        val ids = (0 until items.size()).map { (items.get(it) as Audiobook).id }.sorted()
        assertEquals(listOf("ab1-2001", "ab1-2003"), ids)
    }
}
