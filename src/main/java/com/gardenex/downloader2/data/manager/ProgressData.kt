package com.gardenex.downloader2.data.manager

/**
 * Class for storing notification data for displaying progress bar.
 *
 * @property max Maximum progress value.
 * @property progress Progress value.
 * @property indeterminate Show indeterminate progress.
 */
internal data class ProgressData(
    val max: Int = 100,
    val progress: Float = 0F,
    val indeterminate: Boolean = true
)
