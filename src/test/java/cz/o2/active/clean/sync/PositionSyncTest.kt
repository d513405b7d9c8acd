package cz.o2.active.clean.sync

import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.view.KeyEvent
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.gardenex.audiobooks.player.data.model.DiscIndex
import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.audiobooks.player.data.model.TrackIndex
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackState
import com.gardenex.audiobooks.player.service.AudiobookPlayerMediaLibraryService
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.squareup.picasso.PicassoProvider
import cz.o2.active.clean.audiobook.domain.from
import cz.o2.active.clean.audiobook.presentation.detail.AudiobookDetailContainerFragment
import cz.o2.active.clean.audiobook.presentation.detail.info.AudiobookDetailInfoFragment
import cz.o2.active.clean.sync.domain.RemoteAudiobookPosition
import cz.o2.active.clean.tv.onTvWithPlayerService
import cz.o2.active.clean.tv.playerService
import cz.o2.active.clean.tv.presentation.player.TvAudiobookPlayerActivity
import cz.o2.active.clean.tv.presentation.sync.TvSyncFragment
import cz.o2.active.clean.tv.signInOnTv
import cz.o2.domobilu.R
import cz.o2.domobilu.activities.AudiobookDetailActivity
import standin.waitFor
import cz.o2.domobilu.application.O2Application
import java.net.HttpURLConnection
import java.net.URL
import kotlin.time.Duration.Companion.seconds
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.StandInApp

