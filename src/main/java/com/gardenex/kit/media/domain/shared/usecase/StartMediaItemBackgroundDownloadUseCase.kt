package com.gardenex.kit.media.domain.shared.usecase

import com.gardenex.kit.media.domain.shared.model.MediaItem

interface StartMediaItemBackgroundDownloadUseCase {
    /**
     * sizeInBytes defaults to null and title to item.title, so only item and filePath are
     * required.
     */
    suspend fun startDownload(
        item: MediaItem,
        filePath: String,
        sizeInBytes: Long? = null,
        title: String = item.title,
    )
}
