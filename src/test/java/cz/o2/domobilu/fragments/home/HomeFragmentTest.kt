/*
 * Builds the home screen with foreign mode off and the Czech locale, waits for the featured feed
 * and clicks the section button of four item types in turn. It checks that each click started the
 * matching section activity. It then starts the book section from the intent the home screen
 * produced and expects three tabs. The After step clears the static category cache, which outlives
 * a single test.
 */
package cz.o2.domobilu.fragments.home

import org.junit.Rule
import cz.o2.domobilu.activities.ScreensClosed
import cz.o2.active.activities.listing.AbstractSectionActivity
import cz.o2.active.activities.listing.AudiobookSectionActivity
import cz.o2.active.activities.listing.BookSectionActivity
import cz.o2.active.activities.listing.MagazineSectionActivity
import cz.o2.active.activities.listing.RbtSectionActivity
import cz.o2.active.entities.ItemType
import cz.o2.domobilu.R
import cz.o2.domobilu.activities.HomeActivity
import cz.o2.domobilu.api.ItemApi
import cz.o2.active.TestApp
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInApp
import standin.waitFor
import cz.o2.domobilu.activities.foreignModeSettles
import org.robolectric.annotation.Config

/** The home feed's sections (HomeActivity shows HomeFragment, fed by home/featured from the API stand-in): each tab opens its section. */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    @get:Rule
    val screens = ScreensClosed()

    private val context = RuntimeEnvironment.getApplication()

    @Test
    @Config(qualifiers = "cs-rCZ") // at home: foreign mode (another country) shows the foreign-number home
    fun eachSectionsTabOpensItsSection() {
        // Both calls come before the activity is built, so the home screen starts with the mode
        // already settled.
        TestApp.server()
        foreignModeSettles(false)
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as HomeFragment
        waitFor("the featured feed") { fragment.hasFeatured }

        // Buttons sit at ItemType.indexOf(type); each click is followed at once by
        // nextStartedActivity, so the collected intents keep the order of the types.
        val opened = listOf(ItemType.RBT, ItemType.BOOK, ItemType.AUDIOBOOK, ItemType.MAGAZINE).map { type ->
            fragment.sectionButtons[ItemType.indexOf(type)].performClick()
            shadowOf(activity).nextStartedActivity
        }
        assertEquals(listOf(RbtSectionActivity::class.java, BookSectionActivity::class.java,
            AudiobookSectionActivity::class.java, MagazineSectionActivity::class.java).map { it.name },
            opened.map { it.component!!.className })

        // the book categories are in memory already (another screen loaded them), the section screen has none yet
        StandInApp.awaitEvent<ItemApi.CategoriesSuccessEvent> { StandInApp.component.booksApi.get().loadCategories() }
        // The cache is static on AbstractSectionActivity, so emptying it means the tabs cannot
        // come from an earlier section screen.
        AbstractSectionActivity.categoryCache.clear()
        // opened[1] is the intent the book button started, so the section receives exactly what
        // the home screen passed.
        val section = Robolectric.buildActivity(BookSectionActivity::class.java, opened[1]).setup().get()
        // One fixed tab plus the two category names compared below.
        waitFor("the featured categories as tabs") { section.tabLayout!!.tabCount == 3 }

        val tabs = (0 until 3).map { section.tabLayout!!.getTabAt(it)!!.text.toString() }
        // The first tab's title comes from a string resource of another package's R, so it is read
        // through the context.
        assertEquals(listOf(context.getString(cz.o2.active.R.string.ac_main_pager_title_categories), "Beletrie",
            "Naučná literatura"), tabs)
    }

    @After
    fun forgetTheSectionCategories() {
        // Runs even after a failed assertion, so no later test starts with these categories
        // cached.
        AbstractSectionActivity.categoryCache.clear()
    }
}
