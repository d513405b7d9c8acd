/*
 * Resolves a file URL for a media item, hands the download to the background downloader and then
 * registers it for observation. The item's unique id serves as both item id and group id for the
 * downloader and the observer.
 */
package com.gardenex.kit.media.data.shared.usecase

import com.gardenex.downloader2.domain.BackgroundDownloader
import com.gardenex.kit.media.domain.shared.model.MediaItem
import com.gardenex.kit.media.domain.shared.provider.MediaItemFileUrlProvider
import com.gardenex.kit.media.domain.shared.usecase.ObserveBackgroundDownloaderItemsUseCase
import com.gardenex.kit.media.domain.shared.usecase.StartMediaItemBackgroundDownloadUseCase
import java.io.File
import timber.log.Timber

/**
 * Simple use-case for downloading media.
 *
 * @see MediaItem
 * @see BackgroundDownloader
 */
class StartMediaItemBackgroundDownloadUseCaseImpl (
        private val backgroundDownloader: BackgroundDownloader,
        private val fileUrlProvider: MediaItemFileUrlProvider<MediaItem>,
        private val observeItemsUseCase: ObserveBackgroundDownloaderItemsUseCase
) : StartMediaItemBackgroundDownloadUseCase {

    /**
     * Download [item] with proper deep link [MediaItem.deepLink].
     *
     * @see BackgroundDownloader.enqueueDownload
     */
    override suspend fun startDownload(item: MediaItem, filePath: String, sizeInBytes: Long?, title: String) {
        // A null URL ends the call quietly, so nothing is enqueued or registered for observation.
        val mainFileUrl = fileUrlProvider.getFileUrl(item, sizeInBytes) ?: return

        val itemId = item.uniqueId

        Timber.d("Downloading media item id: $itemId")

        // The target path is split into a file name and a parent directory, and the parent is null
        // when the path has no directory part.
        val file = File(filePath)
        backgroundDownloader.enqueueDownload(itemId, itemId, mainFileUrl, file.name, file.parent, item.deepLink)

        // Registration comes only after the download is enqueued, again with the item's unique id
        // for both ids.
        observeItemsUseCase.observeDownloads(itemId = itemId, groupId = itemId)
    }
}
