package com.gardenex.kit.media.domain.audiobook.repository

import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

interface AudiobookPlayerMediaKitRepository {
    fun setBuffering(buffering: Boolean)
    fun setPlaying(playing: Boolean)
    val playingFlow: StateFlow<Boolean>
    val currentItem: StateFlow<AudiobookMediaItem?>
    val currentTrack: StateFlow<AudiobookMediaItem.Track?>
    suspend fun loadPlaybackState()
    /**
     * Unlike playingFlow, playingState is nullable and writable by anyone holding this interface,
     * so null is a third state.
     */
    val playingState: MutableStateFlow<Boolean?>
    val isPlaying: Boolean
    fun release()
    fun pause()
}
