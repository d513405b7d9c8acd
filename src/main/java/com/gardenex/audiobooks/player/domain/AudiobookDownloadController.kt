package com.gardenex.audiobooks.player.domain

import com.gardenex.audiobooks.player.data.model.AudiobookDiscTrackId
import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.audiobooks.player.data.model.TrackDownloadId
import com.gardenex.audiobooks.player.domain.model.AudiobookTrackDownloadState
import kotlinx.coroutines.flow.Flow

/**
 * Controls the downloading of audiobook tracks and provides information about download progress.
 */
interface AudiobookDownloadController {

    /**
     * Each item pairs one disc track id with a state, so a collector must key by the id to follow
     * several tracks at once.
     */
    fun getDownloadStates(): Flow<Pair<AudiobookDiscTrackId, AudiobookTrackDownloadState>>

    suspend fun startDownload(trackId: String)
    suspend fun pauseDownload(audiobookId: String)
    suspend fun retryDownload(trackId: TrackDownloadId)
    suspend fun removeDownload(discTrackId: AudiobookDiscTrackId)
    suspend fun cancelDownload(audiobookId: String)

    /**
     * Returns ids rather than states, so a track with any other state is simply absent from the
     * list.
     */
    suspend fun getDownloadedTrackIds(audiobookId: String): List<AudiobookDiscTrackId>

    suspend fun getDownloadState(trackId: String): AudiobookTrackDownloadState

    /**
     * States of the given tracks (download id to disc track index) of one audiobook.
     */
    fun observeDownloadStates(
        audiobookId: String,
        trackIds: Map<TrackDownloadId, DiscTrackIndex>
    ): Flow<Map<DiscTrackIndex, AudiobookTrackDownloadState>>
}
