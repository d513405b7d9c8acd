/*
 * Declares how download notifications are made: creating a channel, producing the ForegroundInfo a
 * WorkManager worker runs under, and building a notification from a NotificationType, then showing
 * it by id.
 */
package com.gardenex.downloader2.domain.manager

import android.app.Notification
import androidx.work.ForegroundInfo
import com.gardenex.downloader2.domain.model.InitialForegroundInfoData
import com.gardenex.downloader2.domain.model.NotificationType

interface BackgroundDownloaderNotificationManager {

	fun createNotificationChannel()

	fun createForegroundInfo(info: InitialForegroundInfoData): ForegroundInfo

	fun buildNotification(type: NotificationType): Notification

	fun showNotification(
		id: Int,
		notification: Notification,
		summaryNotification: Boolean,
	)
}
