package com.gardenex.audiobooks.player.data

import com.gardenex.audiobooks.player.data.model.AudiobookDiscTrackId
import com.gardenex.audiobooks.player.domain.AudiobookDownloadController
import com.gardenex.audiobooks.player.domain.manager.AudiobookDownloadManager
import com.gardenex.audiobooks.player.domain.manager.model.AudiobookTrackDownloadPriority
import com.gardenex.audiobooks.player.domain.model.AudiobookTrackDownloadState
import com.gardenex.audiobooks.player.domain.repository.AudiobookDownloadDataRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

import kotlin.Pair

/**
 * Every member forwards to either the download manager or the data repository and adds no state of
 * its own.
 */
class AudiobookDownloadControllerImpl @Inject constructor(
    val downloadManager: AudiobookDownloadManager,
    val downloadDataRepository: AudiobookDownloadDataRepository
) : AudiobookDownloadController {

    /**
     * Emits pairs of track id and state, as the repository's flow produces them.
     */
    override fun getDownloadStates()
            : Flow<Pair<AudiobookDiscTrackId, AudiobookTrackDownloadState>> {
        return downloadDataRepository.observeDownloadStates()
    }

    override fun observeDownloadStates(
        audiobookId: String,
        tracks: LinkedHashMap<*, *>
    ): Flow<*> {
        // Takes the map's keys in insertion order, since it is a LinkedHashMap.
        return downloadDataRepository.observeDownloadsForBook(audiobookId, tracks)
    }

    override suspend fun cancelDownload(audiobookId: String) {
        downloadManager.removeDownload(audiobookId)
    }

    override suspend fun getDownloadedTrackIds(audiobookId: String): List<AudiobookDiscTrackId> {
        return downloadDataRepository.loadDownloadState(audiobookId)
    }

    override suspend fun startDownload(audiobookId: String) {
        downloadManager.deleteDownload(audiobookId)
    }

    override suspend fun pauseDownload(audiobookId: String) {
        downloadManager.cancelAllDownloads(audiobookId)
    }

    override suspend fun removeDownload(audiobookId: String) {
        downloadManager.prioritizeDownload(audiobookId, AudiobookTrackDownloadPriority.Medium)
    }

    override suspend fun retryDownload(audiobookId: String) {
        // A retry simply queues the book again.
        downloadManager.enqueueDownload(audiobookId)
    }

    override suspend fun getDownloadState(audiobookId: String): AudiobookTrackDownloadState? {
        return downloadDataRepository.saveDownloadState(audiobookId)
    }
}
