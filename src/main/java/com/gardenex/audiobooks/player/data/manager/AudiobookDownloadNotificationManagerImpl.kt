/*
 * Builds the download notifications with Media3's DownloadNotificationHelper. createNotification
 * makes the ongoing progress notification from the current downloads and the unmet-requirement
 * bits. The listener returned by getListener posts a separate notification when a download
 * completes or fails. Both paths take their texts from lazily resolved values and replace the
 * helper's title through the notification extras. The listener posts nothing when notification
 * permission is not granted.
 */
package com.gardenex.audiobooks.player.data.manager

import android.annotation.SuppressLint
import android.app.Notification
import android.content.Context
import androidx.annotation.OptIn
import androidx.core.app.NotificationManagerCompat
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadNotificationHelper
import androidx.media3.exoplayer.scheduler.Requirements
import com.gardenex.audiobooks.player.data.toPayload
import com.gardenex.audiobooks.player.domain.manager.AudiobookDownloadNotificationManager
import com.gardenex.audiobooks.player.domain.provider.AudiobookPlayerDataProvider
import com.gardenex.kit.common.extension.createLaunchPendingIntent
import com.gardenex.kit.common.extension.isNotificationPermissionGranted
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Notifications of AudiobookDownloadService: the foreground progress notification, and one
 * notification per finished or failed track download, grouped under one summary key.
 */
@OptIn(UnstableApi::class)
class AudiobookDownloadNotificationManagerImpl @Inject constructor(
    @ApplicationContext @JvmField val context: Context,
    private val dataProvider: AudiobookPlayerDataProvider,
    private val notificationManager: NotificationManagerCompat,
) : AudiobookDownloadNotificationManager {

    /**
     * Each text is produced on first read and then cached; the number passed to the provider
     * selects which text it returns.
     */
    private val progressTitle by lazy(DownloadNotificationTextProvider(this, 1))
    private val completedTitle by lazy(DownloadNotificationTextProvider(this, 2))
    private val failedTitle by lazy(DownloadNotificationTextProvider(this, 3))
    private val waitingForNetwork by lazy(DownloadNotificationTextProvider(this, 4))
    private val waitingForUnmeteredNetwork by lazy(DownloadNotificationTextProvider(this, 5))
    private val waitingForRequirements by lazy(DownloadNotificationTextProvider(this, 7))

    /**
     * Built on first use, so one helper serves every notification, and all of them are built on
     * CHANNEL_ID.
     */
    private val notificationHelper by lazy { DownloadNotificationHelper(context, CHANNEL_ID) }

    private val listener = object : DownloadManager.Listener {
        @SuppressLint("MissingPermission")
        override fun onDownloadChanged(downloadManager: DownloadManager, download: Download, finalException: Exception?) {
            // Only completed and failed downloads get a notification; any other state returns
            // before the permission check and before anything is built.
            val title = when (download.state) {
                Download.STATE_COMPLETED -> completedTitle
                Download.STATE_FAILED -> failedTitle
                else -> return
            } as String
            // Checked on every change, so granting permission later affects only downloads that
            // finish after that.
            if (!context.isNotificationPermissionGranted()) {
                return
            }
            val payload = download.toPayload()
            val notification = if (download.state == Download.STATE_COMPLETED) {
                notificationHelper.buildDownloadCompletedNotification(
                    context, android.R.drawable.stat_sys_download_done, context.createLaunchPendingIntent(), payload?.title
                )
            } else {
                notificationHelper.buildDownloadFailedNotification(
                    context, android.R.drawable.stat_notify_error, context.createLaunchPendingIntent(), payload?.title
                )
            }
            // The helper's title is replaced by the completed or failed text; the payload's title,
            // or null when there is no payload, was passed as the message.
            notification.extras.putString(Notification.EXTRA_TITLE, title)
            // One notification per track, so a later state of the same track replaces it.
            notificationManager.notify(download.request.id.hashCode(), notification)
        }
    }

    /**
     * startId is read as a bitmask of unmet requirements and is passed to the helper in the same
     * role.
     */
    override fun createNotification(startId: Int, downloads: List<*>): Notification {
        val message = when {
            // Tested in this order, so unmetered wins: with both network bits set, the unmetered
            // text is shown, and any other nonzero bit gives the general requirements text.
            startId and Requirements.NETWORK_UNMETERED != 0 -> waitingForUnmeteredNetwork
            startId and Requirements.NETWORK != 0 -> waitingForNetwork
            startId != 0 -> waitingForRequirements
            else -> downloads.filterIsInstance<Download>().firstNotNullOfOrNull { it.toPayload()?.audiobookTitle } ?: progressTitle
        } as String
        // With no unmet bits, the message is the first audiobook title found in a download's
        // payload, or the progress text if no download has one; the title is always the progress
        // text.
        return notificationHelper.buildProgressNotification(
            context,
            android.R.drawable.stat_sys_download,
            context.createLaunchPendingIntent(),
            message,
            downloads.filterIsInstance<Download>(),
            startId,
        ).apply { extras.putString(Notification.EXTRA_TITLE, progressTitle as String) }
    }

    /**
     * Returns the same listener instance on every call, so the object that was registered can
     * later be removed.
     */
    override fun getListener(): DownloadManager.Listener = listener

    companion object {
        const val CHANNEL_ID = "gardenex_audiobook_download"
    }
}
