/*
 * Drives HomeSearchFragment inside HomeSearchActivity. The query either comes from the home screen
 * through searchFromHome or is passed to search() directly, and each test waits for waiting to
 * clear before reading the fragment's per-type lists. Those lists are sectionAdapters,
 * sectionViews, sectionRecyclers, sectionBindings and sectionButtons, and each one is indexed by
 * ItemType.indexOf. foreignModeSettles runs before the screen is built, so the fragment reads the
 * settled mode. The tests cover: highlighting and navigation from results, the single type allowed
 * in foreign mode, the empty-result message, a block holding only a category match, section order
 * and the minimum query length.
 */
package cz.o2.domobilu.fragments.home

import org.junit.Rule
import cz.o2.domobilu.activities.ScreensClosed
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.view.View
import android.widget.LinearLayout
import cz.o2.active.adapters.listing.SearchItemViewHolder
import android.widget.Button
import cz.o2.active.entities.ItemType
import cz.o2.domobilu.R
import cz.o2.domobilu.activities.BookDetailActivity
import cz.o2.domobilu.activities.BookSearchActivity
import cz.o2.domobilu.activities.HomeSearchActivity
import cz.o2.active.TestApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import cz.o2.domobilu.activities.foreignModeSettles
import standin.waitFor
import cz.o2.domobilu.activities.searchFromHome

/** Global search: HomeSearchFragment sends home/search to the API stand-in and shows one block per type. */
@RunWith(RobolectricTestRunner::class)
class HomeSearchFragmentTest {

