package com.gardenex.downloader2.domain

import com.gardenex.downloader2.domain.model.DownloadItemId
import com.gardenex.downloader2.domain.model.DownloadState
import kotlinx.coroutines.flow.SharedFlow

interface BackgroundDownloader {

	suspend fun enqueueDownload(
		itemId: String,
		groupId: String,
		url: String,
		destination: String,
		fileName: String,
		mimeType: String,
	)

	/**
	 * Both the returned flow and the state in each emitted pair may be null, so collectors must
	 * handle both.
	 */
	suspend fun observeDownloadStates(): SharedFlow<Pair<DownloadItemId, DownloadState?>>?

	suspend fun deleteDownload(id: String)

	suspend fun cancelItem(id: String)

	suspend fun cancelGroup(id: String)

	suspend fun retryDownload(itemId: String)
}
