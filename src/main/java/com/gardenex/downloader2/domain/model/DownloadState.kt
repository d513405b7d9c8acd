/*
 * Closed set of states for one item; only Downloading carries data, and its percent starts at 0f
 * by default.
 */
package com.gardenex.downloader2.domain.model

import androidx.annotation.FloatRange

sealed interface DownloadState {

	data class Downloading(
		@FloatRange
		val percent: Float = 0f
	) : DownloadState

	data object NotDownloaded : DownloadState

	data object Waiting : DownloadState

	data object Downloaded : DownloadState

	data object Failed : DownloadState

}
