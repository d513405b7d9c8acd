package com.gardenex.audiobooks.player.domain.manager

import android.app.Notification
import androidx.annotation.OptIn
import androidx.media3.exoplayer.offline.DownloadManager

/**
 * Interface responsible for creating and managing download-related notifications.
 * Provides UI for download progress and exposes a listener for download event updates.
 */
@OptIn
interface AudiobookDownloadNotificationManager {

    /**
     * downloads is untyped, so implementations must cast each element before reading it.
     */
    fun createNotification(startId: Int, downloads: List<*>): Notification
    /**
     * Exposes a Media3 DownloadManager listener so download events can update the notification.
     */
    fun getListener(): DownloadManager.Listener
}
