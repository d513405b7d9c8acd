package com.gardenex.downloader2.domain.model

import android.app.PendingIntent

/**
 * Sealed, so a when over the type must cover all five cases; only NetworkProblem and Progress
 * carry a PendingIntent.
 */
sealed class NotificationType(
	val title : String,
	val text : String?,
) {

	class Success(
		title : String,
		text : String?,
	) : NotificationType(title, text)

	class Error(
		title : String,
		text : String?,
	) : NotificationType(title, text)

	class NetworkProblem(
		title : String,
		text : String?,
		val pendingIntent: PendingIntent
	) : NotificationType(title, text)

	class UserCancel(
		title : String,
		text : String?,
	) : NotificationType(title, text)

	class Progress(
		title: String,
		text: String?,
		val percent: Float,
		val pendingIntent: PendingIntent
	) : NotificationType(title, text)
}
