/*
 * Converts a stored registry entity into the domain DownloadItem, wrapping the raw ids in typed id
 * wrappers and translating the persisted status into a domain download state.
 */
package com.gardenex.downloader2.data.mapper

import com.gardenex.downloader2.data.model.DownloadItem
import com.gardenex.downloader2.data.registry.model.DownloadItemEntity
import com.gardenex.downloader2.data.registry.model.DownloadStatus
import com.gardenex.downloader2.domain.model.DownloadGroupId
import com.gardenex.downloader2.domain.model.DownloadItemId
import com.gardenex.downloader2.domain.model.DownloadState

/**
 * The when over the status enum is exhaustive, so a new DownloadStatus constant stops this from
 * compiling until it gets a mapping.
 */
internal fun DownloadItemEntity.toDownloadItem(): DownloadItem =
    DownloadItem(
        id = DownloadItemId(id),
        groupId = DownloadGroupId(groupId),
        url = url,
        label = label,
        storagePath = storagePath,
        state =
            when (status) {
                DownloadStatus.NEW -> DownloadState.Waiting
                // Progress is always 0f here, because the stored status carries no fraction.
                DownloadStatus.DOWNLOADING -> DownloadState.Downloading(0f)
                DownloadStatus.DOWNLOADED -> DownloadState.Downloaded
                DownloadStatus.FAILED -> DownloadState.Failed
            },
        totalSize = totalSize,
        deepLink = deepLink,
    )
