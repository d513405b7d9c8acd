package com.gardenex.downloader2.domain.usecase

import com.gardenex.downloader2.data.model.DownloadItem
import com.gardenex.downloader2.data.registry.model.DownloadStatus
import com.gardenex.downloader2.domain.mediator.CancelGroupItemMediator
import com.gardenex.downloader2.domain.model.WorkerItemState
import com.gardenex.downloader2.domain.repository.DataStorageRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

/**
 * Use case for downloading a group of items in sequence.
 *
 * This class downloads items within a group one at a time, iteratively
 * processing all items matching the 'new' status until none is left.
 */
internal class DownloadGroupUseCase @Inject constructor(
    private val downloadItemUseCase: DownloadItemUseCase,
    private val dataStorageRepository: DataStorageRepository,
    private val cancelGroupItemMediator: CancelGroupItemMediator,
) {

    /**
     * Observes the download state of all items in a group.
     *
     * This function returns a [WorkerItemState] flow that can be collected
     * to monitor group progress. It also listens for cancellation events and
     * cancels the download of the current item when it is cancelled.
     *
     * @param groupId The group identifier.
     * @return A Flow emitting download states for all items in the group.
     */
    fun observeGroupStates(groupId: String): Flow<WorkerItemState> = channelFlow {
        // The loop writes these and the cancel listener reads them, so only the download of the
        // current item is stopped.
        var downloadJob: Job? = null
        var currentItem: DownloadItem? = null

        // Listen for cancellation events for the current group
        val cancelJob = launch {
            cancelGroupItemMediator.getCancelEvents().collect {
                // Events are dropped before the first item is set, and also when they belong to
                // another group or item.
                currentItem?.let { item ->
                    if (it.groupId.value == groupId && it.itemId == item.id) {
                        // Cancel current download
                        downloadJob?.cancel()
                        // Send 'user cancel' state
                        send(
                            WorkerItemState.UserCancel(
                                label = item.label,
                                deepLinkUrl = item.deepLink,
                            )
                        )
                    }
                }
            }
        }

        // channelFlow does not complete while a child runs, so the listener is cancelled in
        // finally to let the flow end, also on error.
        try {
            // Iteratively fetch items from the group (each iteration fetches one item)
            var downloadItem = dataStorageRepository.findItemByGroupAndStatuses(groupId, arrayOf(DownloadStatus.NEW))

            // The download must move the item out of NEW; otherwise the same item is fetched again
            // forever.
            while (downloadItem != null) {
                // Store current item
                currentItem = downloadItem

                // Download the file and collect (distribute) all emitted values
                downloadJob =
                    CoroutineScope(Dispatchers.IO).launch {
                        // This job is not a child of the flow, so cancelling it ends only this
                        // item and the loop moves on to the next one.
                        downloadItemUseCase.download(currentItem).collect { downloadState ->
                            send(downloadState)
                        }
                    }

                // Wait for the current download to complete before fetching the next downloadItem.
                downloadJob.join()

                // Fetch the next item in the group (iteration)
                downloadItem = dataStorageRepository.findItemByGroupAndStatuses(groupId, arrayOf(DownloadStatus.NEW))
            }
        } finally {
            // Stop listening for cancellation events
            cancelJob.cancel()
        }
    }
}
