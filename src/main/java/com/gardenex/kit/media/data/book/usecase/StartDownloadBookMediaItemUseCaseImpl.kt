/*
 * Starts a book download on the IO dispatcher. It first records the item as not yet downloaded,
 * then resolves a local target path from the item's file name. Both are then handed to the shared
 * background download use case.
 */
package com.gardenex.kit.media.data.book.usecase

import com.gardenex.kit.media.data.shared.usecase.StartMediaItemBackgroundDownloadUseCaseImpl
import com.gardenex.kit.media.domain.book.model.BookMediaItem
import com.gardenex.kit.media.domain.book.usecase.StartDownloadBookMediaItemUseCase
import com.gardenex.kit.media.domain.shared.repository.FileStorageRepository
import com.gardenex.kit.media.domain.shared.usecase.StoreMediaItemUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * An implementation of start background download use case for books.
 */
class StartDownloadBookMediaItemUseCaseImpl(
    private val startBackgroundDownloadUseCase: StartMediaItemBackgroundDownloadUseCaseImpl,
    private val fileStorageRepository: FileStorageRepository,
    private val storeMediaItemUseCase: StoreMediaItemUseCase
) : StartDownloadBookMediaItemUseCase {

    override suspend fun startDownload(item: BookMediaItem) {
        // The storage write and the file lookup run off the caller's thread, and the caller
        // suspends until the background startDownload returns.
        withContext(Dispatchers.IO) {
            // Store this media item to the database as an enqueued download.
            storeMediaItemUseCase.storeItem(item, isDownloaded = false)
            // The target path comes from the item's fileName via the repository, and absolutePath
            // passes on a full path rather than a relative one.
            val filePath = fileStorageRepository.getFile(item.fileName).absolutePath
            // This runs only after the item is stored, so a failure in either earlier step means
            // no download is started.
            startBackgroundDownloadUseCase.startDownload(item = item, filePath = filePath)
        }
    }
}
