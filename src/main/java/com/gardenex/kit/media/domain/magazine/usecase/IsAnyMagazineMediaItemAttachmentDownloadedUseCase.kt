package com.gardenex.kit.media.domain.magazine.usecase

import com.gardenex.kit.media.domain.magazine.model.MagazineMediaItem

interface IsAnyMagazineMediaItemAttachmentDownloadedUseCase {
    /**
     * type selects the stored class the parent item is read as.
     */
    suspend fun <T : MagazineMediaItem> isAnyAttachmentDownloaded(type: Class<T>, item: T): Boolean
}
