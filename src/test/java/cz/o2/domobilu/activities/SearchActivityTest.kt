/*
 * Exercises the search screens. searchFromHome and submit reproduce how a user reaches a search
 * from HomeActivity's menu and resubmits a query from the toolbar. The tests also build
 * BookSearchActivity, AudiobookSearchActivity, MagazineSearchActivity and RbtSearchActivity from
 * their own intent factories. Results load asynchronously, so each check first polls with waitFor
 * until the listing fragment's adapter holds items or an empty-message model. setUp calls
 * TestApp.server() before every test, and titles reads the adapter's sortedItems back as Item
 * titles for comparison.
 */
package cz.o2.domobilu.activities

import org.junit.Rule
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import cz.o2.active.TestApp
import cz.o2.active.entities.ItemType
import cz.o2.active.entities.Item
import cz.o2.domobilu.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import android.os.Looper
import android.widget.TextView
import cz.o2.active.widget.RecyclerViewAdapterEx
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import standin.waitFor

/** The home's search as a user opens it from the home's menu, with [query] typed into its search field and submitted. */
internal fun searchFromHome(query: String): ActivityController<HomeSearchActivity> {
    val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    // clickMenuItem returns whether the item was handled, so the assertion fails if menu_search
    // does nothing.
    assertTrue(shadowOf(home).clickMenuItem(R.id.menu_search))
    // The intent queued by the home builds the search screen. also{} submits the query on that
    // controller before returning it, so callers get a screen that is already searching.
    return Robolectric.buildActivity(HomeSearchActivity::class.java, shadowOf(home).nextStartedActivity).setup().also { submit(it, query) }
}

/** Types [query] into the screen's toolbar search field and submits it: the search intent it sends comes back to the screen on top. */
internal fun submit(controller: ActivityController<out Activity>, query: String) {
    // getItem(0) takes the toolbar menu's first entry as the search item. Expanding it first puts
    // the SearchView on screen before setQuery runs.
    val item = controller.get().findViewById<Toolbar>(R.id.toolbar).menu.getItem(0)
    item.expandActionView()
    (item.actionView as SearchView).setQuery(query, true)
    // setQuery with submit set to true makes the SearchView start an ACTION_SEARCH intent. The
    // shadow records that intent instead of delivering it.
    val sent = shadowOf(controller.get()).nextStartedActivity
    assertEquals(Intent.ACTION_SEARCH, sent.action)
    assertEquals(controller.get().componentName, sent.component)
    // The manifest's singleTop launch mode is checked before the delivery below imitates it. That
    // mode is what hands the intent to the existing screen instead of stacking a new one.
    assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, controller.get().packageManager.getActivityInfo(sent.component!!, 0).launchMode)
    // newIntent delivers the recorded intent to the same controller, as a singleTop start would.
    controller.newIntent(sent)
}

