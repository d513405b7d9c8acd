/*
 * Robolectric tests of the TV audiobook detail screen, run inside TvHomeActivity under the
 * "television" qualifier. Each test opens the detail by clicking a row card or by starting the
 * activity with an "itemId" extra (openDetail). It then polls with waitFor until the nav host's
 * primary navigation fragment reaches the expected state, and checks fragments, bindings or the
 * intent the activity recorded as started. Owned cases first mark the item paid on
 * StandInApp.server for a number used by no other test, then sign in.
 * MessagingService.documentPath, a sticky PurchaseSuccessEvent and RefreshDefaultChannelUseCase's
 * in-memory cache outlive a test, so restoreMessaging resets them after every test.
 */
package cz.o2.active.clean.tv.presentation.audiobookdetail

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.firebase.messaging.RemoteMessage
import cz.o2.active.clean.tv.domain.RefreshDefaultChannelUseCase
import cz.o2.active.clean.shared.data.LoadableResult
import cz.o2.active.clean.tv.findText
import cz.o2.active.clean.tv.onTv
import cz.o2.active.clean.tv.presentation.home.TvHomeActivity
import cz.o2.active.clean.tv.presentation.player.TvAudiobookPlayerActivity
import cz.o2.active.clean.tv.presentation.sample.TvAudiobookSampleFragment
import cz.o2.active.clean.tv.signInOnTv
import cz.o2.active.services.MessagingService
import cz.o2.domobilu.R
import cz.o2.domobilu.api.PurchaseApi
import standin.waitFor
import cz.o2.domobilu.application.O2Application
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.greenrobot.eventbus.EventBus
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInApp

