/*
 * Reads the channels from the Robolectric application's system NotificationManager without calling
 * any app code first, so the test passes only if the application registered them while starting
 * up. The app's two channels are checked by their localized names, and the downloader's channel
 * only for its existence.
 */
package cz.o2.active.clean.data.manager

import android.app.NotificationManager
import cz.o2.active.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Notification channels: the app creates its own two and the downloader's when it starts.
 */
@RunWith(RobolectricTestRunner::class)
class AppNotificationManagerImplTest {

    @Test
    fun theAppCreatesItsNotificationChannelsAtStart() {
        val app = RuntimeEnvironment.getApplication()
        val manager = app.getSystemService(NotificationManager::class.java)

        assertEquals(app.getString(R.string.channel_o2_notifications_name), manager.getNotificationChannel("o2_notifications")?.name)
        assertEquals(app.getString(R.string.channel_library_updates_name), manager.getNotificationChannel("library_updates")?.name)
        assertNotNull(manager.getNotificationChannel("gardenex_downloader"))
    }
}