/** Search (SearchActivity through BookSearchActivity): the query of the intent lists what the API finds. */
@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {

    @get:Rule
    val screens = ScreensClosed()

    /**
     * A getter, so each use returns the application Robolectric set up for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestApp.server()
    }

    private fun titles(activity: SearchActivity): List<String> {
        val items = activity.listingFragment.adapter.sortedItems
        // Indexes sortedItems from 0 to size()-1 and casts each entry to Item. Any other entry
        // type would throw ClassCastException.
        return (0 until items.size()).map { (items.get(it) as Item).title }
    }

    @Test
    @Config(qualifiers = "cs-rCZ")
    fun aTypesSearchOpenedFromTheHomeSearchListsTheResultsOfAQueryTypedInIt() {
        // This settles before the home is built, as in the account test.
        foreignModeSettles(false)
        val homeSearch = searchFromHome("stin")
        // The wait comes before the click, so the section button is pressed on a screen that
        // already has its answer.
        waitFor("the home search answer") { homeSearch.get().homeSearchFragment.hasResults }
        // ItemType.indexOf(ItemType.BOOK) picks the button at the book type's position, so
        // sectionButtons must follow ItemType's order.
        homeSearch.get().homeSearchFragment.sectionButtons[ItemType.indexOf(ItemType.BOOK)].performClick()
        val controller = Robolectric.buildActivity(BookSearchActivity::class.java, shadowOf(homeSearch.get()).nextStartedActivity).setup()
        // The elvis gives 0 while the adapter or its items are still null, so the poll keeps
        // waiting instead of throwing. ?: binds tighter than >, so this reads (size ?: 0) > 0.
        waitFor("the books found") { controller.get().listingFragment.adapter?.sortedItems?.size() ?: 0 > 0 }
        // Compared as sets: the order of the two matches is not asserted.
        assertEquals(setOf("Stín nad zahradou", "Druhý stín"), titles(controller.get()).toSet())

        // The second query goes through the same screen's toolbar, taking submit's singleTop path.
        submit(controller, "stromy")

        assertEquals("stromy", controller.get().query)
        // Compared as a list here, because exactly one title is expected.
        waitFor("the books of the second query") { titles(controller.get()) == listOf("Jak rostou stromy") }
    }

    @Test
    fun listsTheBooksThatMatchTheQuery() {
        val activity = Robolectric.buildActivity(BookSearchActivity::class.java, BookSearchActivity.createIntent(app, "  stín ")).setup().get()
        // The intent carried "  stín ", so blanks on both ends are trimmed before the screen keeps
        // the query.
        assertEquals("stín", activity.query)
        waitFor("the search results") { activity.listingFragment.adapter?.sortedItems?.size() ?: 0 > 0 }

        assertEquals(setOf("Stín nad zahradou", "Druhý stín"), titles(activity).toSet())
    }

    @Test
    fun aBlankQueryIsTrimmedAndReported() {
        val activity = Robolectric.buildActivity(BookSearchActivity::class.java, BookSearchActivity.createIntent(app, "   ")).setup().get()

        // An all-blank query trims to empty; the screen then reports R.string.no_query in a toast
        // and keeps the empty query.
        assertEquals(app.getString(R.string.no_query), ShadowToast.getTextOfLatestToast())
        assertTrue(activity.query.isEmpty())
    }

    @Test
    fun eachTypesSearchListsItsOwnMatches() {
        // Waits for the given screen's first results and names its class in the wait message, so a
        // timeout shows which search stalled.
        fun found(activity: SearchActivity): Set<String> {
            waitFor("the search results of ${activity.javaClass.simpleName}") { activity.listingFragment.adapter?.sortedItems?.size() ?: 0 > 0 }
            return titles(activity).toSet()
        }

        assertEquals(setOf("Stín nad zahradou"), found(Robolectric.buildActivity(AudiobookSearchActivity::class.java,
            AudiobookSearchActivity.createIntent(app, "stín")).setup().get()))
        assertEquals(setOf("Zahrádkář 3/2024", "Zahrádkář 4/2024"), found(Robolectric.buildActivity(MagazineSearchActivity::class.java,
            MagazineSearchActivity.createIntent(app, "zahrádkář")).setup().get()))
        // RbtSearchActivity is built through newIntent, unlike the createIntent factories of the
        // other three.
        assertEquals(setOf("Šumění lesa"), found(Robolectric.buildActivity(RbtSearchActivity::class.java,
            RbtSearchActivity.newIntent(app, "les")).setup().get()))
    }

    @Test
    fun aQueryWithoutMatchesShowsTheEmptyMessage() {
        val activity = Robolectric.buildActivity(BookSearchActivity::class.java, BookSearchActivity.createIntent(app, "xylofon")).setup().get()
        // No items ever arrive here, so the poll waits for the adapter's model to become a
        // MessageModel. Idling the main looper then runs the posted view updates before the
        // message view is read.
        waitFor("the empty answer") { activity.listingFragment.adapter?.model is RecyclerViewAdapterEx.MessageModel }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(0, activity.listingFragment.adapter.sortedItems.size())
        val message = activity.listingFragment.requireView().findViewById<TextView>(android.R.id.text1)
        // Only non-empty text is asserted, not its wording, so the check does not tie itself to
        // the string resource.
        assertTrue(message.text.isNotEmpty())
    }
}

