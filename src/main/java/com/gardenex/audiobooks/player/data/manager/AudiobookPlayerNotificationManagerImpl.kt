/*
 * Supplies the player's media notification provider and manages one app-level notification on the
 * audiobook channel. show registers the channel, and the init block calls it during construction
 * so the channel exists before anything is posted. hide builds a notification on that channel
 * whose tap opens the app's launch intent through a task stack. It posts this under a fixed id
 * only when notification permission is granted.
 */
package com.gardenex.audiobooks.player.data.manager

import android.app.PendingIntent
import android.content.Context
import androidx.annotation.OptIn
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder
import androidx.media3.common.util.UnstableApi
import com.gardenex.audiobooks.player.data.provider.AudiobookMediaNotificationProvider
import com.gardenex.audiobooks.player.domain.manager.AudiobookPlayerNotificationManager
import com.gardenex.kit.common.extension.createLaunchIntent
import com.gardenex.kit.common.extension.createNotificationChannel
import com.gardenex.kit.common.extension.isNotificationPermissionGranted
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Default implementation of [AudiobookPlayerNotificationManager].
 */
@OptIn(UnstableApi::class)
class AudiobookPlayerNotificationManagerImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val notificationManager: NotificationManagerCompat
) : AudiobookPlayerNotificationManager {

    /**
     * Created once per instance with the application context and exposed through the interface.
     */
    override val mediaNotificationProvider = AudiobookMediaNotificationProvider(context)

    /**
     * Creating the manager is enough to register the channel; callers need no separate setup call.
     */
    init {
        show()
    }

    override fun show() {
        notificationManager.createNotificationChannel(
            context = context,
            channelId = "gardenex_audiobook",
            nameResId = 2132083504
        )
    }

    override fun hide() {
        // If the permission helper reports that permission is missing, the method returns without
        // building or posting anything.
        if (!context.isNotificationPermissionGranted()) {
            return
        }

        // build the notification on the audiobook channel
        val builder = NotificationCompat.Builder(
            context,
            "gardenex_audiobook"
        )

        // open the app when the notification is tapped
        val stackBuilder = TaskStackBuilder.create(context)
        val intent = context.createLaunchIntent()
        stackBuilder.addNextIntent(intent)
        // Uses request code 0 with FLAG_IMMUTABLE. Android 12 and newer require an explicit
        // mutability flag on PendingIntents.
        builder.setContentIntent(
            stackBuilder.getPendingIntent(
                0,
                PendingIntent.FLAG_IMMUTABLE
            )
        )

        // configure notification builder
        builder
            .setSmallIcon(2131231381)
            .setContentTitle(context.getString(2132083556))
            .setStyle(
                NotificationCompat.BigTextStyle().bigText(
                    context.getString(2132083573)
                )
            )
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(true)

        // The constant id means a later call replaces the earlier notification instead of adding
        // another. Auto-cancel removes it once it is tapped.
        notificationManager.notify(NOTIFICATION_ID, builder.build())
    }

    private companion object {
        const val NOTIFICATION_ID = 34627
    }
}
