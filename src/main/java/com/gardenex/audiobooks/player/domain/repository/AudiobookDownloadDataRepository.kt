package com.gardenex.audiobooks.player.domain.repository

import com.gardenex.audiobooks.player.data.model.AudiobookDiscTrackId
import com.gardenex.audiobooks.player.domain.model.AudiobookTrackDownloadState

import java.io.Serializable

import kotlinx.coroutines.flow.Flow

interface AudiobookDownloadDataRepository {
    suspend fun clearDownloadStates(): Serializable
    fun observeDownloadsForBook(bookId: String, downloads: MediaItemDownloads): Flow<MediaItemDownloads>
    /**
     * Load and save are keyed by bookId alone; saveDownloadState takes no state, so the
     * implementation supplies what is stored.
     */
    suspend fun loadDownloadState(bookId: String): AudiobookDownloadState
    suspend fun saveDownloadState(bookId: String)
    fun observeDownloadStates(): Flow<Pair<AudiobookDiscTrackId, AudiobookTrackDownloadState>>
}
