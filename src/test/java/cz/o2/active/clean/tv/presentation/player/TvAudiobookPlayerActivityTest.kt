package cz.o2.active.clean.tv.presentation.player

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackState
import com.gardenex.audiobooks.player.service.AudiobookPlayerMediaLibraryService
import cz.o2.active.clean.tv.findText
import cz.o2.active.clean.tv.onTvWithPlayerService
import cz.o2.active.clean.tv.presentation.tracks.TvAudiobookTracksFragment
import cz.o2.active.clean.tv.signInOnTv
import standin.waitFor
import cz.o2.domobilu.application.O2Application
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ServiceController
import standin.StandInApp

/** The TV player (TvAudiobookPlayerActivity) of an owned audiobook: playback it starts, its track list and a track chosen there, the remote's media keys. */
@RunWith(RobolectricTestRunner::class)
@Config(application = O2Application::class, qualifiers = "television")
class TvAudiobookPlayerActivityTest {

    private lateinit var service: ServiceController<AudiobookPlayerMediaLibraryService>

    /** Media3 keeps each session's id for the process until the session is released: the service releases it as it ends. */
    @After
    fun endService() {
        service.destroy()
    }

    @Before
    fun tv() {
        service = onTvWithPlayerService()
    }

    @Test
    fun thePlayerPlaysTheAudiobookAndMenuShowsItsTracks() {
        val activity = playAsOwner("420601555021")
        val controller = activity.audiobookPlayerViewModel.playerController

        activity.press(KeyEvent.KEYCODE_MENU)
        waitFor("the track list") { activity.supportFragmentManager.fragments.any { it is TvAudiobookTracksFragment } }
        val tracks = activity.supportFragmentManager.fragments.first { it is TvAudiobookTracksFragment }
        waitFor("the tracks") { findText(tracks.requireView(), "Kapitola 3") != null }

        // a track chosen in the list plays
        (findText(tracks.requireView(), "Kapitola 3")!!.parent as View).performClick()
        waitFor("the chosen track") { controller.playbackData.value?.trackId?.value == "t3" }
    }

    @Test
    fun theRemotesMediaKeysSkipToTheNextTrackAndStopPauses() {
        val activity = playAsOwner("420601555022")
        val controller = activity.audiobookPlayerViewModel.playerController
        assertEquals("t1", controller.playbackData.value?.trackId?.value)

        activity.press(KeyEvent.KEYCODE_MEDIA_NEXT)
        waitFor("the next track") { controller.playbackData.value?.trackId?.value == "t2" }
        activity.press(KeyEvent.KEYCODE_MEDIA_STOP)
        waitFor("the pause") { controller.playbackState.value is AudiobookPlayerPlaybackState.Paused }
    }

    /** A key of the TV's remote, as the activity receives it. */
    private fun TvAudiobookPlayerActivity.press(keyCode: Int) = onKeyDown(keyCode, KeyEvent(KeyEvent.ACTION_DOWN, keyCode))

    /**
     * The player of ab1-2001 as its detail starts it, once it plays; each test as an owner of its
     * own: the position one test's player leaves on the server would meet the next test's player as
     * another device's.
     */
    private fun playAsOwner(msisdn: String): TvAudiobookPlayerActivity {
        StandInApp.server.markPaid(msisdn, "ab1-2001", 129)
        signInOnTv(msisdn)
        val intent = Intent(RuntimeEnvironment.getApplication(), TvAudiobookPlayerActivity::class.java).putExtra("audiobookId", "ab1-2001")
        return Robolectric.buildActivity(TvAudiobookPlayerActivity::class.java, intent).setup().get().also { activity ->
            val controller = activity.audiobookPlayerViewModel.playerController
            waitFor("playback of the audiobook") { controller.playbackData.value?.audiobookId?.value == "ab1-2001" }
        }
    }
}
