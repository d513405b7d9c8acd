/*
 * Robolectric tests of the TV home screen under the "television" qualifier. The activity's nav
 * host shows TvHomeFragment, which holds a second NavHostFragment for the current section; home()
 * and section() walk those two levels, and every check waits on the section's type and its texts.
 * Tests that need a session mark an item paid on StandInApp.server and sign in with a number no
 * other test uses before startHome builds the activity. The menu entries are the home binding's
 * items (firstItem for the library, fourthItem for my account). RefreshDefaultChannelUseCase keeps
 * an in-memory cache across tests, so forgetTheChannelHead clears it after each one.
 */
package cz.o2.active.clean.tv.presentation.home

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import cz.o2.active.clean.tv.domain.RefreshDefaultChannelUseCase
import cz.o2.active.clean.tv.presentation.TvIntroActivity
import cz.o2.active.clean.tv.presentation.grid.AudiobookViewHolder
import cz.o2.active.clean.tv.presentation.grid.TvAudiobookGridLibraryFragment
import cz.o2.active.clean.tv.presentation.myaccount.TvMyAccountFragment
import cz.o2.active.clean.tv.presentation.recommended.TvRecommendedFragment
import cz.o2.active.activities.DeepLinkActivity
import cz.o2.active.fragments.tasks.LoginTaskFragment
import cz.o2.domobilu.R
import cz.o2.domobilu.activities.textViews
import standin.waitFor
import cz.o2.domobilu.application.O2Application
import cz.o2.domobilu.tools.Tools
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import cz.o2.active.clean.tv.findText
import cz.o2.active.clean.tv.onTv
import cz.o2.active.clean.tv.signInOnTv
import standin.StandInApp

/** The TV home (TvHomeActivity): the rows it shows from the API stand-in, a focused item, its menu, my account (also by its link) and logout. */
@RunWith(RobolectricTestRunner::class)
@Config(application = O2Application::class, qualifiers = "television")
class TvHomeActivityTest {

    /**
     * Runs onTv before every test, ahead of any activity a test builds.
     */
    @Before
    fun tv() = onTv()

    @Test
    fun signedOutTheHomeShowsTheFeaturedRow() {
        // No sign-in, so the home opens on the recommended section.
        val home = startHome()

        // Both the section type and a loaded title are required, since TvRecommendedFragment can
        // be primary before its row is filled.
        waitFor("the featured row") { section(home) is TvRecommendedFragment && "Noční vlak" in texts(section(home)!!.requireView()) }
        // The remaining titles are checked only once the first has arrived, so this needs no wait
        // of its own.
        assertTrue(texts(section(home)!!.requireView()).containsAll(listOf("Pohádky od potoka", "Stín nad zahradou")))
    }

    @Test
    fun aFocusedRowItemShowsItsTitleAndItsCoverBehindTheHome() {
        val home = startHome()
        waitFor("the featured row") { section(home) is TvRecommendedFragment && "Noční vlak" in texts(section(home)!!.requireView()) }
        val row = section(home)!!.requireView()
        val title = findText(row, "Noční vlak")!!
        // The card is the title's parent, the view the row gives focus to.
        val card = title.parent as View

        // requestFocus returns true only if the card is focusable and actually took the focus.
        assertTrue(card.requestFocus())
        assertEquals(View.VISIBLE, title.visibility)
        // INVISIBLE rather than GONE: unfocused cards hide their titles but keep their layout
        // space.
        assertEquals(View.INVISIBLE, findText(row, "Pohádky od potoka")!!.visibility)
        // the cover follows once the item has kept the focus for a second
        val item = ((card.parent as RecyclerView).getChildViewHolder(card) as ItemBridgeAdapter.ViewHolder).viewHolder as AudiobookViewHolder
        // The cover URL is read from the card's bound AudiobookViewHolder, so the check follows
        // whatever URL the data carries.
        val cover = item.poorAudiobook!!.tvCoverUrl
        assertNotNull(cover)
        // waitFor polls through the focus delay until the home's background params carry that URL.
        waitFor("the cover behind the home") { home.viewModel.backgroundParams.value?.imageUrl == cover }
    }

