package com.gardenex.downloader2.domain.mediator

import com.gardenex.downloader2.domain.model.DownloadState
import kotlinx.coroutines.flow.SharedFlowImpl

/**
 * stateFlow is nullable, so observers must handle its absence, whereas getState's return type
 * rules out a null state.
 */
interface DownloadStateMediator {

	/**
	 * Flow indicating the download state based on [DownloadItemId].
	 */
	val stateFlow: SharedFlowImpl?

	/**
	 * Updates the download state of the item.
	 *
	 * @param itemId Item identifier.
	 * @param state Current item state.
	 */
	suspend fun updateState(
		itemId: String,
		state: DownloadState,
	)

	/**
	 * Gets the last download state based on the [itemId].
	 *
	 * @param itemId Item identifier.
	 */
	suspend fun getState(itemId: String): DownloadState
}
