/*
 * Recognises three download-control intent actions and, for each one, starts work on the IO
 * dispatcher that drives the Media3 DownloadManager. The stop and remove actions read a content
 * id, ask the data provider for that audiobook's tracks, keep the track download ids whose stored
 * state matches, and remove those downloads. The high-priority action takes out the queued and
 * running requests, adds the new request, then adds the others back. The returned boolean only
 * says whether the intent was recognised and launched, since it is returned before the background
 * work runs.
 */
package com.gardenex.audiobooks.player.data.manager

import android.content.Intent
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadRequest
import com.gardenex.audiobooks.player.data.extension.getDownloadId
import com.gardenex.audiobooks.player.data.extension.getDownloadList
import com.gardenex.audiobooks.player.data.model.TrackDownloadId
import com.gardenex.audiobooks.player.domain.manager.AudiobookDownloadServiceIntentManager
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerModel
import com.gardenex.audiobooks.player.domain.model.AudiobookTrackDownloadState
import com.gardenex.audiobooks.player.domain.provider.AudiobookPlayerDataProvider
import com.gardenex.audiobooks.player.domain.provider.model.AudiobookDataProviderResult
import com.gardenex.audiobooks.player.domain.repository.AudiobookDownloadDataRepository
import com.gardenex.kit.common.extension.isApi33OrNewer
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Default implementation of [AudiobookDownloadServiceIntentManager].
 */
@OptIn(UnstableApi::class)
class AudiobookDownloadServiceIntentManagerImpl @Inject constructor(
    private val mediaDownloadManager: DownloadManager,
    private val dataProvider: AudiobookPlayerDataProvider,
    private val downloadDataRepository: AudiobookDownloadDataRepository
) : AudiobookDownloadServiceIntentManager {

    /**
     * Returns false for a null intent, an unknown action or a missing extra, and true as soon as
     * the job is launched. A true result does not mean any download was actually removed or added.
     */
    override fun isDownloadIntent(intent: Intent?): Boolean {
        if (intent == null) {
            return false
        }

        when (intent.action) {
            "com.gardenex.audiobooks.player.domain.manager.ACTION_STOP_AUDIOBOOK_DOWNLOAD" -> {
                val contentId = intent.getStringExtra("content_id") ?: return false
                // Stopping only affects tracks in Waiting, Downloading or Failed state, so tracks
                // that finished downloading keep their files.
                CoroutineScope(Dispatchers.IO).launch {
                    getAudiobookTracks(contentId)
                        .map { track -> track.downloadId }
                        .filter { trackDownloadId ->
                            when (downloadDataRepository.getTrackDownloadState(trackDownloadId.value)) {
                                is AudiobookTrackDownloadState.Waiting,
                                is AudiobookTrackDownloadState.Downloading,
                                is AudiobookTrackDownloadState.Failed -> true
                                else -> false
                            }
                        }
                        .forEach { trackDownloadId -> mediaDownloadManager.removeDownload(trackDownloadId.value) }
                }
            }

            "com.gardenex.audiobooks.player.domain.manager.ACTION_REMOVE_AUDIOBOOK" -> {
                val contentId = intent.getStringExtra("content_id") ?: return false
                CoroutineScope(Dispatchers.IO).launch {
                    // Removing targets every track whose state is anything other than
                    // NotDownloaded, so completed downloads are deleted along with pending ones.
                    getAudiobookTracks(contentId)
                        .map { track -> track.downloadId }
                        .filter { trackDownloadId -> downloadDataRepository.getTrackDownloadState(trackDownloadId.value) != AudiobookTrackDownloadState.NotDownloaded }
                        .forEach { trackDownloadId -> mediaDownloadManager.removeDownload(trackDownloadId.value) }
                }
            }

            "com.gardenex.audiobooks.player.domain.manager.ACTION_ADD_AUDIOBOOK_HIGH_PRIORITY_DOWNLOAD" -> {
                // From API 33 the typed getParcelableExtra overload is used. Older versions fall
                // back to the untyped call with a cast. A missing extra in either path makes the
                // method return false.
                val downloadRequest = if (isApi33OrNewer) {
                    intent.getParcelableExtra("download_request", DownloadRequest::class.java)
                } else {
                    intent.getParcelableExtra("download_request") as DownloadRequest?
                } ?: return false
                CoroutineScope(Dispatchers.IO).launch {
                    val downloads = mediaDownloadManager
                        .downloadIndex
                        .getDownloadList(intArrayOf(Download.STATE_QUEUED, Download.STATE_DOWNLOADING))
                        .map { download -> download.request }

                    // re-queue pending downloads behind the high-priority request
                    downloads.forEach { download ->
                        mediaDownloadManager.removeDownload(download.getDownloadId())
                    }

                    // A stop reason of 0 is Download.STOP_REASON_NONE, so the request is eligible
                    // to run at once. For example, with A and B queued and C arriving, the adds
                    // run in the order C, A, B.
                    mediaDownloadManager.addDownload(downloadRequest, 0)

                    // The saved requests are added back unchanged, with the same ids and stop
                    // reason 0.
                    downloads.forEach { download ->
                        mediaDownloadManager.addDownload(download, 0)
                    }
                }
            }

            else -> {
                return false
            }
        }

        return true
    }

    /**
     * Turns the provider result into a plain list. On Error it logs the result and returns an
     * empty list, so the stop and remove jobs then do nothing for that content id.
     */
    private suspend fun getAudiobookTracks(contentId: String): List<AudiobookPlayerModel.Track> {
        val coverArtDataProviderResult = dataProvider.getAudiobookTracks(contentId)
        return when (coverArtDataProviderResult) {
            is AudiobookDataProviderResult.Success -> coverArtDataProviderResult.data
            is AudiobookDataProviderResult.Error -> {
                Timber.e("Failed to obtain audiobook tracks, result is : $coverArtDataProviderResult")
                emptyList()
            }
        }
    }
}
