package com.gardenex.audiobooks.player.data.listener

import androidx.annotation.OptIn
import androidx.core.app.NotificationManagerCompat
import androidx.media3.common.util.UnstableApi
import androidx.media3.session.MediaSessionService

import com.gardenex.audiobooks.player.domain.manager.AudiobookPlayerNotificationManager

@OptIn(UnstableApi::class)
class AudiobookPlayerMediaSessionServiceListener(
    private val notificationManager: NotificationManagerCompat,
    private val audiobookPlayerNotificationManager: AudiobookPlayerNotificationManager,
) : MediaSessionService.Listener {

    /**
     * Called when the service may not start in the foreground; the user is asked by a notification
     * to open the app.
     */
    override fun onForegroundServiceStartNotAllowedException() {
        // show() registers the channel when it is missing, hide() posts the notification.
        audiobookPlayerNotificationManager.run {
            if (notificationManager.getNotificationChannel("gardenex_audiobook") == null) {
                show()
            }
            hide()
        }
    }
}
