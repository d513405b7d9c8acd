/*
 * Answers whether a stored magazine has at least one attachment already on the device. The
 * magazine is looked up by type and unique id. For each attachment, the background downloader
 * reports whether a download is still enqueued, and two injected checks, qualified as sample and
 * full, report whether it counts as downloaded.
 */
package com.gardenex.kit.media.data.magazine.usecase

import com.gardenex.downloader2.domain.BackgroundDownloader
import com.gardenex.kit.media.di.IsFullMagazineDownloadedUseCase
import com.gardenex.kit.media.di.IsSampleMagazineDownloadedUseCase
import com.gardenex.kit.media.domain.magazine.model.MagazineMediaItem
import com.gardenex.kit.media.domain.magazine.usecase.IsAnyMagazineMediaItemAttachmentDownloadedUseCase
import com.gardenex.kit.media.domain.magazine.usecase.IsMagazineMediaItemDownloadedUseCase
import com.gardenex.kit.media.domain.shared.repository.MediaItemPersistentDataRepository

import javax.inject.Inject

class IsAnyMagazineMediaItemAttachmentDownloadedUseCaseImpl @Inject constructor(
    @IsFullMagazineDownloadedUseCase
    private val fullMagazineDownloadedUseCase: IsMagazineMediaItemDownloadedUseCase,

    @IsSampleMagazineDownloadedUseCase
    private val sampleMagazineDownloadedUseCase: IsMagazineMediaItemDownloadedUseCase,

    private val backgroundDownloader: BackgroundDownloader,
    private val persistentDataRepository: MediaItemPersistentDataRepository

) : IsAnyMagazineMediaItemAttachmentDownloadedUseCase {

    override suspend fun <T : MagazineMediaItem> isAnyAttachmentDownloaded(type: Class<T>, item: T): Boolean {

        // find magazine with attachments
        val magazine = persistentDataRepository.findItem(type, item.uniqueId) ?: return false
        // A missing record or a null attachment list returns false. An empty list also gives
        // false, since any returns false on no elements, and any stops at the first match.
        val attachments = magazine.attachments ?: return false

        // check if at least one attachment is downloaded
        return attachments.any { attachment ->
            val isAttachmentDownloading = backgroundDownloader.isDownloadEnqueued(attachment.uniqueId)

            // Both checks run even for enqueued attachments. An attachment counts only when
            // nothing is enqueued for its uniqueId and either check is true, so enqueued with full
            // downloaded still gives false.
            val isSampleMagazineDownloaded = sampleMagazineDownloadedUseCase
                .isItemDownloaded(attachment)
            val isFullMagazineDownloaded = fullMagazineDownloadedUseCase
                .isItemDownloaded(attachment)

            // attachment is downloaded
            !isAttachmentDownloading && (isSampleMagazineDownloaded || isFullMagazineDownloaded)
        }
    }
}
