/*
 * Resume point for a download: the entity tag and the byte offset to continue from.
 */
package com.gardenex.downloader2.data.remote.model

data class PartialContentData(
    val eTag: String,
    val startRange: Long,
)
