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
     * Called when the service may not start in the foreground; nothing happens unless e() returns
     * null.
     */
    override fun onForegroundServiceStartNotAllowedException() {
        // Explicitly displays and immediately hides the player notification.

        if (notificationManager.e() == null) {
            audiobookPlayerNotificationManager.run {
                // Order matters: hide() after show() leaves no notification on screen once this
                // returns.
                show()
                hide()
            }
        }
    }
}
