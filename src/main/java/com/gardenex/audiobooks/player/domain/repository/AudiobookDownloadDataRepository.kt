package com.gardenex.audiobooks.player.domain.repository

import com.gardenex.audiobooks.player.data.model.AudiobookDiscTrackId
import com.gardenex.audiobooks.player.data.model.AudiobookId
import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.audiobooks.player.data.model.TrackDownloadId
import com.gardenex.audiobooks.player.domain.model.AudiobookTrackDownloadState
import kotlinx.coroutines.flow.Flow

/**
 * Download states of audiobook tracks, read from the Media3 download index and manager.
 */
interface AudiobookDownloadDataRepository {

    /**
     * Every download change of any track, as track id and its new state.
     */
    fun trackDownloadStateChangeFlow(): Flow<Pair<AudiobookDiscTrackId, AudiobookTrackDownloadState>>

    /**
     * States of the given tracks of one audiobook, keyed by their disc track index.
     */
    fun tracksDownloadStateFlow(
        audiobookId: AudiobookId,
        trackDownloadIds: LinkedHashMap<TrackDownloadId, DiscTrackIndex>
    ): Flow<Map<DiscTrackIndex, AudiobookTrackDownloadState>>

    suspend fun getAudiobookDownloadedTracks(audiobookId: AudiobookId): List<AudiobookDiscTrackId>

    suspend fun getTrackDownloadState(trackDownloadId: String): AudiobookTrackDownloadState

    suspend fun getAllDownloadedTracks(): List<AudiobookDiscTrackId>
}
