/*
 * Downloads a group of items as a WorkManager job by filling in the hooks of
 * DownloadCoroutineWorker with group-scoped data. Every hook works from one group ID, read lazily
 * from the worker's input data, so the ID is only read when a hook first needs it. Item loading
 * takes one NEW item of the group. State updates come from the group use case with consecutive
 * duplicates dropped. Clean-up stops the whole group.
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
import com.gardenex.downloader2.domain.model.DownloadGroupId
import com.gardenex.downloader2.domain.model.WorkerItemState
import com.gardenex.downloader2.domain.repository.DataStorageRepository
import com.gardenex.downloader2.domain.usecase.DownloadGroupUseCase
import com.gardenex.downloader2.domain.usecase.StopDownloadGroupUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

@HiltWorker
internal class DownloadGroupCoroutineWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted parameters: WorkerParameters,
    wifiManager: WifiManager,
    workManager: WorkManager,
    notificationManager: BackgroundDownloaderNotificationManager,
    private val downloadGroupUseCase: DownloadGroupUseCase,
    private val dataStorageRepository: DataStorageRepository,
    private val stopDownloadGroupUseCase: StopDownloadGroupUseCase,
) : DownloadCoroutineWorker(context, parameters, wifiManager, workManager, notificationManager) {

    /** Group ID for which are the items downloading */
    private val groupId by lazy {
        // If the input data has no value under this key, requireNotNull throws
        // IllegalArgumentException at the first access of groupId, inside whichever hook runs
        // first.
        val groupId = inputData.getString("KEY_PARAM_GROUP_ID_VALUE")
        DownloadGroupId(requireNotNull(groupId))
    }

    override suspend fun loadDownloadItem(): DownloadItem {
        // Asks the repository for an item of this group, passing NEW as the only status; a null
        // result throws IllegalArgumentException instead of returning.
        return requireNotNull(
            dataStorageRepository.findItemByGroupAndStatuses(
                groupId = groupId.value,
                statuses = arrayOf(DownloadStatus.NEW)
            )
        )
    }

    override suspend fun observeItemStates(): Flow<WorkerItemState> {
        // distinctUntilChanged drops any state equal to the one just emitted, so a stream A, A, B
        // reaches the caller as A, B.
        return downloadGroupUseCase.observeGroupStates(groupId.value).distinctUntilChanged()
    }

    override fun getNotificationId(): Int {
        // String.hashCode is deterministic, so each run for the same group ID yields the same
        // notification ID.
        return groupId.value.hashCode()
    }

    override suspend fun cleanUpDownload() {
        // Stops by group ID, covering the whole group rather than a single item.
        stopDownloadGroupUseCase(groupId.value)
    }
}