/** The TV audiobook detail (TvAudiobookDetailInfoFragment in TvHomeActivity): its title, play of an owned audiobook, its description, the purchase QR code until the phone paid, the sample in the side panel, an item the catalogue lacks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = O2Application::class, qualifiers = "television")
class TvAudiobookDetailInfoFragmentTest {

    /**
     * Read when the test instance is built, before any test body runs, so restoreMessaging can put
     * back the value the purchase test overwrites.
     */
    private val documentPath = MessagingService.documentPath

    /**
     * Runs onTv before every test, ahead of any activity a test builds.
     */
    @Before
    fun tv() = onTv()

    @After
    fun restoreMessaging() {
        // Only the purchase test assigns a path; restoring the captured one keeps later tests from
        // starting with it.
        MessagingService.documentPath = documentPath
        // Sticky events stay on the default EventBus until removed, so a leftover
        // PurchaseSuccessEvent would be handed to the next subscriber that registers for it in a
        // later test.
        EventBus.getDefault().removeStickyEvent(PurchaseApi.PurchaseSuccessEvent::class.java)
        // the purchased audiobook that the after-purchase refresh hands to the home-screen channel
        RefreshDefaultChannelUseCase.clearInMemCache()
    }

    /**
     * Signed out and without extras, so the home shows the featured row and the detail is reached
     * only through a click.
     */
    @Test
    fun aRowItemOpensItsDetail() {
        // setup() drives create, start, resume and visible, so the home's fragments are attached
        // before the wait begins.
        val activity = Robolectric.buildActivity(TvHomeActivity::class.java).setup().get()
        // The row fills asynchronously; waitFor polls the whole window until the title text
        // exists.
        waitFor("the featured row") { activity.findText("Noční vlak") != null }

        (activity.findText("Noční vlak")!!.parent as View).performClick()
        // Matching the title proves the detail bound the clicked item, not merely that navigation
        // happened.
        waitFor("the detail") { (current(activity) as? TvAudiobookDetailInfoFragment)?.binding?.titleView?.text?.toString() == "Noční vlak" }
    }

    @Test
    fun playOfAnOwnedAudiobookOpensThePlayer() {
        // Marking ab1-2001 paid for this number before sign-in makes the detail load it as owned,
        // so play starts the player instead of the purchase screen.
        StandInApp.server.markPaid("420601555011", "ab1-2001", 129)
        signInOnTv("420601555011")
        val detail = openDetail("ab1-2001")

        detail.binding.playButton.performClick()
        // nextStartedActivity returns the most recently recorded start; if no start was recorded,
        // the component access below fails.
        val player = shadowOf(detail.requireActivity()).nextStartedActivity
        assertEquals(TvAudiobookPlayerActivity::class.java.name, player.component!!.className)
        // The player gets the id under "audiobookId", the same key playAsOwner passes when it
        // starts the player directly.
        assertEquals("ab1-2001", player.getStringExtra("audiobookId"))
    }

    @Test
    fun theDescriptionButtonOfAnOwnedAudiobookOpensItsDescription() {
        StandInApp.server.markPaid("420601555013", "ab1-2001", 129)
        signInOnTv("420601555013")
        val detail = openDetail("ab1-2001")
        val activity = detail.requireActivity() as TvHomeActivity

        // For an owned audiobook retryButton is shown and acts as the description button;
        // asserting VISIBLE first makes a hidden button fail here rather than as a waitFor
        // timeout.
        assertEquals(View.VISIBLE, detail.binding.retryButton.visibility)
        detail.binding.retryButton.performClick()
        // Waits for the fragment type and for the title text in its view together, since the
        // fragment can be primary before its text is bound.
        waitFor("the description with its title") {
            (current(activity) as? TvAudiobookDescriptionFragment)?.view?.let { findText(it, "Pohádky od potoka") } != null
        }
        // the title is the first text under the cover, above the author and the description
        val title = findText(current(activity)!!.requireView(), "Pohádky od potoka")!!
        // indexOfChild gives -1 when the title is not a direct child, so this also fails if the
        // title moves into a nested layout.
        assertEquals(1, (title.parent as ViewGroup).indexOfChild(title))
    }

    @Test
    fun playOfAnAudiobookNotOwnedShowsThePurchaseQrCodeUntilThePhonePaid() {
        // Gives MessagingService this TV's document path before the activity starts;
        // restoreMessaging puts the old one back.
        MessagingService.documentPath = "installations/tv-1"
        // No markPaid for this number, so ab1-2003 loads as not owned.
        signInOnTv("420601555012")
        val detail = openDetail("ab1-2003")
        val activity = detail.requireActivity() as TvHomeActivity

        // For an unowned item, play navigates within the nav host to the purchase fragment instead
        // of starting an activity.
        detail.binding.playButton.performClick()
        waitFor("the purchase screen") { current(activity) is TvAudiobookPurchaseFragment }
        val purchase = current(activity) as TvAudiobookPurchaseFragment
        // Drains the main looper's queued tasks so the QR bitmap is set on iconView before its
        // drawable is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The cast fails if iconView still holds a drawable other than a BitmapDrawable.
        val qr = (purchase.binding.iconView.drawable as BitmapDrawable).bitmap
        assertEquals(424, qr.width)
        assertEquals("Noční vlak", purchase.binding.titleView.text.toString())

        // the phone pays: the server pushes the purchase to the TV, which returns to the detail of the owned audiobook
        StandInApp.server.markPaid("420601555012", "ab1-2003", 199)
        // The service is created and onMessageReceived is called directly with a RemoteMessage
        // built from a Bundle; "event" and "itemId" carry the purchase, and "google.message_id"
        // gives the message its id.
        Robolectric.setupService(MessagingService::class.java).onMessageReceived(RemoteMessage(Bundle().apply {
            putString("google.message_id", "tv-purchase-1")
            putString("event", "purchaseSuccess")
            putString("itemId", "ab1-2003")
        }))
        // Passing requires both the return to the detail and its reload showing isPurchased, since
        // markPaid changed the server only just before.
        waitFor("the detail of the owned audiobook") {
            (current(activity) as? TvAudiobookDetailInfoFragment)?.viewModel?.audiobook?.value?.isPurchased == true
        }
    }

    /**
     * No sign-in, so ab1-2002 is not owned and the action button plays a sample instead of the
     * full audiobook.
     */
    @Test
    fun theActionOfAnAudiobookNotOwnedPlaysItsSampleInTheSidePanel() {
        val detail = openDetail("ab1-2002")

        detail.binding.actionButton.performClick()
        // The cast runs right after the click with no wait, so the sample fragment must already be
        // in the detail's child fragment_container.
        val sample = detail.childFragmentManager.findFragmentById(R.id.fragment_container) as TvAudiobookSampleFragment
        val player = sample.sampleMediaControllerProvider.samplePlayer
        // The sample player sets its media item asynchronously.
        waitFor("the sample") { player.currentMediaItem != null }
        // Only the path suffix is checked, so the host serving the sample does not matter.
        assertTrue(player.currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("/media/silence.wav"))
    }

    @Test
    fun anAudiobookTheCatalogueLacksEndsItsLoadingWithNothingToPlay() {
        // ab1-9999 is an id the catalogue lacks, so the detail's load cannot succeed.
        val intent = Intent(RuntimeEnvironment.getApplication(), TvHomeActivity::class.java).putExtra("itemId", "ab1-9999")
        val activity = Robolectric.buildActivity(TvHomeActivity::class.java, intent).setup().get()

        // The wait ends on the Error result itself, not on the visible state derived from it.
        waitFor("the failed load") { (current(activity) as? TvAudiobookDetailInfoFragment)?.viewModel?.audiobookResult?.value is LoadableResult.Error }
        val detail = current(activity) as TvAudiobookDetailInfoFragment
        // Idling lets the observers of the error hide the progress bar before its visibility is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(View.GONE, detail.binding.progressBar.visibility)
        // With nothing loaded, play must neither start the player nor navigate away, which the
        // next two asserts check.
        detail.binding.playButton.performClick()
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(current(activity) is TvAudiobookDetailInfoFragment)
    }

    /** The detail as a home-screen program opens it: TvHomeActivity with the item's id. */
    private fun openDetail(itemId: String): TvAudiobookDetailInfoFragment {
        // Starting TvHomeActivity with "itemId" goes straight to the detail without a row click,
        // as a home-screen program does.
        val intent = Intent(RuntimeEnvironment.getApplication(), TvHomeActivity::class.java).putExtra("itemId", itemId)
        val activity = Robolectric.buildActivity(TvHomeActivity::class.java, intent).setup().get()
        // Waits for isFull on the loaded audiobook, not just for any value, so each test acts on
        // the detail's complete data.
        waitFor("the detail") { (current(activity) as? TvAudiobookDetailInfoFragment)?.viewModel?.audiobook?.value?.isFull == true }
        return current(activity) as TvAudiobookDetailInfoFragment
    }

    /**
     * organismHostFragment is the activity's nav host; its primaryNavigationFragment is the shown
     * destination, or null between destinations; !! fails at once if the host is missing.
     */
    private fun current(activity: TvHomeActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.organismHostFragment)!!.childFragmentManager.primaryNavigationFragment

    /**
     * Searches the window's decor view, so text in any fragment of the activity is found.
     */
    private fun TvHomeActivity.findText(text: String): TextView? = findText(window.decorView, text)
}
