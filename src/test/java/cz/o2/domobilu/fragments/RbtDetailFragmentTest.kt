/*
 * Opens RbtDetailActivity for one tone ID and reaches its detail fragment through itemProvider. It
 * waits until the fragment's item is loaded in full, then checks the title, the author line, a
 * visible sample button and a hidden dim layer.
 */
package cz.o2.domobilu.fragments

import org.junit.Rule
import cz.o2.domobilu.activities.ScreensClosed
import android.view.View
import android.widget.TextView
import cz.o2.domobilu.R
import cz.o2.domobilu.activities.RbtDetailActivity
import cz.o2.active.TestApp
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.waitFor

/** Ring-back-tone detail: RbtDetailActivity hosts RbtDetailFragment, which loads rbt/items/ID from the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class RbtDetailFragmentTest {

    @get:Rule
    val screens = ScreensClosed()

    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        // Called before the activity is built, since the fragment begins loading the tone during
        // setup.
        TestApp.server()
    }

    @Test
    fun showsTheToneWithItsAuthorAndSample() {
        val intent = RbtDetailActivity.createIntent(context, "rb1-4001")
        val activity = Robolectric.buildActivity(RbtDetailActivity::class.java, intent).setup().get()
        val fragment = activity.itemProvider as RbtDetailFragment

        // The detail arrives asynchronously; waitFor polls until the item exists with isFull set,
        // so the assertions never read a partly loaded item.
        waitFor("the tone's detail") { fragment.item?.isFull == true }

        assertEquals("Ranní rosa", fragment.titleView!!.text.toString())
        val authors = fragment.rootView.findViewById<TextView>(R.id.tv_detail_item_authors)
        assertEquals("Kvarteto Lípa", authors.text.toString())
        assertEquals(View.VISIBLE, fragment.rootView.findViewById<View>(R.id.sample_button).visibility)
        assertEquals(View.GONE, fragment.rootView.findViewById<View>(R.id.dim_wrapper).visibility)
    }
}
