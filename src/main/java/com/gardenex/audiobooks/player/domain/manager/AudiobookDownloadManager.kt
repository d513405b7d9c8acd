package com.gardenex.audiobooks.player.domain.manager

import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.audiobooks.player.domain.manager.model.AudiobookTrackDownloadPriority
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerModel

/**
 * High-level manager responsible for downloading audiobook tracks.
 *
 * Acts as the primary entry point for requesting downloads and managing
 * download operations for audiobooks and their tracks.
 */
interface AudiobookDownloadManager {

    suspend fun enqueueDownload(audiobookId: String)
    suspend fun deleteDownload(audiobookId: String)
    suspend fun prioritizeDownload(audiobookId: String, priority: AudiobookTrackDownloadPriority)

    /**
     * Takes a whole track model, while downloadDiscTrack below needs only ids.
     */
    suspend fun downloadTrack(
        track: AudiobookPlayerModel.Track,
        priority: AudiobookTrackDownloadPriority
    )

    /**
     * A null discTrackIndex lets callers request a download without naming a track; which one
     * follows is up to the implementation.
     */
    suspend fun downloadDiscTrack(
        audiobookId: String,
        discTrackIndex: DiscTrackIndex?,
        priority: AudiobookTrackDownloadPriority
    )

    /**
     * Neither suspends, unlike the methods above.
     */
    fun removeDownload(audiobookId: String)
    fun cancelAllDownloads(audiobookId: String)
}
