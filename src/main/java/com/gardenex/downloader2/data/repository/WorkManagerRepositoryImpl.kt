/*
 * Schedules and cancels downloads through WorkManager, using the group id as the unique work name.
 * When the item id equals the group id, the item runs alone in an item worker; otherwise the whole
 * group runs in a group worker. Cancelling one member of a shared group goes to a mediator instead
 * of stopping the work. Both enqueue paths use KEEP, so a request for a group that already has
 * pending or running work is dropped.
 */
package com.gardenex.downloader2.data.repository

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.workDataOf

import com.gardenex.downloader2.data.worker.DownloadGroupCoroutineWorker
import com.gardenex.downloader2.data.worker.DownloadItemCoroutineWorker
import com.gardenex.downloader2.domain.mediator.CancelGroupItemMediator
import com.gardenex.downloader2.domain.repository.WorkManagerRepository

import javax.inject.Inject

class WorkManagerRepositoryImpl @Inject constructor(
    private val workManager: WorkManager,
    private val cancelGroupItemMediator: CancelGroupItemMediator
) : WorkManagerRepository {

    override fun replaceWork(itemId: String, groupId: String) {
        // A standalone item is its own group, so the whole unique work is cancelled.
        if (itemId == groupId) {
            cancelWork(groupId)
        } else {
            // The group's unique work is not cancelled here; removing this one member is left to
            // the mediator.
            cancelGroupItemMediator.cancel(itemId, groupId)
        }
    }

    override fun cancelWork(groupId: String) {
        workManager.cancelUniqueWork(groupId)
    }

    override fun enqueueWork(itemId: String, groupId: String) {
        // This is the same id test as in replaceWork. For item "a" in group "a", an item worker
        // gets "a". For item "a" in group "g", a group worker gets "g" and the item id is not
        // passed on.
        if (itemId == groupId) {
            enqueueItemWork(itemId, groupId)
        } else {
            enqueueGroupWork(groupId)
        }
    }

    private fun enqueueItemWork(
        itemId: String,
        groupId: String
    ) {
        val workRequest = OneTimeWorkRequestBuilder<DownloadItemCoroutineWorker>()
            .setInputData(workDataOf("KEY_PARAM_ITEM_ID_VALUE" to itemId))
            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            .build()
        workManager.enqueueUniqueWork(groupId, ExistingWorkPolicy.KEEP, workRequest)
    }

    private fun enqueueGroupWork(groupId: String) {
        val workRequest = OneTimeWorkRequestBuilder<DownloadGroupCoroutineWorker>()
            .setInputData(workDataOf("KEY_PARAM_GROUP_ID_VALUE" to groupId))
            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            .build()
        workManager.enqueueUniqueWork(groupId, ExistingWorkPolicy.KEEP, workRequest)
    }
}
