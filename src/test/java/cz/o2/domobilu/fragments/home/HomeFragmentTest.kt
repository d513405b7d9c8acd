package cz.o2.domobilu.fragments.home

import android.net.Uri
import android.os.Looper
import android.view.View
import cz.o2.active.entities.ItemType
import cz.o2.domobilu.R
import cz.o2.domobilu.activities.HomeActivity
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import cz.o2.domobilu.activities.waitFor

/** The launcher's home feed: HomeActivity shows HomeFragment, which loads home/featured from the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        standin.StandInServer.shared(Uri.parse(context.getString(R.string.api_base_url)).port)
        // Picasso's provider gives it its context on a device; Robolectric installs no manifest provider
        Robolectric.setupContentProvider(PicassoProvider::class.java)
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
}
