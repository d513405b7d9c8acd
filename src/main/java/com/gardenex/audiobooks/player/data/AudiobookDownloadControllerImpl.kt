/*
 * Adapts the domain download controller onto a download manager and a download data repository.
 * Query and observation calls go to the repository, with raw string audiobook ids wrapped in
 * AudiobookId. Action calls go to the manager, with id wrappers unwrapped to their value. No state
 * is held beyond the two injected collaborators, so calls need no particular order.
 */
package com.gardenex.audiobooks.player.data

import com.gardenex.audiobooks.player.data.model.AudiobookDiscTrackId
import com.gardenex.audiobooks.player.data.model.AudiobookId
import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.audiobooks.player.data.model.TrackDownloadId
import com.gardenex.audiobooks.player.domain.AudiobookDownloadController
import com.gardenex.audiobooks.player.domain.manager.AudiobookDownloadManager
import com.gardenex.audiobooks.player.domain.manager.model.AudiobookTrackDownloadPriority
import com.gardenex.audiobooks.player.domain.model.AudiobookTrackDownloadState
import com.gardenex.audiobooks.player.domain.repository.AudiobookDownloadDataRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

import kotlin.Pair

class AudiobookDownloadControllerImpl @Inject constructor(
    val downloadManager: AudiobookDownloadManager,
    val downloadDataRepository: AudiobookDownloadDataRepository
) : AudiobookDownloadController {

    /**
     * Passes through the repository's stream of per-track state changes, each paired with its
     * disc-track id, without filtering or mapping.
     */
    override fun getDownloadStates()
            : Flow<Pair<AudiobookDiscTrackId, AudiobookTrackDownloadState>> {
        return downloadDataRepository.trackDownloadStateChangeFlow()
    }

    override fun observeDownloadStates(
        audiobookId: String,
        trackIds: Map<TrackDownloadId, DiscTrackIndex>
    ): Flow<Map<DiscTrackIndex, AudiobookTrackDownloadState>> {
        // The caller's map is copied into a LinkedHashMap, which keeps the given entry order, so
        // later changes to the caller's map do not reach the repository.
        return downloadDataRepository.tracksDownloadStateFlow(AudiobookId(audiobookId), LinkedHashMap(trackIds))
    }

    override suspend fun cancelDownload(audiobookId: String) {
        downloadManager.cancelAllDownloads(audiobookId)
    }

    override suspend fun getDownloadedTrackIds(audiobookId: String): List<AudiobookDiscTrackId> {
        // The result lists the disc-track ids that the repository reports as downloaded for this
        // audiobook.
        return downloadDataRepository.getAudiobookDownloadedTracks(AudiobookId(audiobookId))
    }

    override suspend fun startDownload(trackId: String) {
        downloadManager.deleteDownload(trackId)
    }

    override suspend fun pauseDownload(audiobookId: String) {
        downloadManager.removeDownload(audiobookId)
    }

    override suspend fun removeDownload(discTrackId: AudiobookDiscTrackId) {
        downloadManager.prioritizeDownload(discTrackId.value, AudiobookTrackDownloadPriority.Medium)
    }

    override suspend fun retryDownload(trackId: TrackDownloadId) {
        // Queues the track again under its raw id string.
        downloadManager.enqueueDownload(trackId.value)
    }

    override suspend fun getDownloadState(trackId: String): AudiobookTrackDownloadState {
        return downloadDataRepository.getTrackDownloadState(trackId)
    }
}
