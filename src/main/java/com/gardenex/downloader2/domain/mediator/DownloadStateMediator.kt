package com.gardenex.downloader2.domain.mediator

import com.gardenex.downloader2.domain.model.DownloadItemId
import com.gardenex.downloader2.domain.model.DownloadState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Live download states of the items, as events and as one state flow per item.
 */
interface DownloadStateMediator {

	/**
	 * Flow indicating the download state based on [DownloadItemId].
	 */
	fun getStateFlow(): SharedFlow<Pair<DownloadItemId, DownloadState>>

	/**
	 * The state of the item, starting from its stored state.
	 *
	 * @param itemId Item identifier.
	 */
	suspend fun downloadStateFlow(itemId: String): MutableStateFlow<DownloadState>

	/**
	 * Updates the download state of the item.
	 *
	 * @param itemId Item identifier.
	 * @param state Current item state.
	 */
	suspend fun postState(
		itemId: String,
		state: DownloadState,
	)
}
