/*
 * Kinds of notification passed to buildNotification, each with a title and an optional url;
 * NetworkProblem and Progress also require a PendingIntent, and Progress carries its percent.
 */
package com.gardenex.downloader2.domain.model

import android.app.PendingIntent

sealed class NotificationType(
	val title : String,
	val url : String?,
) {

	class Success(
		title : String,
		url : String?,
	) : NotificationType(title, url)

	class Error(
		title : String,
		url : String?,
	) : NotificationType(title, url)

	class NetworkProblem(
		title : String,
		url : String?,
		val pendingIntent: PendingIntent
	) : NotificationType(title, url)

	class UserCancel(
		title : String,
		url : String?,
	) : NotificationType(title, url)

	class Progress(
		title: String,
		url: String?,
		val percent: Float,
		val pendingIntent: PendingIntent
	) : NotificationType(title, url)
}
