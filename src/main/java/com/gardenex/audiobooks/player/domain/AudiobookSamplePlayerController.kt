package com.gardenex.audiobooks.player.domain

import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackState
import kotlinx.coroutines.flow.StateFlow

/**
 * Controls playback of audiobook samples and exposes playback state.
 */
interface AudiobookSamplePlayerController {

    fun playSample(audiobookId: String)
    fun stop()

    /**
     * As a StateFlow it always holds a value, so new collectors see the current sample state
     * immediately.
     */
    fun getPlaybackState(): StateFlow<AudiobookPlayerPlaybackState>
}