    @Test
    fun theLibraryMenuShowsTheOwnedAudiobookBesideSuggestions() {
        // ab1-2002 is owned by this number, so the library has an owned item to show.
        StandInApp.server.markPaid("420601555001", "ab1-2002", 249)
        signInOnTv("420601555001")
        val home = startHome()

        // firstItem opens the library section.
        home.binding.firstItem.performClick()
        // the owned audiobook, then up to five of the recommended collection that are not owned
        waitFor("the library grid") {
            // Both titles must be shown at once: one owned and one suggestion, so neither part of
            // the grid can be missing.
            section(home) is TvAudiobookGridLibraryFragment &&
                texts(section(home)!!.requireView()).containsAll(listOf("Stín nad zahradou", "Pohádky od potoka"))
        }
    }

    @Test
    fun myAccountShowsTheNumberAndLogoutReturnsToTheLoginGate() {
        // Signing in before the home is built makes it read an existing session.
        signInOnTv("420601555002")
        // The same userManager instance that logout clears, so its state can be checked
        // afterwards.
        val userManager = StandInApp.component.userManager.get()
        val home = startHome()

        // fourthItem opens my account.
        home.binding.fourthItem.performClick()
        waitFor("my account") { section(home) is TvMyAccountFragment }
        val account = section(home) as TvMyAccountFragment
        // Compared against Tools.formatPhoneNumber, so the check follows whatever format that
        // function produces.
        assertEquals(Tools.formatPhoneNumber(userManager.userMsisdn), account.binding.msisdn.text.toString())

        account.binding.logoutButton.performClick()
        // Logout starts TvIntroActivity; the recorded intent is reused below to build it.
        val logout = shadowOf(home.requireActivity()).nextStartedActivity
        assertEquals(TvIntroActivity::class.java.name, logout.component!!.className)
        // Building the intro from the logout intent runs its onCreate, which is where the login
        // fragment must appear.
        val intro = Robolectric.buildActivity(TvIntroActivity::class.java, logout).setup().get()
        // The session is gone as soon as logout runs, before any screen of the intro acts.
        assertFalse(userManager.hasSession())
        // Looked up by the tag "LoginTaskFragment".
        assertTrue(intro.supportFragmentManager.findFragmentByTag("LoginTaskFragment") is LoginTaskFragment)
    }

    @Test
    fun theMyAccountLinkOpensMyAccountOnTheTv() {
        // The link passes through three activities, each built from the intent the previous one
        // started: DeepLinkActivity, then TvIntroActivity, then TvHomeActivity.
        signInOnTv("420601555003")
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.library.example/moje"))
        val deepLink = Robolectric.buildActivity(DeepLinkActivity::class.java, link).create().get()
        val intro = Robolectric.buildActivity(TvIntroActivity::class.java, shadowOf(deepLink).nextStartedActivity).create().get()
        val activity = Robolectric.buildActivity(TvHomeActivity::class.java, shadowOf(intro).nextStartedActivity).setup().get()

        // home(activity) casts the nav host's destination, so this also fails if the link opened
        // something other than the home shell.
        waitFor("my account") { section(home(activity)) is TvMyAccountFragment }
    }

    @After
    fun forgetTheChannelHead() {
        // the library's first audiobook, which the grid hands to the home-screen channel
        RefreshDefaultChannelUseCase.clearInMemCache()
    }

    /**
     * Built without extras, so the home opens on its default section.
     */
    private fun startHome(): TvHomeFragment = home(Robolectric.buildActivity(TvHomeActivity::class.java).setup().get())

    /** The home shell that the activity's nav host shows. */
    private fun home(activity: TvHomeActivity): TvHomeFragment =
        activity.supportFragmentManager.findFragmentById(R.id.organismHostFragment)!!
            .childFragmentManager.primaryNavigationFragment as TvHomeFragment

    /** The section the home's own nav host shows (recommended, library or my account). */
    private fun section(home: TvHomeFragment): Fragment? =
        (home.childFragmentManager.fragments.first() as NavHostFragment).childFragmentManager.primaryNavigationFragment

    /**
     * Collects the text of each TextView under the view as a string.
     */
    private fun texts(view: View): List<String> = view.textViews().map { it.text.toString() }
}
