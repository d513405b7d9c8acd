/*
 * Opens DeepLinkActivity with a VIEW intent for each link and reads the first activity it started,
 * with the Czech locale qualifier set. The tests check which screen each path leads to. For
 * collection links they also check the extras the target screen receives. Links that name no
 * screen, the root and a path that only loads messages, fall back to the home screen.
 */
package cz.o2.active.activities

import org.junit.Rule
import cz.o2.domobilu.activities.ScreensClosed
import cz.o2.domobilu.activities.foreignModeSettles
import android.content.Intent
import android.net.Uri
import cz.o2.active.activities.listing.AudiobookCollectionActivity
import cz.o2.active.activities.listing.BookCollectionActivity
import cz.o2.active.activities.listing.BookSectionActivity
import cz.o2.active.activities.listing.RbtSectionActivity
import cz.o2.active.clean.presentation.help.HelpActivity
import cz.o2.active.entities.Identifiable
import cz.o2.domobilu.activities.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * An app link opened from outside goes through DeepLinkActivity to the screen its path names.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "cs-rCZ")
class DeepLinkActivityTest {

    @get:Rule
    val screens = ScreensClosed()

    private fun open(link: String): Intent {
        foreignModeSettles(false) // the app starts in foreign mode (every link opens the home) until it reads the locale
        // Only create() runs; the started intent is read from the shadow right afterwards, without
        // starting or resuming the activity.
        val controller = Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).create()
        return shadowOf(controller.get()).nextStartedActivity
    }

    @Test
    fun sectionsCollectionsAndHelpOpenTheirScreens() {
        assertEquals(BookSectionActivity::class.java.name, open("https://www.library.example/knihy").component!!.className)
        // A category path under the melodies section still opens the section screen, not a
        // collection.
        assertEquals(RbtSectionActivity::class.java.name, open("https://www.library.example/uvitaci-melodie/kategorie/doporucene").component!!.className)

        val collection = open("https://www.library.example/knihy/kategorie/b-12")
        assertEquals(BookCollectionActivity::class.java.name, collection.component!!.className)
        // The segment after kategorie/ becomes the collection's id, passed as a parcelable
        // Identifiable.
        assertEquals("b-12", collection.getParcelableExtra<Identifiable>("collection")!!.id)
        assertEquals(0, collection.getIntExtra("group", -1))

        val publisher = open("https://www.library.example/audioknihy/vydavatel/p-3")
        assertEquals(AudiobookCollectionActivity::class.java.name, publisher.component!!.className)
        // A publisher link opens the audiobook collection with group 3, unlike the category link's
        // group 0.
        assertEquals(3, publisher.getIntExtra("group", -1))

        // The number after napoveda does not change the target screen.
        assertEquals(HelpActivity::class.java.name, open("https://www.library.example/napoveda/7").component!!.className)
    }

    @Test
    fun rootAndSideEffectLinksOpenHome() {
        // The root path names no screen, so home opens.
        assertEquals(HomeActivity::class.java.name, open("https://www.library.example/").component!!.className)
        // /zpravy only loads the messages: the resolver answers no screen, so home opens
        assertEquals(HomeActivity::class.java.name, open("https://www.active.example/zpravy").component!!.className)
    }
}
