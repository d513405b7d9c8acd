/*
 * Input to createForegroundInfo: the notification id, its title and an optional PendingIntent.
 */
package com.gardenex.downloader2.domain.model

import android.app.PendingIntent

data class InitialForegroundInfoData(
	val id: Int,
	val title: String,
	val pendingIntent: PendingIntent?,
)
