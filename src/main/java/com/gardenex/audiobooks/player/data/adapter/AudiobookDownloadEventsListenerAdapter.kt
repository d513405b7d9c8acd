package com.gardenex.audiobooks.player.data.adapter

import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import com.gardenex.audiobooks.player.data.extension.getDownloadId
import com.gardenex.kit.common.extension.exceptionHandler
import com.gardenex.kit.common.tickerFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.time.Duration
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Forwards every download change and removal to downloadStore, and while downloads run also polls
 * progress on a ticker, because state-change callbacks alone don't report ongoing progress.
 */
@OptIn(UnstableApi::class)
class AudiobookDownloadEventsListenerAdapter(
    private val downloadManager: DownloadManager,
    private val progressInterval: Duration,
    private val downloadStore: (Download) -> Unit,
) : DownloadManager.Listener {

    private var progressJob: Job? = null

    init {
        // when the adapter is initialized some downloads may still be active

        // if any download is in progress, start the progress job
        if (progressJob == null &&
            downloadManager.currentDownloads.any { it.state == Download.STATE_DOWNLOADING }
        ) {
            // progressJob is always null here, so only the already active downloads decide whether
            // polling starts.
            startProgressUpdateJob()
        }
    }

    /**
     * Called when one of the downloads is removed.
     */
    override fun onDownloadRemoved(downloadManager: DownloadManager, download: Download) {
        Timber.d("OnDownloadRemoved() with: download id = ${download.request.getDownloadId()}")

        downloadStore(download)
    }

    /**
     * Called when all downloads have finished. Cancels the progress job if running.
     */
    override fun onIdle(downloadManager: DownloadManager) {
        Timber.d("OnDownloadIdle()")

        // Cleared so that the next STATE_DOWNLOADING change starts a fresh ticker.
        progressJob?.cancel()
        progressJob = null
    }

    /**
     * Called when one of the downloads changed state.
     */
    override fun onDownloadChanged(downloadManager: DownloadManager, download: Download, finalException: Exception?) {
        val state = download.state
        Timber.d("OnDownloadChanged() with: download id = ${download.request.getDownloadId()}, state = $state")

        // if downloading and the job is not started, start it
        if (progressJob == null && state == Download.STATE_DOWNLOADING) {
            // Guarded by the null check so repeated changes while downloading keep the running
            // ticker instead of restarting it.
            startProgressUpdateJob()
        }

        downloadStore(download)
    }

    /**
     * Starts progress update job. The job will be canceled on idle.
     */
    private fun startProgressUpdateJob() {
        // cancel potentially active job
        progressJob?.cancel()

        // The scope is unbound; the job lives until onIdle or a restart cancels it, and each tick
        // runs on the main thread.
        progressJob = CoroutineScope(Dispatchers.Main).launch(exceptionHandler) {
            tickerFlow(progressInterval.inWholeMilliseconds).collect {
                // on every tick pass all current downloads to the store
                downloadManager.currentDownloads.forEach { downloadStore(it) }
            }
        }
    }
}
