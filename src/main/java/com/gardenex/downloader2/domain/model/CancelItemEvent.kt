/*
 * Pairs the item to cancel with its group, as typed identifiers.
 */
package com.gardenex.downloader2.domain.model

data class CancelItemEvent(
	val itemId: DownloadItemId,
	val groupId: DownloadGroupId
)
