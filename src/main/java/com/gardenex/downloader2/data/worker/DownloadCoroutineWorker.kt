/*
 * Shared base for download workers that run as foreground work, turn a flow of item states into
 * notifications and hold a Wi-Fi lock while downloading. Subclasses supply the item, the
 * notification id, the state flow and the cleanup; doWork calls them in that order, and calls
 * cleanup only after cancellation. Progress-like states are shown as they arrive, while a final
 * success or error is held back and posted as a summary after the work ends.
 */
package com.gardenex.downloader2.data.worker

import com.gardenex.downloader2.R
import com.gardenex.downloader2.data.model.DownloadItem
import com.gardenex.downloader2.domain.manager.BackgroundDownloaderNotificationManager
import com.gardenex.downloader2.domain.model.InitialForegroundInfoData
import com.gardenex.downloader2.domain.model.NotificationType
import com.gardenex.downloader2.domain.model.WorkerItemState
import com.gardenex.kit.common.extension.throttle

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.net.wifi.WifiManager

import androidx.annotation.CallSuper
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

import java.util.concurrent.CancellationException

import timber.log.Timber

abstract class DownloadCoroutineWorker(
    context: Context,
    params: WorkerParameters,
    wifiManager: WifiManager,
    workManager: WorkManager,
    private val notificationManager: BackgroundDownloaderNotificationManager,
) : CoroutineWorker(context, params) {

    /**
     * Generic title for getForegroundInfo, which needs no loaded item.
     */
    private val title: Lazy<String> = lazy { context.getString(R.string.notification_channel_progress_title) }
    /**
     * High-performance lock held during collection and released in the finally block if it is
     * still held.
     */
    private val wifiLock: Lazy<WifiManager.WifiLock> = lazy {
        wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "BackgroundDownloaderWorkerWifiLock")
    }
    /** Cancels this work; the cancel action of the download notifications. */
    private val pendingIntent: Lazy<PendingIntent> =
        lazy { workManager.createCancelPendingIntent(id) }

    @CallSuper
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // These are assigned inside the try so that an IllegalArgumentException from either
        // subclass call fails the work before any foreground notification is set.
        val downloadItem: DownloadItem
        val notificationId: Int
        try {
            downloadItem = loadDownloadItem()

            notificationId = getNotificationId()
        } catch (e: IllegalArgumentException) {
            return@withContext Result.failure()
        }

        // Promotes the work to foreground with the item label and a cancel action before the
        // download starts.
        setForeground(
            notificationManager.createForegroundInfo(
                InitialForegroundInfoData(
                    id = notificationId,
                    title = downloadItem.label,
                    pendingIntent = pendingIntent.value,
                ),
            ),
        )

        // Final states are kept and shown once the work ends, under their own notification id.
        var lastNotification: Notification? = null
        try {
            wifiLock.value.acquire()
            // The download counts as successful when this flow completes; the throttle window is
            // 1000 ms.
            observeItemStates()
                .throttle(1.seconds.inWholeMilliseconds)
                .collect { state ->
                    when (state) {
                        is WorkerItemState.Success,
                        is WorkerItemState.Error,
                        -> {
                            lastNotification = buildNotification(state)
                        }

                        else -> {
                            notificationManager.showNotification(
                                id = notificationId,
                                notification = buildNotification(state),
                                summaryNotification = false,
                            )
                        }
                    }
                }
            Result.success()
        } catch (e: CancellationException) {
            // The job is already cancelled at this point, so cleanup that suspends needs
            // NonCancellable to run to the end.
            withContext(NonCancellable) {
                cleanUpDownload()
            }
            Result.failure()
        } catch (e: Exception) {
            Timber.e(e)
            Result.failure()
        } finally {
            if (wifiLock.value.isHeld) {
                wifiLock.value.release()
            }
            // Posted at notificationId + 1, so with id 100 the final result lands at 101, apart
            // from the id used for progress and the foreground notification.
            lastNotification?.let {
                notificationManager.showNotification(
                    id = notificationId + 1,
                    notification = it,
                    summaryNotification = true,
                )
            }
        }
    }

    /**
     * Builds the same kind of foreground info as doWork, but with the generic title, so
     * getNotificationId should return the same id in both places.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        return notificationManager.createForegroundInfo(
            InitialForegroundInfoData(
                id = getNotificationId(),
                title = title.value,
                pendingIntent = pendingIntent.value,
            ),
        )
    }

    /**
     * Throwing IllegalArgumentException here makes the work fail without showing a notification.
     */
    protected abstract suspend fun loadDownloadItem(): DownloadItem

    protected abstract fun getNotificationId(): Int

    /**
     * Expected to complete when the download ends; a flow that never completes keeps collect
     * suspended, along with the worker and its Wi-Fi lock.
     */
    protected abstract suspend fun observeItemStates(): Flow<WorkerItemState>

    /**
     * Runs only when doWork is cancelled, inside NonCancellable.
     */
    protected abstract suspend fun cleanUpDownload()

    /**
     * Maps each state to a notification type. Only Progress and NetworkProblem get the cancel
     * intent, so final and user-cancelled notifications are built without it.
     */
    private fun buildNotification(state: WorkerItemState): Notification {
        val pendingIntent = pendingIntent.value
        val notificationType = when (state) {
            is WorkerItemState.Success -> {
                NotificationType.Success(
                    title = state.label,
                    url = state.deepLinkUrl,
                )
            }

            is WorkerItemState.Progress -> {
                NotificationType.Progress(
                    title = state.label,
                    url = state.deepLinkUrl,
                    percent = state.percent,
                    pendingIntent = pendingIntent,
                )
            }

            is WorkerItemState.Error -> {
                NotificationType.Error(
                    title = state.label,
                    url = state.deepLinkUrl,
                )
            }

            is WorkerItemState.UserCancel -> {
                NotificationType.UserCancel(
                    title = state.label,
                    url = state.deepLinkUrl,
                )
            }

            is WorkerItemState.NetworkProblem -> {
                NotificationType.NetworkProblem(
                    title = state.label,
                    url = state.deepLinkUrl,
                    pendingIntent = pendingIntent,
                )
            }
        }
        return notificationManager.buildNotification(notificationType)
    }
}
