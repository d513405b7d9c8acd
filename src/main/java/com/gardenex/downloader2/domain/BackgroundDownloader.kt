package com.gardenex.downloader2.domain

import com.gardenex.downloader2.domain.model.DownloadItemId
import com.gardenex.downloader2.domain.model.DownloadState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Downloads files in the background (WorkManager), one group after another.
 */
interface BackgroundDownloader {

	/**
	 * The live download state of the item.
	 */
	suspend fun getDownloadState(id: String): StateFlow<DownloadState>

	/**
	 * True while an item of the group waits or downloads.
	 */
	suspend fun isDownloadEnqueued(id: String): Boolean

	suspend fun observeDownloadStates(): SharedFlow<Pair<DownloadItemId, DownloadState>>

	/**
	 * Queues the file at url to be saved as subFolder/fileName; deepLink opens the item from the
	 * download notification.
	 */
	suspend fun enqueueDownload(
		itemId: String,
		groupId: String,
		url: String,
		fileName: String,
		subFolder: String,
		deepLink: String?,
	)

	/**
	 * Stops the item's download.
	 */
	suspend fun deleteDownload(id: String)

	/**
	 * Stops the item's download and removes a downloaded or failed item with its file.
	 */
	suspend fun removeDownload(id: String)
}
