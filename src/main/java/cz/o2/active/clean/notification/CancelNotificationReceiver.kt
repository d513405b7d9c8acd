/*
 * When a notification is dismissed, removes the notification whose id is in EXTRA_NOTIFICATION_ID.
 * It then starts AudioPreviewIntentService with the release action, so any preview playback stops
 * and its progress loop is cancelled.
 */
package cz.o2.active.clean.notification

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class CancelNotificationReceiver : BroadcastReceiver() {
    companion object {

    }

    override fun onReceive(context: Context, intent: Intent?) {
        if (intent == null) {
            return
        }

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (intent.hasExtra(EXTRA_NOTIFICATION_ID)) {
            // -1 serves as the "no id" value, so a notification whose real id is -1 is never
            // cancelled here.
            val notificationId = intent.getIntExtra(EXTRA_NOTIFICATION_ID, -1)

            // Dismiss the notification
            if (notificationId != -1) {
                notificationManager.cancel(notificationId)

                // Stop audio player if related notification is dismissed
                val releaseIntent = Intent(context, AudioPreviewIntentService::class.java)
                releaseIntent.action = "cz.o2.domobilu.ACTION_RELEASE"
                context.startService(releaseIntent)
            }
        }
    }
}
