package com.gardenex.tts.data.manager.notification

import android.annotation.SuppressLint
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.gardenex.kit.common.extension.createLaunchPendingIntent
import com.gardenex.kit.common.extension.createNotificationChannel
import com.gardenex.kit.common.extension.isNotificationPermissionGranted
import com.gardenex.tts.domain.manager.notification.TextToSpeechNotificationManager
import com.zenvovel.R
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * The foreground notification of TextToSpeechBookPlayerService. Its play, pause and dismiss
 * buttons send ACTION_PLAY, ACTION_PAUSE and ACTION_DISMISS to the receiver the service registers.
 */
class TextToSpeechNotificationManagerImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val notificationManager: NotificationManagerCompat,
) : TextToSpeechNotificationManager {

    override val id: Int = NOTIFICATION_ID

    init {
        notificationManager.createNotificationChannel(
            context = context,
            channelId = CHANNEL_ID,
            nameResId = R.string.tts_notification_channel_name,
        )
    }

    override fun buildNotification(): Notification =
        builder().build()

    @SuppressLint("MissingPermission")
    override fun update(title: String, subtitle: String?, cover: Bitmap?, isPlaying: Boolean) {
        if (!context.isNotificationPermissionGranted()) {
            return
        }

        val builder = builder()
            .setContentTitle(title)
            .setContentText(subtitle)
            .setLargeIcon(cover)

        if (isPlaying) {
            builder.addAction(android.R.drawable.ic_media_pause, context.getString(R.string.tts_notification_pause), broadcast("ACTION_PAUSE"))
        } else {
            builder.addAction(android.R.drawable.ic_media_play, context.getString(R.string.tts_notification_play), broadcast("ACTION_PLAY"))
        }
        builder.addAction(android.R.drawable.ic_menu_close_clear_cancel, context.getString(R.string.tts_notification_dismiss), broadcast("ACTION_DISMISS"))

        notificationManager.notify(NOTIFICATION_ID, builder.build())
    }

    private fun builder(): NotificationCompat.Builder =
        NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_text_to_speech_24)
            .setContentIntent(context.createLaunchPendingIntent())
            .setOnlyAlertOnce(true)
            .setOngoing(true)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

    private fun broadcast(action: String): PendingIntent =
        PendingIntent.getBroadcast(
            context,
            action.hashCode(),
            Intent(action).setPackage(context.packageName),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )

    private companion object {
        const val CHANNEL_ID = "gardenex_text_to_speech"
        const val NOTIFICATION_ID = 34628
    }
}
