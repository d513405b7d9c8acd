/*
 * Drives a separate Player for sample previews and mirrors its playback state into a StateFlow.
 * playSample sets Preparing, attaches the listener and starts the item, after which the listener
 * writes each state change into the flow. stop resets the flow to Stopped and detaches the
 * listener, so state updates only arrive between the two calls.
 */
package com.gardenex.audiobooks.player.data

import android.net.Uri

import androidx.media3.common.MediaItem
import androidx.media3.common.Player

import com.gardenex.audiobooks.player.data.adapter.AudiobookPlayerPlaybackStateListenerAdapter
import com.gardenex.audiobooks.player.domain.AudiobookSamplePlayerController
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackState

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Implementation of [AudiobookSamplePlayerController].
 *
 * @param samplePlayer Player used for sample playback
 */
class AudiobookSamplePlayerControllerImpl(
    private val samplePlayer: Player,
) : AudiobookSamplePlayerController {
    /**
     * Declared before state, but its lambda only touches state when called, and it is attached
     * only in playSample, after construction.
     */
    private val playbackStateListener = AudiobookPlayerPlaybackStateListenerAdapter(
        onPlaybackStateChanged = {
            state.value = it
        },
    )
    /**
     * Starts as Stopped so collectors see a stopped player before any sample is played.
     */
    private val state = MutableStateFlow<AudiobookPlayerPlaybackState>(
        AudiobookPlayerPlaybackState.Stopped(),
    )

    override fun getPlaybackState(): StateFlow<AudiobookPlayerPlaybackState> = state

    override fun playSample(sampleUrl: String) {
        // Set before the listener is attached; later callbacks from the player overwrite it.
        state.value = AudiobookPlayerPlaybackState.Preparing
        samplePlayer.addListener(playbackStateListener)
        samplePlayer.setMediaItem(MediaItem.Builder().setUri(Uri.parse(sampleUrl)).build())
        samplePlayer.prepare()
        samplePlayer.play()
    }

    override fun stop() {
        // The listener is removed before stopping, so a state change caused by stop() does not
        // reach the flow, which stays Stopped.
        state.value = AudiobookPlayerPlaybackState.Stopped()
        samplePlayer.removeListener(playbackStateListener)
        samplePlayer.stop()
    }
}
