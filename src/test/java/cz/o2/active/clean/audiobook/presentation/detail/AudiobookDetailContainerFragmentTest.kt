package cz.o2.active.clean.audiobook.presentation.detail

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.offline.DownloadService
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackState
import com.gardenex.audiobooks.player.service.AudiobookDownloadService
import cz.o2.active.TestApp
import cz.o2.active.clean.audiobook.presentation.detail.info.AudiobookDetailInfoFragment
import cz.o2.active.fragments.purchase.PurchaseManagerFragment
import cz.o2.active.fragments.tasks.LoginTaskFragment
import cz.o2.domobilu.R
import cz.o2.domobilu.activities.AudiobookDetailActivity
import cz.o2.domobilu.activities.ScreensClosed
import cz.o2.domobilu.activities.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInApp

/**
 * Audiobook detail on the phone (AudiobookDetailActivity, as the item links open it): purchase asks
 * a signed-out user to log in and resumes after the login, and is refused when the link was started
 * under another number; an owned audiobook offers the offline download and starts it; the header's
 * play button plays the sample and stops it.
 */
@RunWith(RobolectricTestRunner::class)
class AudiobookDetailContainerFragmentTest {

    @get:Rule
    val screens = ScreensClosed()

    private fun start(id: String, origin: String? = null): Pair<AudiobookDetailContainerFragment, AudiobookDetailInfoFragment> {
        val app = TestApp.app()
        TestApp.server()
        val activity = Robolectric.buildActivity(AudiobookDetailActivity::class.java,
            AudiobookDetailActivity.createIntentWithExtras(app, id, null, null, origin, null)).setup().get()
        val container = activity.itemProvider as AudiobookDetailContainerFragment
        waitFor("the audiobook from the API") { container.item?.isFull() == true }
        val info = container.childFragmentManager.fragments.filterIsInstance<AudiobookDetailInfoFragment>().single()
        waitFor("the panel bound") { !info.binding!!.hasPendingBindings() }
        return container to info
    }

    @Test
    fun signedOutPurchaseAsksForLoginAndResumesAfterIt() {
        val (container, info) = start("ab1-2001")
        val panel = info.binding!!.downloadPanelBinding
        assertEquals("Pohádky od potoka", info.binding!!.titleView.text.toString())
        assertEquals(View.VISIBLE, panel.cancelButton.visibility) // gift
        assertEquals(View.GONE, panel.resumeButton.visibility) // download

        panel.pauseButton.performClick() // purchase
        waitFor("the login") { container.parentFragmentManager.findFragmentByTag("LoginTaskFragment") is LoginTaskFragment }

        StandInApp.signIn("420601000721")
        waitFor("the resumed purchase") { container.parentFragmentManager.findFragmentByTag("purchase_manager") is PurchaseManagerFragment }
    }

    @Test
    fun aPurchaseLinkStartedUnderAnotherNumberIsRefused() {
        TestApp.app()
        StandInApp.signIn("420601000723")
        // the link's origin: the purchase's instance and the checksum of the number that started it (not this one)
        val (container, info) = start("ab1-2001", origin = "tv-1.AAAAAAAA")

        info.binding!!.downloadPanelBinding.pauseButton.performClick() // purchase
        val manager = container.parentFragmentManager
        waitFor("the wrong-user message") { manager.findFragmentByTag("TAG_ERROR_WRONG_LOGGED_USER") != null }
        assertNull(manager.findFragmentByTag("purchase_manager"))
    }

    @Test
    fun ownedAudiobookOffersTheDownloadAndStartsIt() {
        TestApp.server().markPaid("420601000722", "ab1-2003", 199)
        TestApp.app()
        StandInApp.signIn("420601000722")
        val (container, info) = start("ab1-2003")
        val panel = info.binding!!.downloadPanelBinding
        assertTrue(container.item!!.isPurchased)
        assertEquals(View.GONE, panel.pauseButton.visibility) // purchase
        assertEquals(View.GONE, panel.cancelButton.visibility) // gift

        // the options menu's "download tracks"
        assertTrue(shadowOf(container.requireActivity()).clickMenuItem(R.id.menu_download_tracks))
        var started: Intent? = null
        waitFor("the track download") {
            started = shadowOf(TestApp.app()).nextStartedService
                ?.takeIf { it.component?.className == AudiobookDownloadService::class.java.name } ?: started
            started != null
        }
        assertEquals(DownloadService.ACTION_ADD_DOWNLOAD, started!!.action)
        val request = started!!.getParcelableExtra(DownloadService.KEY_DOWNLOAD_REQUEST, DownloadRequest::class.java)!!
        assertTrue(request.uri.toString(), request.uri.path!!.endsWith("/audiobooks/items/ab1-2003/tracks/t1"))
    }

    @Test
    fun theHeadersPlayButtonPlaysTheSampleAndStopsIt() {
        val (_, info) = start("ab1-2002")
        val play = info.binding!!.headerBinding.playButtonAnimator
        val sample = info.samplePlayerController.getPlaybackState()

        play.performClick()
        assertTrue(sample.value !is AudiobookPlayerPlaybackState.Stopped)
        val uri = info.sampleMediaControllerProvider.samplePlayer.currentMediaItem!!.localConfiguration!!.uri
        assertTrue(uri.toString(), uri.path!!.endsWith("/media/silence.wav"))
        shadowOf(Looper.getMainLooper()).idle()

        play.performClick()
        assertTrue(sample.value is AudiobookPlayerPlaybackState.Stopped)
    }
}
