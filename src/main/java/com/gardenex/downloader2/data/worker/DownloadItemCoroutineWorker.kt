/*
 * Downloads a single item as a WorkManager job by filling in the hooks of DownloadCoroutineWorker
 * with item-scoped data. The item ID is read lazily from the worker's input data. Unlike the group
 * worker, observeItemStates loads the item itself and returns the flow produced by
 * DownloadItemUseCase.download, so the state stream comes straight from the download call.
 * Clean-up stops this item by its ID.
 */
package com.gardenex.downloader2.data.worker

import android.content.Context
import android.net.wifi.WifiManager
import androidx.hilt.work.HiltWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.gardenex.downloader2.data.model.DownloadItem
import com.gardenex.downloader2.data.registry.model.DownloadStatus
import com.gardenex.downloader2.domain.manager.BackgroundDownloaderNotificationManager
import com.gardenex.downloader2.domain.model.DownloadItemId
import com.gardenex.downloader2.domain.model.WorkerItemState
import com.gardenex.downloader2.domain.repository.DataStorageRepository
import com.gardenex.downloader2.domain.usecase.DownloadItemUseCase
import com.gardenex.downloader2.domain.usecase.StopDownloadItemUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.Flow

/**
 * [DownloadCoroutineWorker] for the one item.
 */
@HiltWorker
internal class DownloadItemCoroutineWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted parameters: WorkerParameters,
    wifiManager: WifiManager,
    workManager: WorkManager,
    notificationManager: BackgroundDownloaderNotificationManager,
    private val downloadItemUseCase: DownloadItemUseCase,
    private val dataStorageRepository: DataStorageRepository,
    private val stopDownloadItemUseCase: StopDownloadItemUseCase,
) : DownloadCoroutineWorker(context, parameters, wifiManager, workManager, notificationManager) {

    /** ID of the item being downloaded */
    private val itemId: DownloadItemId by lazy {
        // If the input data has no value under this key, requireNotNull throws
        // IllegalArgumentException at the first access of itemId.
        val itemId = inputData.getString("KEY_PARAM_ITEM_ID_VALUE")
        DownloadItemId(requireNotNull(itemId))
    }

    override suspend fun loadDownloadItem(): DownloadItem {
        // Passes NEW as the only status to the lookup; a null result throws
        // IllegalArgumentException.
        return requireNotNull(
            dataStorageRepository.getItem(
                id = itemId.value,
                statuses = arrayOf(DownloadStatus.NEW)
            )
        )
    }

    override suspend fun observeItemStates(): Flow<WorkerItemState> {
        // Calls loadDownloadItem afresh, so its NEW-status lookup and throw-on-null apply here
        // too, even if the item was loaded earlier.
        val downloadItem = loadDownloadItem()
        return downloadItemUseCase.download(downloadItem)
    }

    override fun getNotificationId(): Int {
        // Same scheme as the group worker: the ID string's hash, identical for every run with the
        // same item ID.
        return itemId.value.hashCode()
    }

    override suspend fun cleanUpDownload() {
        // Stops only this item, identified by its ID.
        stopDownloadItemUseCase(itemId.value)
    }
}
