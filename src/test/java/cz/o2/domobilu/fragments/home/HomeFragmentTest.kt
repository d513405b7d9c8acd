package cz.o2.domobilu.fragments.home

import android.view.View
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
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInApp
import cz.o2.domobilu.activities.waitFor

/** The launcher's home feed: HomeActivity shows HomeFragment, which loads home/featured from the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        TestApp.server()
    }

    @Test
    fun showsOneSectionPerTypeWithTheServersItemsInOrder() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as HomeFragment

        waitFor("the featured feed") { fragment.hasFeatured }

        fun titles(type: ItemType) = fragment.sectionAdapters[ItemType.indexOf(type)].items.map { it.title }
        assertEquals(listOf("Stín nad zahradou", "Druhý stín", "Jak rostou stromy"), titles(ItemType.BOOK))
        assertEquals(listOf("Pohádky od potoka", "Stín nad zahradou", "Noční vlak"), titles(ItemType.AUDIOBOOK))
        assertEquals(3, titles(ItemType.MAGAZINE).size)
        assertEquals(2, titles(ItemType.RBT).size)
        for (type in listOf(ItemType.RBT, ItemType.BOOK, ItemType.AUDIOBOOK, ItemType.MAGAZINE)) {
            assertEquals(View.VISIBLE, fragment.sectionViews[ItemType.indexOf(type)].visibility)
        }
        assertEquals(context.getString(R.string.sectionBookTitle),
            fragment.sectionButtons[ItemType.indexOf(ItemType.BOOK)].text.toString())
        assertEquals(View.GONE, fragment.binding.loadingBinding.loadingLayout.visibility)
        // no banner in the stand-in's feed: the pager is hidden
        assertEquals(View.GONE, fragment.binding.pager.visibility)
        assertTrue(fragment.banners == null)
    }

    @Test
    fun eachSectionsTabOpensItsSection() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as HomeFragment
        waitFor("the featured feed") { fragment.hasFeatured }

        val opened = listOf(ItemType.RBT, ItemType.BOOK, ItemType.AUDIOBOOK, ItemType.MAGAZINE).map { type ->
            fragment.sectionButtons[ItemType.indexOf(type)].performClick()
            shadowOf(activity).nextStartedActivity
        }
        assertEquals(listOf(RbtSectionActivity::class.java, BookSectionActivity::class.java,
            AudiobookSectionActivity::class.java, MagazineSectionActivity::class.java).map { it.name },
            opened.map { it.component!!.className })

        // the book categories are in memory already (another screen loaded them), the section screen has none yet
        StandInApp.awaitEvent<ItemApi.CategoriesSuccessEvent> { StandInApp.component.booksApi.get().loadCategories() }
        AbstractSectionActivity.categoryCache.clear()
        val section = Robolectric.buildActivity(BookSectionActivity::class.java, opened[1]).setup().get()
        waitFor("the featured categories as tabs") { section.tabLayout!!.tabCount == 3 }

        val tabs = (0 until 3).map { section.tabLayout!!.getTabAt(it)!!.text.toString() }
        assertEquals(listOf(context.getString(cz.o2.active.R.string.ac_main_pager_title_categories), "Beletrie",
            "Naučná literatura"), tabs)
    }

    @After
    fun forgetTheSectionCategories() {
        AbstractSectionActivity.categoryCache.clear()
    }
}