    @get:Rule
    val screens = ScreensClosed()

    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        TestApp.server()
    }

    private fun searchFragment(): HomeSearchFragment {
        val activity = Robolectric.buildActivity(HomeSearchActivity::class.java).setup().get()
        return activity.homeSearchFragment
    }

    @Test
    @Config(qualifiers = "cs-rCZ")
    fun aSearchFromTheHomeShowsTheMatchesOfEachTypeHighlightedAndOpensThem() {
        foreignModeSettles(false)
        val controller = searchFromHome("stin")
        val fragment = controller.get().homeSearchFragment
        // query is set when the request goes out and waiting clears once the answer is applied, so
        // both are checked.
        waitFor("the search answer") { fragment.query == "stin" && !fragment.waiting }

        fun titles(type: ItemType) = fragment.sectionAdapters[ItemType.indexOf(type)].items.map { it.title }
        // The query lacks the accents the titles carry, yet they match; a title can appear under
        // two types, one block each.
        assertEquals(listOf("Stín nad zahradou", "Druhý stín"), titles(ItemType.BOOK))
        assertEquals(listOf("Stín nad zahradou"), titles(ItemType.AUDIOBOOK))
        assertEquals(View.VISIBLE, fragment.sectionViews[ItemType.indexOf(ItemType.BOOK)].visibility)
        assertEquals(View.GONE, fragment.sectionViews[ItemType.indexOf(ItemType.MAGAZINE)].visibility)
        assertEquals(View.GONE, fragment.binding.messageView.visibility)
        // Sections are stacked vertically in contentLayout.
        assertEquals(LinearLayout.VERTICAL, fragment.binding.contentLayout.orientation)

        // a row shows the title and the authors, the matched word highlighted
        val books = fragment.sectionRecyclers[ItemType.indexOf(ItemType.BOOK)]
        // Rows are bound after the adapter is filled, so position 1 may have no holder yet;
        // waitFor polls until the RecyclerView lays it out.
        waitFor("the book rows") { books.findViewHolderForAdapterPosition(1) != null }
        val row = books.findViewHolderForAdapterPosition(1) as SearchItemViewHolder
        val title = row.binding.title30.text as Spanned
        // single() fails unless exactly one background span marks the title.
        val match = title.getSpans(0, title.length, BackgroundColorSpan::class.java).single()
        assertEquals("Druhý stín", title.toString())
        // The span covers the title's own accented spelling, the same four characters long as the
        // typed query.
        assertEquals("stín", title.substring(title.getSpanStart(match), title.getSpanEnd(match)))
        assertEquals("Jana Nováková", row.binding.authors.text.toString())

        // The row click starts the book detail with the item's ID in the itemId extra.
        row.itemView.performClick()
        val detail = shadowOf(controller.get()).nextStartedActivity
        assertEquals(BookDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("eb1-1002", detail.getStringExtra("itemId"))

        // The section button opens the per-type search with the query exactly as typed,
        // unaccented.
        fragment.sectionButtons[ItemType.indexOf(ItemType.BOOK)].performClick()
        val next = shadowOf(controller.get()).nextStartedActivity
        assertEquals(BookSearchActivity::class.java.name, next.component!!.className)
        assertEquals("stin", next.getStringExtra("query"))
    }

    @Test
    fun inForeignModeOnlyRingBackTonesAreSearched() {
        foreignModeSettles(true)
        val fragment = searchFragment()

        fragment.search("les")
        waitFor("the search answer") { !fragment.waiting }

        // Only RBT is allowed abroad, so no adapter is created for other types and the book slot
        // stays null.
        assertEquals(listOf(ItemType.RBT), fragment.allowedItemTypes)
        assertEquals(listOf("Šumění lesa"), fragment.sectionAdapters[ItemType.indexOf(ItemType.RBT)].items.map { it.title })
        assertNull(fragment.sectionAdapters[ItemType.indexOf(ItemType.BOOK)])
    }

    @Test
    @Config(qualifiers = "cs-rCZ")
    fun aQueryWithoutMatchesShowsTheMessage() {
        foreignModeSettles(false)
        val fragment = searchFragment()

        fragment.search("xylofon")
        waitFor("the search answer") { !fragment.waiting }

        assertFalse(fragment.hasResults)
        // With no block to show, the message view is the only content, and its text is the app's
        // own listing_empty string.
        assertEquals(View.VISIBLE, fragment.binding.messageView.visibility)
        assertEquals(context.getString(R.string.listing_empty), fragment.binding.messageView.text.toString())
    }

    @Test
    @Config(qualifiers = "cs-rCZ")
    fun aQueryMatchingOnlyACategoryShowsTheCategoryLink() {
        foreignModeSettles(false)
        val fragment = searchFragment()

        // "Detektivky" names an audiobook category and no item: the block has an empty item list
        fragment.search("detektivky")
        waitFor("the search answer") { !fragment.waiting }

        val audiobooks = fragment.sectionBindings[ItemType.indexOf(ItemType.AUDIOBOOK)]
        // The block's subtitle names the matched category, and emptyGroup is shown in place of
        // rows.
        assertEquals("Detektivky", audiobooks.subtitleText.text.toString())
        assertEquals(View.VISIBLE, audiobooks.emptyGroup.visibility)
        assertEquals(View.VISIBLE, fragment.sectionViews[ItemType.indexOf(ItemType.AUDIOBOOK)].visibility)
        // A block with a category and no items still counts as a result, so the general message
        // stays hidden.
        assertEquals(View.GONE, fragment.binding.messageView.visibility)
    }

    @Test
    @Config(qualifiers = "cs-rCZ")
    fun theScreensOwnTypeComesFirstThenTheServersOrderThenTheOtherAllowedTypes() {
        foreignModeSettles(false)
        val fragment = searchFragment()
        // The screen's own type goes first in buildSections.
        fragment.itemType = ItemType.BOOK

        // Server order RBT, BOOK, MAGAZINE: BOOK moves to the front as the screen's type, RBT and
        // MAGAZINE follow, and AUDIOBOOK, allowed but not listed, comes last.
        fragment.buildSections("stín", arrayListOf(ItemType.RBT, ItemType.BOOK, ItemType.MAGAZINE))

        // each section adds its button, its list and its link layout
        val content = fragment.binding.contentLayout
        // Stepping by 3 visits only each section's first view, the one holding its button; a
        // change in how many views a section adds breaks this walk.
        val buttons = (0 until content.childCount step 3).map {
            content.getChildAt(it).findViewById<Button>(R.id.button).text.toString()
        }
        assertEquals(listOf(R.string.global_books, R.string.page_ring_back_tones_title, R.string.global_magazines,
            R.string.global_audiobooks).map { context.getString(it) }, buttons)
    }

    @Test
    fun queriesShorterThanThreeCharactersAreNotSent() {
        val fragment = searchFragment()

        // Two characters is below the three-character minimum, so no request goes out: query stays
        // null and waiting never turns true.
        fragment.search("st")

        assertNull(fragment.query)
        assertFalse(fragment.waiting)
    }
}
