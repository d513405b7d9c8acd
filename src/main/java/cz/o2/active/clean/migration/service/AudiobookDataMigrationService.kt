/*
 * onStartCommand posts an ongoing notification with an indeterminate progress bar and enters the
 * foreground. Only then does it launch runMigration in the service's lifecycle scope. When that
 * call returns, the coroutine leaves the foreground, cancels the notification and stops the
 * service for this start id.
 */
package cz.o2.active.clean.migration.service

import android.content.Intent

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.ServiceCompat
import androidx.lifecycle.lifecycleScope

import cz.o2.active.clean.migration.domain.manager.AudiobookDataMigrationManager
import cz.o2.domobilu.R

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.launch

/**
 * Foreground service that moves the downloaded audiobook tracks from the old storage to the
 * player's storage. AudiobookDataMigrationManager.migrate() starts it when a migration is needed;
 * it stops itself once the migration has run.
 */
@AndroidEntryPoint
class AudiobookDataMigrationService : Hilt_AudiobookDataMigrationService() {

    @Inject
    lateinit var notificationManagerCompat: NotificationManagerCompat

    @Inject
    lateinit var audiobookDataMigrationManager: AudiobookDataMigrationManager

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        val notification = NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setContentTitle(getString(R.string.audiobook_data_migration_notification_title))
            .setProgress(0, 0, true)
            .setOngoing(true)
            .build()
        // Entering the foreground before the migration starts marks the service as doing visible,
        // long-running work.
        startForeground(NOTIFICATION_ID, notification)

        // The coroutine is cancelled with the service's lifecycle, so destroying the service ends
        // a running migration.
        lifecycleScope.launch {
            audiobookDataMigrationManager.runMigration()
            ServiceCompat.stopForeground(this@AudiobookDataMigrationService, ServiceCompat.STOP_FOREGROUND_REMOVE)
            notificationManagerCompat.cancel(NOTIFICATION_ID)
            // stopSelf with the start id stops the service only if no later start request has
            // arrived since this one.
            stopSelf(startId)
        }

        // START_NOT_STICKY: if the process is killed, the system doesn't recreate the service, and
        // the migration runs only on a new start.
        return START_NOT_STICKY
    }

    private companion object {
        /**
         * The same id is used by startForeground and cancel, so the cancel removes exactly this
         * notification.
         */
        const val NOTIFICATION_ID = 6001
        const val NOTIFICATION_CHANNEL_ID = "o2_notifications"
    }
}
