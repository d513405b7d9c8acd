package com.gardenex.kit.media.domain.audiobook.repository

import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem
import kotlinx.coroutines.flow.StateFlow

interface AudiobookPlayerMediaKitRepository {
    val currentItem: StateFlow<AudiobookMediaItem?>
    val currentTrack: StateFlow<AudiobookMediaItem.Track?>

    /**
     * True while the player is closed, so the mini player is not shown.
     */
    val playingFlow: StateFlow<Boolean>

    /**
     * Follows setPlayerExpanded and onPageChanged.
     */
    val playingState: StateFlow<Boolean>

    fun setPlaying(playing: Boolean)
    fun shouldHidePlayer(): Boolean

    /**
     * Returns true when the remote position question was raised for the current audiobook.
     */
    suspend fun loadPlaybackState(): Boolean
    fun setPlayerExpanded(expanded: Boolean)
    fun onPageChanged()
    fun release()
}
