package com.gardenex.kit.media.data.magazine.usecase

import com.gardenex.kit.media.data.shared.usecase.IsTextMediaItemDownloadedUseCaseImpl
import com.gardenex.kit.media.domain.magazine.model.MagazineDataMediaItem
import com.gardenex.kit.media.domain.magazine.model.MagazineMediaItem
import com.gardenex.kit.media.domain.magazine.usecase.IsMagazineMediaItemDownloadedUseCase
import com.gardenex.kit.media.domain.shared.repository.MediaItemPersistentDataRepository

/**
 * An [IsMagazineMediaItemDownloadedUseCase] implementation.
 */
class IsMagazineMediaItemDownloadedUseCaseImpl(
    private val persistentDataRepository: MediaItemPersistentDataRepository,
    private val textMediaItemDownloadedUseCase: IsTextMediaItemDownloadedUseCaseImpl

) : IsMagazineMediaItemDownloadedUseCase {

    /**
     * An item counts as downloaded only when its MagazineDataMediaItem exists with a non-null
     * timestamp and the text-item check also passes.
     */
    override suspend fun <T : MagazineMediaItem> isItemDownloaded(item: T): Boolean {

        // get magazine data to check its timestamp
        val data = persistentDataRepository.findItem(MagazineDataMediaItem::class.java, item.uniqueId)

        // magazine data has not been loaded yet so item is not downloaded
        val isDataDownloaded = data != null && data.timestamp != null

        // check downloaded status for base
        val isBaseItemDownloaded = textMediaItemDownloadedUseCase.isItemDownloaded(item)

        // Both checks have already run, so the text-item check is made even when the data is
        // missing.
        return isBaseItemDownloaded && isDataDownloaded
    }
}
