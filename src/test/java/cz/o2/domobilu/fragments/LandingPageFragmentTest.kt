/*
 * Starts LandingPageActivity from its createIntent with a page parsed from JSON and an optional
 * link, then reads the hosted fragment's binding to see where each page field is shown, which
 * views hide when a field is absent, and where the action button leads. A null page makes the
 * activity finish during setup.
 */
package cz.o2.domobilu.fragments

import org.junit.Rule
import cz.o2.domobilu.activities.ScreensClosed
import android.content.ContextWrapper
import android.view.View
import com.google.gson.Gson
import cz.o2.active.entities.LandingPage
import cz.o2.domobilu.R
import cz.o2.domobilu.activities.HomeActivity
import cz.o2.domobilu.activities.LandingPageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The landing page a redeemed voucher leads to (LandingPageActivity hosts LandingPageFragment). */
@RunWith(RobolectricTestRunner::class)
class LandingPageFragmentTest {

    @get:Rule
    val screens = ScreensClosed()

    private val context = RuntimeEnvironment.getApplication()

    private fun start(pageJson: String?, link: String?): LandingPageActivity {
        // A null JSON string stays a null page, which is how the last test reaches the no-page
        // path.
        val page = pageJson?.let { Gson().fromJson(it, LandingPage::class.java) }
        val intent = LandingPageActivity.createIntent(ContextWrapper(context), page, link)
        // setup() drives the activity through create, start and resume, so the fragment is
        // attached and bound before its binding is read.
        return Robolectric.buildActivity(LandingPageActivity::class.java, intent).setup().get()
    }

    private fun fragmentOf(activity: LandingPageActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as LandingPageFragment

    @Test
    fun showsThePageAndItsButtonReturnsHomeForACouponLink() {
        val activity = start(
            """{"title":"Dárek pro vás","perex":"Kniha zdarma","text":"<b>Stačí</b> si ji stáhnout","button":"Pokračovat"}""",
            "https://www.library-portal.example/osobni/kupon")
        val binding = fragmentOf(activity).mBinding

        // The mapping is crossed: the page's title fills bodyView and its perex fills titleView.
        assertEquals("Dárek pro vás", binding.bodyView.text.toString())
        assertEquals("Kniha zdarma", binding.titleView.text.toString())
        // The text field carries HTML; the bold tags are rendered away and only the plain words
        // remain.
        assertEquals("Stačí si ji stáhnout", binding.subtitleView.text.toString())
        // no image in the page: the image view is hidden
        assertEquals(View.GONE, binding.imageView.visibility)
        assertEquals("Pokračovat", binding.actionButton.text.toString())

        binding.actionButton.performClick()

        // nextStartedActivity returns the intent the click started; for this link the button goes
        // home instead of opening the link.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        // The landing screen finishes itself once it has sent the user on.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun emptyFieldsHideTheirViews() {
        // Only a title: perex and text are missing, so their views are hidden while the title's
        // view stays visible.
        val binding = fragmentOf(start("""{"title":"Jen nadpis"}""", null)).mBinding

        assertEquals(View.VISIBLE, binding.bodyView.visibility)
        assertEquals(View.GONE, binding.titleView.visibility)
        assertEquals(View.GONE, binding.subtitleView.visibility)
    }

    @Test
    fun withoutAPageTheScreenCloses() {
        assertTrue(start(null, null).isFinishing)
    }
}
