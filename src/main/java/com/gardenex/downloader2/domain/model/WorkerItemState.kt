/*
 * Matches the five NotificationType kinds, using label and deepLinkUrl instead of title and url
 * and holding no PendingIntent, so it keeps no framework objects; Progress still carries its
 * percent.
 */
package com.gardenex.downloader2.domain.model

sealed class WorkerItemState(
	val label: String,
	val deepLinkUrl: String?,
) {

	class Success(
		label : String,
		deepLinkUrl : String?,
	) : WorkerItemState(label, deepLinkUrl)

	class Error(
		label : String,
		deepLinkUrl : String?,
	) : WorkerItemState(label, deepLinkUrl)

	class NetworkProblem(
		label : String,
		deepLinkUrl : String?,
	) : WorkerItemState(label, deepLinkUrl)

	class UserCancel(
		label : String,
		deepLinkUrl : String?,
	) : WorkerItemState(label, deepLinkUrl)

	class Progress(
		label : String,
		deepLinkUrl : String?,
		val percent: Float
	) : WorkerItemState(label, deepLinkUrl)
}
