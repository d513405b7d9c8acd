package com.gardenex.downloader2.data

import com.gardenex.downloader2.data.model.DownloadItem
import com.gardenex.downloader2.data.registry.model.DownloadStatus
import com.gardenex.downloader2.domain.BackgroundDownloader
import com.gardenex.downloader2.domain.mediator.DownloadStateMediator
import com.gardenex.downloader2.domain.model.DownloadItemId
import com.gardenex.downloader2.domain.model.DownloadState
import com.gardenex.downloader2.domain.repository.DataStorageRepository
import com.gardenex.downloader2.domain.usecase.AddDownloadItemUseCase
import com.gardenex.downloader2.domain.usecase.RemoveDownloadItemUseCase
import com.gardenex.downloader2.domain.usecase.StopDownloadGroupUseCase
import com.gardenex.downloader2.domain.usecase.StopDownloadItemUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.SharedFlow

/**
 * Implements BackgroundDownloader by passing each call to the state mediator, the storage
 * repository or a use case.
 */
internal class BackgroundDownloaderImpl @Inject constructor(
    private val stateMediator: DownloadStateMediator,
    private val dataStorageRepository: DataStorageRepository,
    private val addDownloadItemUseCase: AddDownloadItemUseCase,
    private val stopDownloadItemUseCase: StopDownloadItemUseCase,
    stopDownloadGroupUseCase: StopDownloadGroupUseCase,
    private val removeDownloadItemUseCase: RemoveDownloadItemUseCase
) : BackgroundDownloader {

    override suspend fun getDownloadState(id: String) =
        stateMediator.getState(id)

    override suspend fun isDownloadEnqueued(id: String): Boolean {
        val enqueued = arrayOf(DownloadStatus.NEW, DownloadStatus.DOWNLOADING)
        // The id is used as a group key here. Any non-null result for NEW or DOWNLOADING items
        // counts as enqueued.
        return dataStorageRepository.countItemsByGroupAndStatuses(id, enqueued) != null
    }

    override suspend fun observeDownloadStates(): SharedFlow<Pair<DownloadItemId, DownloadState>> =
        stateMediator.stateFlow()

    override suspend fun enqueueDownload(
        id: String,
        groupId: String,
        name: String,
        path: String,
        progressLabel: String,
        url: String
    ) {
        // Arguments are positional and in a different order from this method's parameters, so
        // reordering DownloadItem's constructor would silently swap these strings.
        val item = DownloadItem(id, url, groupId, path, name, DownloadState.Waiting, null, progressLabel)
        addDownloadItemUseCase.addDownloadItem(item)
    }

    override suspend fun deleteDownload(id: String) {
        stopDownloadItemUseCase.stopItem(id)
    }

    override suspend fun removeDownload(id: String) {
        // The item is stopped first. Then any non-null repository result for DOWNLOADED or FAILED
        // items is passed to removal; a null result removes nothing.
        deleteDownload(id)
        val downloaded = arrayOf(DownloadStatus.DOWNLOADED, DownloadStatus.FAILED)
        dataStorageRepository.countItemsByGroupAndStatuses(id, downloaded)?.let {
            removeDownloadItemUseCase.remove(it)
        }
    }

}
