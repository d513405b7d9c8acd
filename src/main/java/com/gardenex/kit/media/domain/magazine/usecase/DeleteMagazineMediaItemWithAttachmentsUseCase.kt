package com.gardenex.kit.media.domain.magazine.usecase

import com.gardenex.kit.media.domain.magazine.model.MagazineMediaItem

interface DeleteMagazineMediaItemWithAttachmentsUseCase {
    /**
     * Takes only the parent item; its attachments are reached through the stored item.
     */
    suspend fun deleteWithAttachments(item: MagazineMediaItem)
}
