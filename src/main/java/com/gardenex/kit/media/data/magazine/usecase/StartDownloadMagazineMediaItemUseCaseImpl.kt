package com.gardenex.kit.media.data.magazine.usecase

import com.gardenex.kit.media.data.shared.usecase.StartMediaItemBackgroundDownloadUseCaseImpl
import com.gardenex.kit.media.domain.magazine.model.MagazineDataMediaItem
import com.gardenex.kit.media.domain.magazine.model.MagazineMediaItem
import com.gardenex.kit.media.domain.magazine.usecase.StartDownloadMagazineMediaItemUseCase
import com.gardenex.kit.media.domain.shared.repository.FileStorageRepository
import com.gardenex.kit.media.domain.shared.usecase.StoreMediaItemUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Implementation of [StartDownloadMagazineMediaItemUseCase] interface, it can start download of MagazineMediaItem asynchronously.
 *
 * @property startBackgroundDownloadUseCase use case is responsible for start background download of item
 * @property fileStorageRepository provides the target file of the download
 * @property storeMediaItemUseCase stores the item before the download starts
 */
class StartDownloadMagazineMediaItemUseCaseImpl(
    private val startBackgroundDownloadUseCase: StartMediaItemBackgroundDownloadUseCaseImpl,
    private val fileStorageRepository: FileStorageRepository,
    private val storeMediaItemUseCase: StoreMediaItemUseCase
) : StartDownloadMagazineMediaItemUseCase {

    /**
     * Runs on the IO dispatcher because it stores data and resolves a file.
     */
    override suspend fun startDownload(item: MagazineMediaItem, data: MagazineDataMediaItem, mutationId: String?) = withContext(Dispatchers.IO) {
        // An incomplete item returns without storing anything or starting a download.
        if (!item.isComplete) {
            return@withContext
        }

        // Assigned on every call, so a null mutationId clears any earlier value before the
        // download starts.
        item.setMutationIdToDownload(mutationId)
        storeMediaItemUseCase.storeItem(data, false)
        // The data timestamp is passed on as the commercial id.
        val commercialId = data.timestamp
        val targetFile = fileStorageRepository.getFile(item.fileName)

        startBackgroundDownloadUseCase.startDownload(item, targetFile.absolutePath, commercialId)
    }
}
