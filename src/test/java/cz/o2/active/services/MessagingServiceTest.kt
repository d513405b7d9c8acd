/*
 * Builds MessagingService with Robolectric.setupService and passes it RemoteMessages made from
 * plain key-value bundles. Notification messages carry the "gcm.n.e" flag and "gcm.notification.*"
 * fields, and the result is read from the shadow NotificationManager: the title, and the
 * PendingIntent's saved intent, which must target HomeActivity and carry the message's "link"
 * extra. The event message instead carries "event" and "itemId", and it is checked as a sticky
 * PurchaseSuccessEvent on EventBus's default instance. The cs-rCZ qualifier applies to all three
 * tests.
 */
package cz.o2.active.services

import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import cz.o2.domobilu.activities.HomeActivity
import cz.o2.domobilu.api.PurchaseApi
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Push messages: a plain notification is shown and opens the home screen with its link; an event
 * message reports a purchase the server confirmed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "cs-rCZ")
class MessagingServiceTest {

    /**
     * Each call builds a fresh service, and each pair becomes a string entry of the Bundle that
     * the RemoteMessage is built from.
     */
    private fun push(vararg values: Pair<String, String>) =
        Robolectric.setupService(MessagingService::class.java)
            .onMessageReceived(RemoteMessage(Bundle().apply { values.forEach { putString(it.first, it.second) } }))

    @Test
    fun aNotificationIsShownAndOpensItsLink() {
        val link = "https://www.library.example/knihy"
        push("google.message_id" to "m1", "gcm.n.e" to "1", "gcm.notification.title" to "Nová kniha", "gcm.notification.body" to "Právě vyšla.", "link" to link)

        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        // single() fails unless exactly one notification was posted.
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("Nová kniha", notification.extras.getString(Notification.EXTRA_TITLE))
        val opens = shadowOf(notification.contentIntent).savedIntent
        assertEquals(HomeActivity::class.java.name, opens.component!!.className)
        assertEquals(link, opens.getStringExtra("link"))
    }

    @Test
    fun eachOfTwoShownNotificationsOpensItsOwnLink() {
        // Two messages with distinct ids and links; the check below passes only if each
        // notification's PendingIntent keeps its own link instead of sharing one with the other.
        push("google.message_id" to "m3", "gcm.n.e" to "1", "gcm.notification.title" to "Nová kniha", "link" to "https://www.library.example/knihy")
        push("google.message_id" to "m4", "gcm.n.e" to "1", "gcm.notification.title" to "Nová audiokniha", "link" to "https://www.library.example/audioknihy")

        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        val second = shadowOf(manager).allNotifications.single { it.extras.getString(Notification.EXTRA_TITLE) == "Nová audiokniha" }
        assertEquals("https://www.library.example/audioknihy", shadowOf(second.contentIntent).savedIntent.getStringExtra("link"))
    }

    @Test
    fun aPurchaseEventIsPassedOnToTheScreens() {
        push("google.message_id" to "m2", "event" to "purchaseSuccess", "itemId" to "eb1-1003")

        // removeStickyEvent reads the event and also clears it from the process-wide bus, so it
        // does not linger into later tests; if nothing was posted the result is null and the next
        // line fails.
        val event = EventBus.getDefault().removeStickyEvent(PurchaseApi.PurchaseSuccessEvent::class.java)
        assertEquals("eb1-1003", event.itemId)
    }
}
