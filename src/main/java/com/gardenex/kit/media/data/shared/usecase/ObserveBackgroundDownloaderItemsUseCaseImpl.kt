package com.gardenex.kit.media.data.shared.usecase

import com.gardenex.downloader2.domain.BackgroundDownloader
import com.gardenex.downloader2.domain.model.DownloadGroupId
import com.gardenex.downloader2.domain.model.DownloadItemId
import com.gardenex.downloader2.domain.model.DownloadState
import com.gardenex.kit.common.extension.exceptionHandler
import com.gardenex.kit.media.domain.shared.model.AppReviewUnderlyingData
import com.gardenex.kit.media.domain.shared.repository.MediaItemPersistentDataRepository
import com.gardenex.kit.media.domain.shared.usecase.ObserveBackgroundDownloaderItemsUseCase
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * Observable use-case for listening on downloaded [MediaItem]s.
 *
 * @see MediaItem
 * @see BackgroundDownloader
 */
class ObserveBackgroundDownloaderItemsUseCaseImpl @Inject constructor(
        private val downloader: BackgroundDownloader,
        private val underlyingData: AppReviewUnderlyingData,
        private val persistentDataRepository: MediaItemPersistentDataRepository
) : ObserveBackgroundDownloaderItemsUseCase {

    /** Concurrent map of observed download item ids together with their relevant [DownloadGroupId] ids */
    private val downloadGroupIds = ConcurrentHashMap<DownloadItemId, DownloadGroupId>()

    init {
        // Collection starts when the object is built and runs on Dispatchers.Default in a scope
        // this class never cancels. Only the Downloaded and Failed states reach the handler.
        CoroutineScope(Dispatchers.Default).launch(exceptionHandler) {
            downloader.observeDownloadStates()
                    .filter { (_, downloadState) ->
                        downloadState is DownloadState.Downloaded ||
                                downloadState is DownloadState.Failed
                    }
                    .collect { (itemId, downloadState) -> handleItemDownloadState(itemId.value, downloadState) }
        }
    }

    /** Process particular [DownloadState] for downloaded [MediaItem]. */
    private suspend fun handleItemDownloadState(itemId: String, downloadState: DownloadState) {
        // Removing the entry both looks up and unregisters the item, so each observed item is
        // handled at most once. Updates for items never passed to observeDownloads are ignored.
        // The stored group id is used as the media item id.
        val mediaItemId = downloadGroupIds.remove(DownloadItemId(itemId))?.value ?: return

        when (downloadState) {
            // The item is marked as downloaded, then its last usage is updated.
            DownloadState.Downloaded -> {
                persistentDataRepository.setItemDownloaded(mediaItemId, isDownloaded = true)

                // the stored item was just used, so its last usage moves to now
                persistentDataRepository.updateLastUsage(mediaItemId)
            }
            // The failed item stays stored and is marked as not downloaded.
            DownloadState.Failed -> {
                persistentDataRepository.setItemDownloaded(mediaItemId, isDownloaded = false)

                // update app review data with the time of the failure
                underlyingData.lastReviewTime = Date()
            }
            else -> { return }
        }
    }

    override fun observeDownloads(itemId: String, groupId: String) {
        // If the same item id is registered again before it finishes, the first group id is kept.
        downloadGroupIds.putIfAbsent(DownloadItemId(itemId), DownloadGroupId(groupId))
    }
}
