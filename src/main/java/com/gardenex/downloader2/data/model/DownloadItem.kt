/*
 * Immutable value describing one download: its group, source URL, label, storage path and state,
 * plus a total size and deep link that may be absent.
 */
package com.gardenex.downloader2.data.model

import com.gardenex.downloader2.domain.model.DownloadGroupId
import com.gardenex.downloader2.domain.model.DownloadItemId
import com.gardenex.downloader2.domain.model.DownloadState

data class DownloadItem(
    val id: DownloadItemId,
    val groupId: DownloadGroupId,
    val url: String,
    val label: String,
    val storagePath: String,
    val state: DownloadState,
    val totalSize: Long?,
    val deepLink: String?,
)
