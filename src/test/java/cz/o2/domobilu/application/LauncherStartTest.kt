/*
 * Checks what each launcher entry starts and what the first screen shows, with Robolectric
 * qualifiers choosing the locale or TV mode. Phone tests resolve the launcher activity through the
 * package manager. They call foreignModeSettles(false), build HomeActivity, and wait for the home
 * feed, a menu action or a handed-in link. The German-locale test keeps foreign mode on and reads
 * the Compose foreign home through its semantics tree. It then switches the locale country to
 * Czechia while that home is open. The TV test sets the television mode type and checks the login
 * gate.
 */
package cz.o2.domobilu.application

import org.junit.Rule
import cz.o2.domobilu.activities.ScreensClosed
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.gardenex.kit.common.model.locale.LocaleCountry
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonParser
import cz.o2.active.TestApp
import cz.o2.active.activities.listing.BookSectionActivity
import cz.o2.active.activities.listing.RbtCollectionActivity
import cz.o2.active.activities.listing.RbtSectionActivity
import cz.o2.active.clean.presentation.help.HelpActivity
import cz.o2.active.entities.Identifiable
import cz.o2.active.clean.tv.presentation.TvIntroActivity
import cz.o2.active.entities.ItemType
import cz.o2.active.fragments.tasks.LoginTaskFragment
import cz.o2.domobilu.R
import cz.o2.domobilu.activities.HomeActivity
import cz.o2.domobilu.activities.HomeSearchActivity
import cz.o2.domobilu.activities.MyAccountActivity
import cz.o2.domobilu.activities.foreignModeSettles
import cz.o2.domobilu.activities.textViews
import standin.waitFor
import cz.o2.domobilu.fragments.home.HomeForeignFragment
import cz.o2.domobilu.fragments.home.HomeFragment
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInApp

/**
 * The program's start from its launchers: on a phone HomeActivity with the home feed from the API
 * (the stand-in server), its menu and the links handed to it, in another country the foreign-number
 * home, on a TV TvIntroActivity with its login gate. The phone's users are in Czechia (cs-CZ).
 */
@RunWith(RobolectricTestRunner::class)
class LauncherStartTest {

    @get:Rule
    val screens = ScreensClosed()

    /**
     * A getter, so every use reads the application Robolectric created for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    @Config(qualifiers = "cs-rCZ")
    fun thePhoneLauncherShowsTheHomeFeedFromTheServer() {
        TestApp.server()
        // Settling foreign mode before the activity is built makes HomeActivity start with
        // HomeFragment, not the foreign home.
        foreignModeSettles(false)
        // Checks the manifest entry itself: the activity that answers ACTION_MAIN with the
        // launcher category in this package.
        assertEquals(HomeActivity::class.java.name, launcher(Intent.CATEGORY_LAUNCHER))

        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is HomeFragment)
        // Expected titles come from the same catalogue.json the server serves, so the check does
        // not depend on which title appears first.
        val titles = JsonParser.parseString(File("stubs/server/data/catalogue.json").readText())
            .asJsonObject["items"].asJsonArray.mapNotNull { it.asJsonObject["title"]?.asString }.toSet()
        // isShown leaves out views that exist but are hidden, so a title counts only once it is
        // actually visible.
        waitFor("a catalogue title shown") { activity.window.decorView.textViews().any { it.isShown && it.text.toString() in titles } }

        // one section per type, with the server's items in its order
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as HomeFragment
        waitFor("the featured feed") { fragment.hasFeatured }
        // sectionAdapters, sectionViews and sectionButtons are all indexed by ItemType.indexOf, so
        // one type picks the matching adapter, view and button.
        fun titles(type: ItemType) = fragment.sectionAdapters[ItemType.indexOf(type)].items.map { it.title }
        // Each list follows the server's order for that type; a title can sit under two types, as
        // Stín nad zahradou does for books and audiobooks.
        assertEquals(listOf("Stín nad zahradou", "Druhý stín", "Jak rostou stromy"), titles(ItemType.BOOK))
        assertEquals(listOf("Pohádky od potoka", "Stín nad zahradou", "Noční vlak"), titles(ItemType.AUDIOBOOK))
        assertEquals(3, titles(ItemType.MAGAZINE).size)
        assertEquals(2, titles(ItemType.RBT).size)
        for (type in listOf(ItemType.RBT, ItemType.BOOK, ItemType.AUDIOBOOK, ItemType.MAGAZINE)) {
            assertEquals(View.VISIBLE, fragment.sectionViews[ItemType.indexOf(type)].visibility)
        }
        assertEquals(app.getString(R.string.sectionBookTitle),
            fragment.sectionButtons[ItemType.indexOf(ItemType.BOOK)].text.toString())
        // The loading layout is gone once the feed has arrived.
        assertEquals(View.GONE, fragment.binding.loadingBinding.loadingLayout.visibility)
        // no banner in the stand-in's feed: the pager is hidden
        assertEquals(View.GONE, fragment.binding.pager.visibility)
        // banners stays null when the feed carries none.
        assertTrue(fragment.banners == null)
    }

    /**
     * No server, activity or session is set up here; the value must already be in the
     * MessagingService preferences once the application has started.
     */
    @Test
    fun theFirstStartStoresTheNotificationSettingBeforeAnyScreenOpens() {
        // as when a push starts the app: no screen updates the user
        assertEquals("3.9", app.getSharedPreferences("MessagingService", Context.MODE_PRIVATE).getString("applicationVersion", null))
    }

