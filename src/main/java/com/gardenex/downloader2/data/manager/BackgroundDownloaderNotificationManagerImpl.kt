/*
 * Builds Android notifications for background downloads and posts them through
 * NotificationManagerCompat. Every content notification is built by the companion
 * createNotification. It picks a deep-link or launch content intent, makes progress notifications
 * ongoing with a bar and the others auto-cancelling, and adds a cancel action when an intent is
 * given. createForegroundInfo makes sure the channel exists and wraps a 0% progress notification
 * for a WorkManager worker. buildNotification maps each NotificationType to text, group and icon.
 * showNotification posts only when notification permission is granted and can add a group summary.
 */
package com.gardenex.downloader2.data.manager

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.pm.ServiceInfo

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.ForegroundInfo

import com.gardenex.downloader2.R
import com.gardenex.downloader2.domain.manager.BackgroundDownloaderNotificationManager
import com.gardenex.downloader2.domain.model.InitialForegroundInfoData
import com.gardenex.downloader2.domain.model.NotificationType
import com.gardenex.kit.common.extension.createDeepLinkPendingIntent
import com.gardenex.kit.common.extension.createLaunchPendingIntent
import com.gardenex.kit.common.extension.createNotificationChannel
import com.gardenex.kit.common.extension.formatPercent
import com.gardenex.kit.common.extension.isApi29OrNewer
import com.gardenex.kit.common.extension.isNotificationPermissionGranted

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlin.math.roundToInt

/**
 * Builds and posts download notifications on the "gardenex_downloader" channel.
 */
