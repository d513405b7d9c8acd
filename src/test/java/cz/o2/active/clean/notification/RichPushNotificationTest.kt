/*
 * Each test delivers a JSON payload to MessagingService.onMessageReceived and polls the
 * notification manager's shadow until the notification with that id is posted. It then inspects
 * actions and RemoteViews. clickIntent uses reflection to pull the intent a view's click would
 * send out of the RemoteViews' action list. The tests deliver such intents to
 * CarouselIntentService, AudioPreviewIntentService or CancelNotificationReceiver by hand. Player's
 * preview state is reached through Player's own fields and outlives a single test, so @After
 * releases it.
 */
package cz.o2.active.clean.notification

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import android.widget.RemoteViews
import com.google.firebase.messaging.RemoteMessage
import cz.o2.active.TestApp
import cz.o2.active.services.MessagingService
import cz.o2.domobilu.R
import cz.o2.domobilu.activities.HomeActivity
import standin.waitFor
import cz.o2.domobilu.tools.Player
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/**
 * Rich push messages (MessagingService's "notification" payload): the carousel notification and its
 * arrows (CarouselIntentService), the complex notification with an audio preview
 * (AudioPreviewIntentService), and the close action (CancelNotificationReceiver).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "cs-rCZ") // a device in the home country: no foreign mode, which drops push messages
class RichPushNotificationTest {

    private val app = TestApp.app()
    private val manager = app.getSystemService(NotificationManager::class.java)
    private val files = TestApp.server().baseUrl().substringBefore("/api/") + "/files"

    /**
     * Playback and Player's fields persist across tests, so each test ends by releasing the
     * preview and clearing Player's context and audio manager.
     */
    @After
    fun releasePreview() {
        AudioPreviewIntentService.releasePlayback()
        Player.appContext = null
        Player.audioManager = null
    }

    private fun push(notification: JSONObject, link: String): Notification {
        Robolectric.setupService(MessagingService::class.java).onMessageReceived(RemoteMessage(Bundle().apply {
            // The message id is derived from the notification id, e.g. id 41 gives "m-41"; the
            // payload travels as a JSON string beside the link.
            putString("google.message_id", "m-" + notification.getInt("id"))
            putString("notification", notification.toString())
            putString("link", link)
        }))
        // Posting may finish after onMessageReceived returns, so the test polls the manager by id.
        waitFor("the notification") { posted(notification.getInt("id")) != null }
        return posted(notification.getInt("id"))!!
    }

    private fun posted(id: Int) = shadowOf(manager).getNotification(id)

    /** The intent that a click on [viewId] of these views sends (RemoteViews keeps it in its actions). */
    private fun RemoteViews.clickIntent(viewId: Int): Intent {
        // Walks up the superclasses because the field may be declared on a parent; throws "no
        // <name>" if no class in the chain has it.
        fun Any.field(name: String): Any? {
            var type: Class<*>? = javaClass
            while (type != null) {
                type.declaredFields.firstOrNull { it.name == name }?.let { it.isAccessible = true; return it.get(this) }
                type = type.superclass
            }
            error("no $name")
        }
        // last(): if several click responses target the same view, the most recently added one is
        // the one that counts.
        val click = (field("mActions") as List<*>).last {
            it!!.javaClass.simpleName == "SetOnClickResponse" && it.field("mViewId") == viewId
        }!!
        // The PendingIntent sits inside the response; its shadow's savedIntent is the intent it
        // would send.
        return shadowOf(click.field("mResponse")!!.field("mPendingIntent") as PendingIntent).savedIntent
    }

    @Test
    fun carouselPushIsPostedAndItsNextArrowMovesToTheNextItem() {
        // Three images, it = 1..3, giving covers and links for ab1-2001, ab1-2002 and ab1-2003.
        val images = JSONArray((1..3).map {
            JSONObject().put("url", "$files/covers/ab1-200$it.png").put("link", "https://shop.example/audioknihy/ab1-200$it")
        })
        val posted = push(JSONObject().put("id", 41).put("title", "Novinky").put("body", "Tři nové audioknihy")
            .put("images", images)
            .put("actions", JSONArray().put(JSONObject().put("title", "Zavřít").put("action", "close"))), "https://shop.example/")

        assertEquals("Zavřít", posted.actions.single().title)
        val expanded = posted.bigContentView
        // Before any move, image2's click carries the first image's link.
        assertEquals("https://shop.example/audioknihy/ab1-2001", expanded.clickIntent(R.id.image2).getStringExtra("link"))
        val next = expanded.clickIntent(R.id.next)
        assertEquals(CarouselIntentService::class.java.name, next.component!!.className)

        // The arrow's intent is delivered to the service by hand, since a RemoteViews click starts
        // nothing under Robolectric.
        Robolectric.buildService(CarouselIntentService::class.java, next).create().startCommand(0, 1)
        // Identity check: a re-post brings new RemoteViews, so a different object means the update
        // has arrived.
        waitFor("the carousel re-posted") { posted(41)!!.bigContentView !== expanded }
        val moved = posted(41)!!.bigContentView
        assertEquals("https://shop.example/audioknihy/ab1-2002", moved.clickIntent(R.id.image2).getStringExtra("link"))
        // After one step, image2 links the second item and the next arrow carries index 1.
        assertEquals(1, moved.clickIntent(R.id.next).getIntExtra("index", -1))
    }

    @Test
    fun complexPushPlaysItsAudioPreviewAndCloseCancelsIt() {
        val audio = "$files/media/silence.wav"
        // Registers 2000 ms of media with no preparation delay for this URL, so ShadowMediaPlayer
        // can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), ShadowMediaPlayer.MediaInfo(2_000, 0))
        val posted = push(JSONObject().put("id", 42).put("title", "Ukázka").put("body", "Poslechněte si")
            .put("audio", audio).put("image", "$files/covers/ab1-2001.png")
            .put("actions", JSONArray()
                .put(JSONObject().put("title", "Přehrát").put("action", "sample"))
                .put(JSONObject().put("title", "Zavřít").put("action", "close"))), "https://shop.example/audioknihy/ab1-2001")
        // A click on the notification body opens HomeActivity.
        assertEquals(HomeActivity::class.java.name, shadowOf(posted.contentIntent).savedIntent.component!!.className)

        // "sample" starts the preview
        val play = shadowOf(posted.actions[0].actionIntent).savedIntent
        // The service is created once and reused with withIntent, so play, pause and release reach
        // the same instance.
        val service = Robolectric.buildService(AudioPreviewIntentService::class.java, play).create()
        service.startCommand(0, 1)
        waitFor("the preview playing") { Player.mediaPlayer?.isPlaying == true }
        assertEquals(audio, Player.previewUrl)

        // the play/pause button of the expanded view pauses it
        service.withIntent(posted.bigContentView.clickIntent(R.id.btn_play_pause)).startCommand(0, 2)
        waitFor("the preview paused") { Player.mediaPlayer?.isPlaying == false }

        // "close" cancels the notification and releases the preview
        val close = shadowOf(posted.actions[1].actionIntent)
        // Close is a broadcast, so it is handed straight to the receiver rather than to a service.
        assertTrue(close.isBroadcast)
        CancelNotificationReceiver().onReceive(app, close.savedIntent)
        assertNull(posted(42))
        // the preview service's own start (a worker left by an earlier test may start WorkManager's service too)
        val release = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component?.className == AudioPreviewIntentService::class.java.name }
        // The receiver also starts the preview service with the release action; that intent is
        // what frees the player.
        assertEquals("cz.o2.domobilu.ACTION_RELEASE", release.action)
        service.withIntent(release).startCommand(0, 3)
        assertNull(Player.previewUrl)
        // "== true" also passes when mediaPlayer is null after release.
        assertFalse(Player.mediaPlayer?.isPlaying == true)
    }

    @Test
    fun carouselPushWithoutAnyImageIsStillPosted() {
        // An empty images array must still yield a posted notification with its close action.
        val posted = push(JSONObject().put("id", 43).put("title", "Novinky").put("body", "Brzy další tituly")
            .put("images", JSONArray())
            .put("actions", JSONArray().put(JSONObject().put("title", "Zavřít").put("action", "close"))), "https://shop.example/")

        assertEquals("Zavřít", posted.actions.single().title)
    }

    @Test
    fun twoComplexPushesEachKeepTheirOwnAudioOnTheirPlayButton() {
        // Each payload gets a distinct id and audio URL, with no image and no actions.
        fun complex(id: Int, audio: String) = JSONObject().put("id", id).put("title", "Ukázka $id").put("body", "Poslechněte si")
            .put("audio", audio).put("actions", JSONArray())
        push(complex(44, "$files/media/first.wav"), "https://shop.example/audioknihy/ab1-2001")
        push(complex(45, "$files/media/second.wav"), "https://shop.example/audioknihy/ab1-2002")

        // The older notification's play button must carry its own payload (id 44), not the later
        // push's 45.
        val older = posted(44)!!.bigContentView.clickIntent(R.id.btn_play_pause)
        assertEquals(44, JSONObject(older.getStringExtra("notification")!!).getInt("id"))
    }
}