/**
 * Listening positions synced between devices, on the TV player (TvAudiobookPlayerActivity) and the
 * phone's detail (AudiobookDetailActivity) of an owned audiobook: where playback stops is sent to
 * the server; a position another device sent there is offered when the audiobook is played, and
 * taking it plays from there.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = O2Application::class)
class PositionSyncTest {

    private lateinit var service: ServiceController<AudiobookPlayerMediaLibraryService>

    /** Media3 keeps each session's id for the process until the session is released: the service releases it as it ends. */
    @After
    fun endService() {
        service.destroy()
    }

    private fun signIn(msisdn: String, tv: Boolean = true) {
        service = if (tv) onTvWithPlayerService() else playerService()
        StandInApp.server.markPaid(msisdn, "ab1-2001", 129)
        signInOnTv(msisdn)
    }

    private fun openPlayer(): TvAudiobookPlayerActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), TvAudiobookPlayerActivity::class.java).putExtra("audiobookId", "ab1-2001")
        return Robolectric.buildActivity(TvAudiobookPlayerActivity::class.java, intent).setup().get()
    }

    /** POST sync/ as another device of the account would send it (its own session); returns the records the server answers. */
    private fun syncAsOtherDevice(msisdn: String, records: String): List<JsonObject> {
        val connection = URL(StandInApp.server.baseUrl() + "sync/").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Session", StandInApp.smsSession(msisdn).id)
        connection.outputStream.use { it.write("""{"records":$records}""".toByteArray()) }
        val answer = JsonParser.parseString(connection.inputStream.bufferedReader().readText()).asJsonObject
        return answer.getAsJsonArray("records").map { it.asJsonObject }
    }

    @Test
    @Config(qualifiers = "television")
    fun wherePlaybackIsStoppedReachesTheServer() {
        signIn("420601555081")
        val start = System.currentTimeMillis() / 1000
        val activity = openPlayer()
        val controller = activity.audiobookPlayerViewModel.playerController
        waitFor("playback") { controller.playbackState.value == AudiobookPlayerPlaybackState.Playing }

        activity.onKeyDown(KeyEvent.KEYCODE_MEDIA_STOP, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_STOP))
        waitFor("the stopped player") { controller.playbackState.value is AudiobookPlayerPlaybackState.Paused }
        var record: JsonObject? = null
        waitFor("the position at the server") {
            record = syncAsOtherDevice("420601555081", "[]").firstOrNull { it["id"].asString == "ab1-2001" }
            record != null
        }
        assertEquals(Build.MODEL, record!!["deviceName"].asString)
        assertTrue(record!!["timestamp"].asLong >= start)
        // a place in the book's one disc of three 2 s chapters ("disc-track-seconds")
        val position = RemoteAudiobookPosition.from(record!!["location"].asString)
        assertEquals(0, position.discTrackIndex.discIndex.value)
        assertTrue(position.discTrackIndex.trackIndex.value in 0..2 && position.trackTime <= 2.seconds)
    }

    @Test
    @Config(qualifiers = "television")
    fun positionFromAnotherDeviceIsOfferedAndTakingItPlaysFromThere() {
        // the phone stopped in the third chapter, one second in ("disc-track-seconds")
        val now = System.currentTimeMillis() / 1000
        syncAsOtherDevice("420601555082", """[{"id":"ab1-2001","timestamp":$now,"location":"0-2-1","deviceName":"Telefon"}]""")
        signIn("420601555082")
        val storage = StandInApp.component.remotePositionsStorage.get()
        waitFor("the synced position") { StandInApp.awaitMain { storage.getRecord("ab1-2001") } != null }

        val activity = openPlayer()
        val controller = activity.audiobookPlayerViewModel.playerController
        waitFor("the question") { activity.supportFragmentManager.fragments.any { it is TvSyncFragment } }
        val question = activity.supportFragmentManager.fragments.first { it is TvSyncFragment }.requireView()
        assertTrue(question.findViewById<TextView>(R.id.infoTextView).text.contains("Telefon"))
        // the question stands in the player's opened side panel, which the answer closes (the host
        // draws no frames: each step of the panel's slide runs as a frame runs it)
        val panel = activity.binding.drawerLayout
        waitFor("the opened panel") { panel.computeScroll(); panel.isOpen }
        // nothing plays until the question is answered
        assertNull(controller.playbackData.value)

        question.findViewById<Button>(R.id.btn_choose_phone).performClick()
        val thirdChapter = DiscTrackIndex.create(DiscIndex(0), TrackIndex(2))
        val played = mutableSetOf<String>()
        waitFor("playback from the phone's position") {
            controller.playbackData.value?.trackId?.value?.also { played += it } == "t3"
        }
        assertEquals(thirdChapter, controller.playbackData.value!!.discTrackIndex)
        waitFor("the closed panel") { panel.computeScroll(); !panel.isOpen }
        // it starts there, not at the first chapter
        assertEquals(setOf("t3"), played)
    }

    @Test
    fun onThePhoneAnotherDevicesPositionIsAskedOnPlayTakenAndThePausedPositionSent() {
        // a tablet stopped in the third chapter, one second in ("disc-track-seconds"), a minute ago
        val before = System.currentTimeMillis() / 1000 - 60
        syncAsOtherDevice("420601555083", """[{"id":"ab1-2001","timestamp":$before,"location":"0-2-1","deviceName":"Tablet"}]""")
        signIn("420601555083", tv = false)
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val storage = StandInApp.component.remotePositionsStorage.get()
        waitFor("the synced position") { StandInApp.awaitMain { storage.getRecord("ab1-2001") } != null }

        // the detail's open button of the owned audiobook
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(AudiobookDetailActivity::class.java,
            AudiobookDetailActivity.createIntent(app, "ab1-2001")).setup().get()
        val container = activity.itemProvider as AudiobookDetailContainerFragment
        waitFor("the audiobook") { container.item?.isFull() == true }
        val info = container.childFragmentManager.fragments.filterIsInstance<AudiobookDetailInfoFragment>().single()
        waitFor("the panel bound") { !info.binding!!.hasPendingBindings() }
        info.binding!!.downloadPanelBinding.resumeButton.performClick()

        // the question, beside the server's in-app message
        var question: AlertDialog? = null
        waitFor("the question") {
            question = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().firstOrNull {
                it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text?.contains("Tablet") == true
            }
            question != null
        }
        val controller = activity.audiobookPlayerViewModel.playerController
        assertNull(controller.playbackData.value)
        question!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick() // the saved position
        val played = mutableSetOf<String>()
        waitFor("playback from the tablet's position") {
            controller.playbackData.value?.trackId?.value?.also { played += it } == "t3"
        }
        assertEquals(setOf("t3"), played)

        // a pause of playing audio stores the position (the track may still be preparing here)
        waitFor("playback") { controller.playbackState.value == AudiobookPlayerPlaybackState.Playing }
        activity.audiobookPlayerViewModel.pause()
        var record: JsonObject? = null
        waitFor("the phone's position at the server", 30) {
            record = syncAsOtherDevice("420601555083", "[]").firstOrNull { it["id"].asString == "ab1-2001" }
            record!!["deviceName"].asString == Build.MODEL
        }
        assertEquals(2, RemoteAudiobookPosition.from(record!!["location"].asString).discTrackIndex.trackIndex.value)
    }
}
