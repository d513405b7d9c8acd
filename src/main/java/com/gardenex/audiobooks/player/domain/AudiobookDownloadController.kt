package com.gardenex.audiobooks.player.domain

import com.gardenex.audiobooks.player.data.model.AudiobookDiscTrackId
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

    suspend fun startDownload(audiobookId: String)
    suspend fun pauseDownload(audiobookId: String)
    suspend fun retryDownload(audiobookId: String)
    suspend fun removeDownload(audiobookId: String)
    suspend fun cancelDownload(audiobookId: String)

    /**
     * Returns ids rather than states, so a track with any other state is simply absent from the
     * list.
     */
    suspend fun getDownloadedTrackIds(audiobookId: String): List<AudiobookDiscTrackId>

    suspend fun getDownloadState(audiobookId: String): AudiobookTrackDownloadState
    /**
     * The tracks map and the returned flow are untyped, so implementations must check key, value
     * and element types themselves.
     */
    fun observeDownloadStates(audiobookId: String, tracks: LinkedHashMap<*, *>): Flow<*>
}
