package cz.o2.active.clean.audiobook.presentation.detail

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.offline.DownloadService
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackState
import com.gardenex.audiobooks.player.service.AudiobookDownloadService
import com.gardenex.audiobooks.player.service.AudiobookPlayerMediaLibraryService
import com.gardenex.kit.media.presentation.audiobook.compose.track.state.AudiobookTrackListItemUiState
import com.gardenex.kit.media.presentation.audiobook.compose.track.state.AudiobookTrackListScreenUiState
import com.gardenex.kit.media.presentation.audiobook.viewmodel.track.AudiobookTrackListScreenViewModel
import com.squareup.picasso.PicassoProvider
import cz.o2.active.TestApp
import cz.o2.active.clean.DownloadHost
import cz.o2.active.clean.audiobook.presentation.AudiobookDetailViewModel
import cz.o2.active.clean.audiobook.presentation.detail.info.AudiobookDetailInfoFragment
import cz.o2.active.clean.audiobook.presentation.fragment.track.AudiobookDetailTrackListFragment
import cz.o2.active.clean.tv.playerService
import cz.o2.active.fragments.purchase.PurchaseManagerFragment
import cz.o2.active.fragments.tasks.LoginTaskFragment
import cz.o2.domobilu.R
import cz.o2.domobilu.activities.AudiobookDetailActivity
import cz.o2.domobilu.activities.ScreensClosed
import standin.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import standin.StandInApp

/**
 * Audiobook detail on the phone (AudiobookDetailActivity, as the item links open it): purchase asks
 * a signed-out user to log in and resumes after the login, and is refused when the link was started
 * under another number; an owned audiobook's tracks download through the app's download service,
 * show as downloaded, play from the download cache with the server unreachable and are removed again;
 * the header's play button plays the sample and stops it.
 */
@RunWith(RobolectricTestRunner::class)
class AudiobookDetailContainerFragmentTest {

    @get:Rule
    val screens = ScreensClosed()

    private var player: ServiceController<AudiobookPlayerMediaLibraryService>? = null

    /** Media3 keeps each session's id for the process until the session is released: the service releases it as it ends. */
    @After
    fun endPlayer() {
        player?.destroy()
    }

    private fun start(id: String, origin: String? = null): Pair<AudiobookDetailContainerFragment, AudiobookDetailInfoFragment> {
        // the app as TestApp gives it, but leaving the player's service bindable for a test that binds it
        val app = StandInApp.app
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        StandInApp.server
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

    /** The download service as the system runs it: each further start by the app handed to the running service; returns the count of starts. */
    private fun ServiceController<AudiobookDownloadService>.takeStarts(starts: Int): Int =
        generateSequence { shadowOf(StandInApp.app).nextStartedService }
            .filter { it.component?.className == AudiobookDownloadService::class.java.name }
            .fold(starts) { n, intent -> withIntent(intent).startCommand(0, n + 1); n + 1 }

    @Test
    fun ownedAudiobooksTracksDownloadPlayWithoutTheServerAndAreRemoved() {
        StandInApp.server.markPaid("420601000722", "ab1-2002", 249)
        DownloadHost.validatedNetwork(StandInApp.app)
        player = playerService()
        val session = StandInApp.smsSession("420601000722")
        StandInApp.awaitMain { StandInApp.app.userApi.loginWithSession(session) }
        val (container, info) = start("ab1-2002")
        val panel = info.binding!!.downloadPanelBinding
        assertTrue(container.item!!.isPurchased)
        assertEquals(View.GONE, panel.pauseButton.visibility) // purchase
        assertEquals(View.GONE, panel.cancelButton.visibility) // gift

        // the options menu's "download tracks"
        assertTrue(shadowOf(container.requireActivity()).clickMenuItem(R.id.menu_download_tracks))
        var started: Intent? = null
        waitFor("the track download") { // this book's (a player left by an earlier test may still start its own track's)
            started = shadowOf(StandInApp.app).nextStartedService?.takeIf {
                it.component?.className == AudiobookDownloadService::class.java.name && it.getParcelableExtra(
                    DownloadService.KEY_DOWNLOAD_REQUEST, DownloadRequest::class.java)?.uri?.path?.contains("/ab1-2002/") == true
            } ?: started
            started != null
        }
        assertEquals(DownloadService.ACTION_ADD_DOWNLOAD, started!!.action)
        val request = started!!.getParcelableExtra(DownloadService.KEY_DOWNLOAD_REQUEST, DownloadRequest::class.java)!!
        assertTrue(request.uri.toString(), request.uri.path!!.endsWith("/audiobooks/items/ab1-2002/tracks/t1"))

        val service = Robolectric.buildService(AudiobookDownloadService::class.java, started).create().startCommand(0, 1)
        val downloads = service.get().mediaDownloadManager.downloadIndex
        var starts = 1
        val detail = ViewModelProvider(container.requireActivity())[AudiobookDetailViewModel::class.java]
        waitFor("both tracks downloaded") { starts = service.takeStarts(starts); detail.isAllDownloadedFlow.value }
        assertEquals(listOf(Download.STATE_COMPLETED, Download.STATE_COMPLETED),
            downloads.getDownloads().use { generateSequence { if (it.moveToNext()) it.download.state else null }.toList() })
        val tracks = container.childFragmentManager.fragments.first { it is AudiobookDetailTrackListFragment }
        val trackList = ViewModelProvider(tracks)[AudiobookTrackListScreenViewModel::class.java]
        fun trackStates() = (trackList.uiState.value as? AudiobookTrackListScreenUiState.Success)?.items
            ?.filterIsInstance<AudiobookTrackListItemUiState.Track>()?.map { it.downloadState }
        waitFor("the track list showing them downloaded") { trackStates() == List(2) { AudiobookTrackListItemUiState.Track.DownloadState.Downloaded } }

        // a track of an audiobook not owned is refused by the server
        val notOwned = DownloadRequest.Builder("ab1-2001-t1", request.uri.buildUpon().path(request.uri.path!!.replace("ab1-2002", "ab1-2001")).build()).build()
        service.withIntent(DownloadService.buildAddDownloadIntent(StandInApp.app, AudiobookDownloadService::class.java, notOwned, false)).startCommand(0, ++starts)
        waitFor("the refused track") { downloads.getDownload("ab1-2001-t1")?.state == Download.STATE_FAILED }

        // played from the download cache with the server unreachable
        StandInApp.server.setOffline(true)
        try {
            panel.resumeButton.performClick() // open
            val controller = container.audiobookPlayerViewModel.playerController
            waitFor("both tracks played") { controller.playbackData.value?.trackId?.value == "t2" }
            assertNull(player!!.get().sessions.single().player.playerError)
        } finally {
            StandInApp.server.setOffline(false)
        }

        // the options menu's "remove downloaded tracks"
        assertTrue(shadowOf(container.requireActivity()).clickMenuItem(R.id.menu_remove_tracks))
        waitFor("the tracks removed") { starts = service.takeStarts(starts); downloads.getDownload("t1") == null && downloads.getDownload("t2") == null }
        waitFor("the detail and its track list showing them removed") {
            !detail.isAllDownloadedFlow.value && trackStates() == List(2) { AudiobookTrackListItemUiState.Track.DownloadState.NotDownloaded }
        }
        service.destroy()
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
