package com.gardenex.downloader2.domain.model

/**
 * Has the same five cases as NotificationType but holds no PendingIntent, so it has no Android
 * framework types.
 */
sealed class WorkerItemState(
	val label: String,
	val message: String?,
) {

	class Success(
		label : String,
		message : String?,
	) : WorkerItemState(label, message)

	class Error(
		label : String,
		message : String?,
	) : WorkerItemState(label, message)

	class NetworkProblem(
		label : String,
		message : String?,
	) : WorkerItemState(label, message)

	class UserCancel(
		label : String,
		message : String?,
	) : WorkerItemState(label, message)

	class Progress(
		label : String,
		message : String?,
		val percent: Float
	) : WorkerItemState(label, message)
}
