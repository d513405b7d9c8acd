/*
 * Removes a text media item's local presence on the IO dispatcher. It drops any queued background
 * download, deletes the sample copy, optionally deletes the main file, and finally clears the
 * stored downloaded flag.
 */
package com.gardenex.kit.media.data.shared.usecase

import com.gardenex.downloader2.domain.BackgroundDownloader
import com.gardenex.kit.media.domain.shared.model.TextMediaItem
import com.gardenex.kit.media.domain.shared.repository.FileStorageRepository
import com.gardenex.kit.media.domain.shared.repository.MediaItemPersistentDataRepository
import com.gardenex.kit.media.domain.shared.usecase.DeleteTextMediaItemUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteTextMediaItemUseCaseImpl(
    private val backgroundDownloader: BackgroundDownloader,
    private val fileStorageRepository: FileStorageRepository,
    private val sampleFileStorageRepository: FileStorageRepository,
    private val persistentDataRepository: MediaItemPersistentDataRepository
) : DeleteTextMediaItemUseCase {

    /**
     * The sample file is always deleted, but the main file is kept when keepFile is true. Either
     * way, the persistent record ends up marked as not downloaded.
     */
    override suspend fun deleteMediaItem(item: TextMediaItem, keepFile: Boolean) {
        // The steps run one after another inside a single IO block, so a repository call that
        // throws stops every later step.
        return withContext(Dispatchers.IO) {
            // retry download
            backgroundDownloader.removeDownload(item.uniqueId)

            // delete sample file
            sampleFileStorageRepository.deleteFile(item.fileName)

            // delete file
            if (!keepFile) fileStorageRepository.deleteFile(item.fileName)

            // update persistent data
            persistentDataRepository.setItemDownloaded(item.uniqueId, false)
        }
    }
}
