package cz.o2.domobilu.fragments

import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import cz.o2.domobilu.R
import cz.o2.domobilu.activities.RbtDetailActivity
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import cz.o2.domobilu.activities.waitFor

/** Ring-back-tone detail: RbtDetailActivity hosts RbtDetailFragment, which loads rbt/items/ID from the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class RbtDetailFragmentTest {

    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        standin.StandInServer.shared(Uri.parse(context.getString(R.string.api_base_url)).port)
        // Picasso's provider gives it its context on a device; Robolectric installs no manifest provider
        Robolectric.setupContentProvider(PicassoProvider::class.java)
    }

    @Test
    fun showsTheToneWithItsAuthorAndSample() {
        val intent = RbtDetailActivity.createIntent(context, "rb1-4001")
        val activity = Robolectric.buildActivity(RbtDetailActivity::class.java, intent).setup().get()
        val fragment = activity.itemProvider as RbtDetailFragment

        waitFor("the tone's detail") { fragment.item?.isFull == true }

        assertEquals("Ranní rosa", fragment.titleView!!.text.toString())
        val authors = fragment.rootView.findViewById<TextView>(R.id.tv_detail_item_authors)
        assertEquals("Kvarteto Lípa", authors.text.toString())
        assertEquals(View.VISIBLE, fragment.rootView.findViewById<View>(R.id.sample_button).visibility)
        assertEquals(View.GONE, fragment.rootView.findViewById<View>(R.id.dim_wrapper).visibility)
    }
}
