/*
 * Connects the BackgroundDownloader interface to the state mediator, the storage repository and
 * the download use cases. Enqueueing builds a DownloadItem in the Waiting state and passes it to
 * the add use case. State lookups and the shared state flow come straight from the mediator.
 * Removal depends on order: the item is stopped first, and only a record that is then DOWNLOADED
 * or FAILED is passed to the remove use case.
 */
package com.gardenex.downloader2.data

import com.gardenex.downloader2.data.model.DownloadItem
import com.gardenex.downloader2.data.registry.model.DownloadStatus
import com.gardenex.downloader2.domain.BackgroundDownloader
import com.gardenex.downloader2.domain.mediator.DownloadStateMediator
import com.gardenex.downloader2.domain.model.DownloadGroupId
import com.gardenex.downloader2.domain.model.DownloadItemId
import com.gardenex.downloader2.domain.model.DownloadState
import com.gardenex.downloader2.domain.repository.DataStorageRepository
import com.gardenex.downloader2.domain.usecase.AddDownloadItemUseCase
import com.gardenex.downloader2.domain.usecase.RemoveDownloadItemUseCase
import com.gardenex.downloader2.domain.usecase.StopDownloadGroupUseCase
import com.gardenex.downloader2.domain.usecase.StopDownloadItemUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.SharedFlow

internal class BackgroundDownloaderImpl @Inject constructor(
    private val stateMediator: DownloadStateMediator,
    private val dataStorageRepository: DataStorageRepository,
    private val addDownloadItemUseCase: AddDownloadItemUseCase,
    private val stopDownloadItemUseCase: StopDownloadItemUseCase,
    stopDownloadGroupUseCase: StopDownloadGroupUseCase,
    private val removeDownloadItemUseCase: RemoveDownloadItemUseCase
) : BackgroundDownloader {

    /**
     * Returns the mediator's flow for one id, while observeDownloadStates returns the mediator's
     * shared flow of (item id, state) pairs.
     */
    override suspend fun getDownloadState(id: String) =
        stateMediator.downloadStateFlow(id)

    override suspend fun isDownloadEnqueued(id: String): Boolean {
        // Only NEW and DOWNLOADING count as enqueued, so an id whose records are all in other
        // states, or that has no records, gives false.
        val enqueued = arrayOf(DownloadStatus.NEW, DownloadStatus.DOWNLOADING)
        // The id is used as a group key here.
        return dataStorageRepository.getItems(id, enqueued).isNotEmpty()
    }

    override suspend fun observeDownloadStates(): SharedFlow<Pair<DownloadItemId, DownloadState>> =
        stateMediator.getStateFlow()

    override suspend fun enqueueDownload(
        itemId: String,
        groupId: String,
        url: String,
        fileName: String,
        subFolder: String,
        deepLink: String?,
    ) {
        // The storage path joins subFolder and fileName with a slash. For example, "docs" and
        // "a.pdf" give "docs/a.pdf", and an empty subFolder gives "/a.pdf". totalSize starts as
        // null.
        val item = DownloadItem(
            id = DownloadItemId(itemId),
            groupId = DownloadGroupId(groupId),
            url = url,
            label = fileName,
            storagePath = "$subFolder/$fileName",
            state = DownloadState.Waiting,
            totalSize = null,
            deepLink = deepLink,
        )
        addDownloadItemUseCase.addDownloadItem(item)
    }

    override suspend fun deleteDownload(id: String) {
        stopDownloadItemUseCase(id)
    }

    override suspend fun removeDownload(id: String) {
        // The item is stopped first. Then a DOWNLOADED or FAILED item is passed to removal.
        deleteDownload(id)
        val downloaded = arrayOf(DownloadStatus.DOWNLOADED, DownloadStatus.FAILED)
        // When no record with this id is DOWNLOADED or FAILED after stopping, the lookup gives
        // null and nothing is removed.
        dataStorageRepository.getItem(id, downloaded)?.let {
            removeDownloadItemUseCase(it)
        }
    }
}
