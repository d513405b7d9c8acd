/*
 * Immutable record of cached string data with its type, access date and download flag.
 */
package com.gardenex.kit.media.domain.shared.repository.model

import java.util.Date

data class CacheItem(
        val id: String,
        val data: String,
        val lastAccessDateUtc: Date,
        val dataType: CacheDataType,
        val isDownloaded: Boolean,
)
