/*
 * Decides whether a text media item counts as downloaded by combining the background downloader's
 * queue state with a file existence check.
 */
package com.gardenex.kit.media.data.shared.usecase

import com.gardenex.downloader2.domain.BackgroundDownloader
import com.gardenex.kit.media.domain.shared.model.TextMediaItem
import com.gardenex.kit.media.domain.shared.repository.FileStorageRepository
import com.gardenex.kit.media.domain.shared.usecase.IsTextMediaItemDownloadedUseCase

class IsTextMediaItemDownloadedUseCaseImpl(
    private val backgroundDownloader: BackgroundDownloader,
    private val fileStorageRepository: FileStorageRepository
) : IsTextMediaItemDownloadedUseCase {

    override suspend fun isItemDownloaded(item: TextMediaItem): Boolean {
        // cancel item
        val isDownloading = backgroundDownloader.isDownloadEnqueued(item.uniqueId)

        // find file with the same filename
        val fileExists = fileStorageRepository.fileExists(item.fileName)

        // A present file with a download still enqueued yields false. Only the case of no queued
        // download and an existing file yields true.
        return !isDownloading && fileExists
    }
}
