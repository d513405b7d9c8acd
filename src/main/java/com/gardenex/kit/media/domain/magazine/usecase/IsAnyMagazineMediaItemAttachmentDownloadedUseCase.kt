package com.gardenex.kit.media.domain.magazine.usecase

import com.gardenex.kit.media.domain.magazine.model.MagazineMediaItem

interface IsAnyMagazineMediaItemAttachmentDownloadedUseCase {
    /**
     * attachmentClass selects which attachment type is checked under the given parent.
     */
    suspend operator fun invoke(attachmentClass: Class<*>, parent: MagazineMediaItem): Boolean
}
