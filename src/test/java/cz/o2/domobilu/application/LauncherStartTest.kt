package cz.o2.domobilu.application

import org.junit.Rule
import cz.o2.domobilu.activities.ScreensClosed
import android.app.UiModeManager
import android.content.Intent
import android.content.res.Configuration
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonParser
import cz.o2.active.TestApp
import cz.o2.active.activities.listing.BookSectionActivity
import cz.o2.active.clean.tv.presentation.TvIntroActivity
import cz.o2.active.entities.ItemType
import cz.o2.active.fragments.tasks.LoginTaskFragment
import cz.o2.domobilu.R
import cz.o2.domobilu.activities.HomeActivity
import cz.o2.domobilu.activities.HomeSearchActivity
import cz.o2.domobilu.activities.MyAccountActivity
import cz.o2.domobilu.activities.foreignModeSettles
import cz.o2.domobilu.activities.waitFor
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

/**
 * The program's start from its launchers: on a phone HomeActivity with the home feed from the API
 * (the stand-in server), its menu and the links handed to it, on a TV TvIntroActivity with its login gate.
 */
@RunWith(RobolectricTestRunner::class)
class LauncherStartTest {

    @get:Rule
    val screens = ScreensClosed()

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun thePhoneLauncherShowsTheHomeFeedFromTheServer() {
        TestApp.server()
        assertEquals(HomeActivity::class.java.name, launcher(Intent.CATEGORY_LAUNCHER))

        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is HomeFragment)
        val titles = JsonParser.parseString(File("stubs/server/data/catalogue.json").readText())
            .asJsonObject["items"].asJsonArray.mapNotNull { it.asJsonObject["title"]?.asString }.toSet()
        waitFor("a catalogue title shown") { texts(activity.window.decorView).any { it in titles } }

        // one section per type, with the server's items in its order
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
        assertEquals(app.getString(R.string.sectionBookTitle),
            fragment.sectionButtons[ItemType.indexOf(ItemType.BOOK)].text.toString())
        assertEquals(View.GONE, fragment.binding.loadingBinding.loadingLayout.visibility)
        // no banner in the stand-in's feed: the pager is hidden
        assertEquals(View.GONE, fragment.binding.pager.visibility)
        assertTrue(fragment.banners == null)
    }

    @Test
    fun theHomeMenuOpensSearchAndTheAccount() {
        TestApp.server()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val menu = activity.findViewById<Toolbar>(R.id.toolbar).menu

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

        val activity = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()

        assertEquals(BookSectionActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    @Test
    @Config(qualifiers = "television")
    fun theTvLauncherShowsTheLoginGateWhenNoUserIsSignedIn() {
        // a TV's UiModeManager reports the television mode type, which the app's device check reads
        shadowOf(app.getSystemService(UiModeManager::class.java)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION)
        assertEquals(TvIntroActivity::class.java.name, launcher(Intent.CATEGORY_LEANBACK_LAUNCHER))

        val activity: FragmentActivity = Robolectric.buildActivity(TvIntroActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(activity.isFinishing)
        assertTrue(activity.supportFragmentManager.findFragmentByTag("LoginTaskFragment") is LoginTaskFragment)
    }

    private fun launcher(category: String): String? =
        app.packageManager.resolveActivity(Intent(Intent.ACTION_MAIN).addCategory(category).setPackage(app.packageName), 0)
            ?.activityInfo?.name

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