internal class BackgroundDownloaderNotificationManagerImpl @Inject constructor(
    @ApplicationContext @JvmField val context: Context,
    private val notificationManager: NotificationManagerCompat
) : BackgroundDownloaderNotificationManager {

    /**
     * The helper takes the manager as a parameter so it can read the manager's context and its
     * lazily loaded cancel label.
     */
    companion object {

        /**
         * Creates a notification that is used for a progress notification and a completed notification.
         *
         * @param manager Manager providing the context and the cancel action label.
         * @param title Title containing overall progress or a download name.
         * @param text Body text to show a download name or error message.
         * @param group Group key of the notification.
         * @param url Url for deep-linking.
         * @param progressData Progress data for creating progress bar.
         * @param cancelActionIntent Intent of the cancel action.
         * @param smallIcon Notification small icon.
         */
        private fun createNotification(
            manager: BackgroundDownloaderNotificationManagerImpl,
            title: String,
            text: String,
            group: String? = null,
            url: String? = null,
            progressData: ProgressData? = null,
            cancelActionIntent: PendingIntent? = null,
            smallIcon: Int = android.R.drawable.stat_sys_download
        ): Notification {
            val context = manager.context
            // The channel id must match the one registered in createNotificationChannel. On
            // Android 8 and newer, a notification posted to an unregistered channel is not shown.
            return NotificationCompat.Builder(context, "gardenex_downloader")
                .setSmallIcon(smallIcon)
                .setContentTitle(title)
                .setTicker(text)
                .setContentText(text)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentIntent((if (url != null) context.createDeepLinkPendingIntent(url) else context.createLaunchPendingIntent()))
                .apply {
                    // With progress data, the notification is ongoing, so it cannot be swiped away
                    // while the download runs. Without it, the notification is dismissed when
                    // tapped.
                    if (progressData != null) {
                        setOngoing(true)
                        // The float progress is rounded for the bar. For example, 42.6 of a max of
                        // 100 shows 43. When indeterminate is true, an animated bar is shown
                        // instead.
                        setProgress(progressData.max, progressData.progress.roundToInt(), progressData.indeterminate)
                    } else {
                        setAutoCancel(true)
                    }
                    // The cancel action is added only when a pending intent is supplied, so
                    // finished notifications, which pass none, have no cancel button.
                    cancelActionIntent?.also {
                        addAction(
                            android.R.drawable.ic_delete,
                            manager.cancelActionLabel,
                            it
                        )
                    }
                }
                .setGroup(group)
                .build()
        }

    }

    /** Group key shared by the notifications. */
    private val notificationGroup by lazy { context.getString(R.string.downloader_default_bck) }

    /**
     * Loaded on first use, which is the first notification built with a cancel action.
     */
    private val cancelActionLabel by lazy { context.getString(R.string.cancel) }

    /** Error title. */
    private val errorTitle by lazy { context.getString(R.string.download_finished_error_title_bck) }

    /** Network problem error title. */
    private val networkProblemTitle by lazy { context.getString(R.string.download_finished_network_problem_title_bck) }

    /** User cancel title. */
    private val userCancelTitle by lazy { context.getString(R.string.download_finished_by_user_title_bck) }

    /** Success title. */
    private val successTitle by lazy { context.getString(R.string.download_finished_success_title_bck) }

    /**
     * createForegroundInfo calls this every time, so the channel is registered before the first
     * foreground notification is built.
     */
    override fun createNotificationChannel() {
        notificationManager.createNotificationChannel(
            context,
            "gardenex_downloader",
            R.string.notification_channel_description
        )
    }

    override fun createForegroundInfo(info: InitialForegroundInfoData): ForegroundInfo {
        createNotificationChannel()

        // Create notification
        val notification = createNotification(
            this,
            title = info.title,
            text = 0f.formatPercent(),
            progressData = ProgressData(),
            cancelActionIntent = info.pendingIntent
        )

        // The data-sync foreground service type is declared only on API 29 or newer; older
        // versions get 0.
        return ForegroundInfo(
            info.id,
            notification,
            if (isApi29OrNewer) ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC else 0
        )
    }

    override fun buildNotification(type: NotificationType): Notification {
        return when (type) {
            is NotificationType.Progress -> {
                // A percent of exactly 0F gives an indeterminate bar, while 37.5F gives a
                // determinate bar at 38 of 100. Progress notifications get no group, so they stay
                // out of the summary group.
                val progress = type.percent
                createNotification(
                    this,
                    title = type.title,
                    text = progress.formatPercent(),
                    group = null,
                    url = type.url,
                    progressData = ProgressData(progress = progress, indeterminate = progress == 0F),
                    cancelActionIntent = type.pendingIntent
                )
            }

            is NotificationType.NetworkProblem -> {
                // Uses the default ProgressData, so this notification stays ongoing with an
                // indeterminate bar and keeps its cancel action, unlike the other finished states.
                // It also joins the summary group.
                createNotification(
                    this,
                    title = type.title,
                    text = networkProblemTitle,
                    group = notificationGroup,
                    url = type.url,
                    progressData = ProgressData(),
                    cancelActionIntent = type.pendingIntent
                )
            }

            is NotificationType.Success -> {
                // With no progress data or cancel intent, this notification auto-cancels and has
                // no cancel action. The same holds for UserCancel and Error, which differ only in
                // text and icon.
                createNotification(
                    this,
                    title = type.title,
                    text = successTitle,
                    group = notificationGroup,
                    url = type.url,
                    smallIcon = android.R.drawable.stat_sys_download_done
                )
            }

            is NotificationType.UserCancel -> {
                createNotification(
                    this,
                    title = type.title,
                    text = userCancelTitle,
                    group = notificationGroup,
                    url = type.url,
                    smallIcon = android.R.drawable.stat_sys_download_done
                )
            }

            is NotificationType.Error -> {
                createNotification(
                    this,
                    title = type.title,
                    text = errorTitle,
                    group = notificationGroup,
                    url = type.url,
                    smallIcon = android.R.drawable.stat_notify_error
                )
            }
        }
    }

    override fun showNotification(id: Int, notification: Notification, summaryNotification: Boolean) {
        // Without permission, the method returns before posting anything, so the summary is
        // skipped as well.
        if (!context.isNotificationPermissionGranted()) {
            return
        }

        notificationManager.notify(id, notification)

        // The summary only marks the shared group. It is posted through a recursive call with
        // summaryNotification false, so the recursion stops after one level. Its fixed id means
        // reposting replaces the existing summary.
        if (summaryNotification) {
            NotificationCompat.Builder(context, "gardenex_downloader")
                .setSmallIcon(android.R.drawable.stat_sys_download_done)
                .setGroup(notificationGroup)
                .setGroupSummary(true)
                .build()
                .also { showNotification(NOTIFICATION_SUMMARY_ID, it, summaryNotification = false) }
        }
    }
}