    @Test
    @Config(qualifiers = "cs-rCZ")
    fun theHomeMenuOpensSearchAndTheAccount() {
        TestApp.server()
        foreignModeSettles(false)
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Idling the main looper runs the work posted during setup before the menu is read.
        shadowOf(Looper.getMainLooper()).idle()
        val menu = activity.findViewById<Toolbar>(R.id.toolbar).menu

        // performIdentifierAction returns true only when the item was handled. Each
        // nextStartedActivity call takes the latest started intent, so the two checks see their
        // own intents.
        assertTrue(menu.performIdentifierAction(R.id.menu_search, 0))
        assertEquals(HomeSearchActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        assertTrue(menu.performIdentifierAction(R.id.menu_account, 0))
        assertEquals(MyAccountActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    @Test
    @Config(qualifiers = "cs-rCZ")
    fun aLinkHandedToTheLauncherOpensItsScreen() {
        TestApp.server()
        // a user in Czechia: the locale turns foreign mode (where every link opens the home screen) off
        foreignModeSettles(false)
        // as a notification or DeepLinkActivity hands it over
        val intent = Intent(app, HomeActivity::class.java).putExtra("link", "https://www.library.example/knihy")

        // The link is handled during setup, so the started BookSectionActivity is already recorded
        // when the assertion runs.
        val activity = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()

        assertEquals(BookSectionActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    @Test
    @Config(qualifiers = "de-rDE")
    fun inAnotherCountryThePhoneLauncherShowsTheForeignHomeWithTheFeaturedToneCategories() {
        TestApp.server()
        // no session, a German locale: foreign mode stays on
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val home = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as HomeForeignFragment
        val menu = activity.findViewById<Toolbar>(R.id.toolbar).menu
        // In foreign mode the toolbar menu is empty.
        assertEquals(0, menu.size())

        // The foreign home is drawn with Compose, so its texts are read from the semantics tree.
        // The last category title showing up marks the content as loaded.
        waitFor("the featured tone categories") { "Na vlnách rádia" in nodeTexts(home.requireView()) }
        // Everything before the first category title is other content, so dropWhile keeps the
        // categories with their tones in featured order. Šumění lesa appears twice because two
        // categories list it.
        val texts = nodeTexts(home.requireView())
        assertTrue(app.getString(R.string.layout_foreign_number_info) in texts)
        // in featured order, each with its tones
        assertEquals(listOf("Klidné melodie", "Ranní rosa", "Zvuky přírody", "Šumění lesa", "Na vlnách rádia", "Šumění lesa"),
            texts.dropWhile { it != "Klidné melodie" })

        fun opens(label: String): Intent? {
            // Invokes the node's click action directly, then returns the intent that click
            // started, or null if none.
            node(home.requireView(), label)!!.config[SemanticsActions.OnClick].action!!.invoke()
            return shadowOf(activity).nextStartedActivity
        }
        assertEquals(HelpActivity::class.java.name, opens(app.getString(R.string.detail_help))?.component?.className)
        assertEquals(RbtSectionActivity::class.java.name, opens("Klidné melodie")?.component?.className)
        val collection = opens("Na vlnách rádia")!!
        assertEquals(RbtCollectionActivity::class.java.name, collection.component?.className)
        // The collection intent carries the tapped category as an Identifiable extra under
        // collection.
        assertEquals("403", collection.getParcelableExtra<Identifiable>("collection")?.id)

        // the locale becomes Czech while the home is open (as the locale-changed receiver hands it on): the home feed and its menu show
        StandInApp.component.localeRepository.get().setLocaleCountry(LocaleCountry.Czechia)
        // Changing the locale country swaps the foreign fragment for HomeFragment inside the same
        // activity.
        waitFor("the home feed") { activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is HomeFragment }
        // The menu captured while it was empty now finds the search item, so the same Menu object
        // is filled in rather than replaced.
        assertTrue(menu.findItem(R.id.menu_search) != null)
    }

    @Test
    @Config(qualifiers = "television")
    fun theTvLauncherShowsTheLoginGateWhenNoUserIsSignedIn() {
        // a TV's UiModeManager reports the television mode type, which the app's device check reads
        shadowOf(app.getSystemService(UiModeManager::class.java)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION)
        // The leanback launcher category resolves to TvIntroActivity.
        assertEquals(TvIntroActivity::class.java.name, launcher(Intent.CATEGORY_LEANBACK_LAUNCHER))

        val activity: FragmentActivity = Robolectric.buildActivity(TvIntroActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // With no user signed in, the activity stays open and adds the LoginTaskFragment under its
        // tag.
        assertFalse(activity.isFinishing)
        assertTrue(activity.supportFragmentManager.findFragmentByTag("LoginTaskFragment") is LoginTaskFragment)
    }

    /**
     * Returns the class name of the activity this package offers for ACTION_MAIN with the given
     * category, or null when none matches.
     */
    private fun launcher(category: String): String? =
        app.packageManager.resolveActivity(Intent(Intent.ACTION_MAIN).addCategory(category).setPackage(app.packageName), 0)
            ?.activityInfo?.name

    /** The texts and descriptions of a Compose screen, and the node that shows [label] and takes a click. */
    private fun nodeTexts(view: View): List<String> = nodes(view).flatMap { labels(it) }

    /**
     * A node matches when it has a click action and the label appears anywhere in its subtree, so
     * a clickable card is found by a child's text. The first match in tree order wins.
     */
    private fun node(view: View, label: String): SemanticsNode? =
        nodes(view).firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && label in nodesUnder(it).flatMap { n -> labels(n) } }

    /**
     * Walks the view tree depth first. Each Compose root contributes its whole unmerged semantics
     * tree, and other leaf views contribute nothing.
     */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is RootForTest -> nodesUnder(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Pre-order traversal: each node comes before all of its descendants.
     */
    private fun nodesUnder(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodesUnder(it) }

    /**
     * For each node, text values come before content descriptions; a missing property adds
     * nothing.
     */
    private fun labels(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

}
