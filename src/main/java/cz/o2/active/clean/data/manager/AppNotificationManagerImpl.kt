/*
 * Registers the app's notification channels once, when this object is constructed, so code that
 * posts notifications can rely on them existing. Two channels are created with default importance
 * and titles from string resources, and then the background downloader registers its own channel.
 */
package cz.o2.active.clean.data.manager

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context

import com.gardenex.downloader2.domain.manager.BackgroundDownloaderNotificationManager

import cz.o2.active.clean.domain.manager.AppNotificationManager
import cz.o2.domobilu.R

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

class AppNotificationManagerImpl @Inject constructor(
    @ApplicationContext context: Context,
    notificationManager: NotificationManager,
    private val backgroundDownloaderNotificationManager: BackgroundDownloaderNotificationManager
) : AppNotificationManager {

    init {
        // Android allows a channel with an existing id to be created again, which only updates its
        // name, so building this object more than once is harmless.
        notificationManager.createNotificationChannel(
            NotificationChannel(
                "o2_notifications",
                context.getText(R.string.channel_o2_notifications_name),
                NotificationManager.IMPORTANCE_DEFAULT
            )
        )
        notificationManager.createNotificationChannel(
            NotificationChannel(
                "library_updates",
                context.getText(R.string.channel_library_updates_name),
                NotificationManager.IMPORTANCE_DEFAULT
            )
        )

        backgroundDownloaderNotificationManager.createNotificationChannel()
    }
}
