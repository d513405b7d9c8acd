package com.gardenex.audiobooks.player.service

import android.app.Notification
import android.app.Service
import android.content.Intent
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadService
import androidx.media3.exoplayer.scheduler.PlatformScheduler
import com.gardenex.audiobooks.player.R
import com.gardenex.audiobooks.player.data.manager.AudiobookDownloadNotificationManagerImpl
import com.gardenex.audiobooks.player.domain.manager.AudiobookDownloadNotificationManager
import com.gardenex.audiobooks.player.domain.manager.AudiobookDownloadServiceIntentManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Background download service for audiobook file downloads.
 */
@AndroidEntryPoint
@OptIn(UnstableApi::class)
internal class AudiobookDownloadService : Hilt_AudiobookDownloadService(
    FOREGROUND_NOTIFICATION_ID,
    DownloadService.DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL,
    AudiobookDownloadNotificationManagerImpl.CHANNEL_ID,
    R.string.audiobook_download_notification_channel_name,
    0,
) {

    /**
     * [AudiobookDownloadNotificationManager] instance for creating download notifications, shown when downloading a file.
     */
    @Inject
    lateinit var downloadNotificationManager: AudiobookDownloadNotificationManager

    /**
     * [AudiobookDownloadServiceIntentManager] instance receiving the intents this service is started with.
     */
    @Inject
    lateinit var intentManager: AudiobookDownloadServiceIntentManager

    /**
     * Media download manager instance.
     */
    @Inject
    lateinit var mediaDownloadManager: DownloadManager

    /**
     * Provides [DownloadManager] for this service, registering the download notification listener on it.
     *
     * @return Instance of [DownloadManager] to be used by the service.
     */
    override fun getDownloadManager(): DownloadManager {
        // The listener is registered on the injected manager before the service receives it, so
        // notifications follow the same downloads this service runs.
        mediaDownloadManager.addListener(downloadNotificationManager.getListener())

        return mediaDownloadManager
    }

    /**
     * Provides [PlatformScheduler] for this service.
     *
     * @return [PlatformScheduler] instance to be used.
     */
    override fun getScheduler(): PlatformScheduler {
        // PlatformScheduler relies on the platform job scheduler, which can restart the service
        // once download requirements are met again.
        return PlatformScheduler(this, JOB_ID)
    }

    /**
     * Provides foreground [Notification] for this service.
     *
     * @param notMetRequirements Bit mask of requirements not met for the download, one or more values of [Requirements.RequirementFlags] or 0.
     * @param downloads Current [Download]s for observation.
     * @return [Notification] instance to be used.
     */
    override fun getForegroundNotification(
        downloads: MutableList<Download>,
        notMetRequirements: Int
    ): Notification {
        // The requirement bit mask is passed on unchanged; 0 means every requirement is met.
        return downloadNotificationManager.createNotification(notMetRequirements, downloads)
    }

    /**
     * Passes the start intent to [intentManager] before the default handling; the service is always restarted as sticky.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Runs before the superclass sees the intent; after a sticky restart the system delivers a
        // null intent, which is passed on as is.
        intentManager.isDownloadIntent(intent)

        super.onStartCommand(intent, flags, startId)
        // The superclass result is replaced, so the system always recreates the service after
        // killing it.
        return Service.START_STICKY
    }

    private companion object {
        /** A foreground id, so the service can also be started in the foreground. */
        const val FOREGROUND_NOTIFICATION_ID = 34630
        const val JOB_ID = 34629
    }
}
