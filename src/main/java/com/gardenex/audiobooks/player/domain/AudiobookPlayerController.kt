package com.gardenex.audiobooks.player.domain

import android.view.View
import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerModel
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackData
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackSpeed
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackState
import com.gardenex.audiobooks.player.domain.model.TrackPosition
import com.gardenex.audiobooks.player.domain.sleeptimer.model.AudiobookPlayerSleepTimerEvent
import com.gardenex.audiobooks.player.domain.sleeptimer.model.AudiobookPlayerSleepTimerState
import kotlin.time.Duration
import kotlinx.coroutines.flow.StateFlow

/**
 * High-level interface for controlling audiobook playback, track navigation, and playback state.
 */
interface AudiobookPlayerController {

    suspend fun initialize()

    /**
     * autoPlay defaults to true, so a caller must pass false to start without playing; a null
     * track index or offset is left to the implementation.
     */
    suspend fun startPlayback(
        audiobook: AudiobookPlayerModel.Audiobook,
        discTrackIndex: DiscTrackIndex?,
        offset: Duration?,
        autoPlay: Boolean = true)

    /**
     * Unlike pause and resume this returns a Boolean, so callers should check it rather than
     * assume playback began.
     */
    suspend fun play(): Boolean
    suspend fun pause()
    suspend fun resume()

    /**
     * index is a plain Int, not the DiscTrackIndex used when starting playback.
     */
    suspend fun skipToTrack(index: Int)
    suspend fun getCurrentTrackIndex(): Int

    /**
     * Unlike startPlayback, the track is required here and offset is a raw Long with no unit in
     * the signature.
     */
    suspend fun playAudiobook(audiobook: AudiobookPlayerModel.Audiobook, discTrackIndex: DiscTrackIndex, offset: Long)

    suspend fun stopPlayback()

    suspend fun setPlaybackSpeed(speed: AudiobookPlayerPlaybackSpeed)
    fun getAvailableSpeeds(): List<AudiobookPlayerPlaybackSpeed>

    fun onSleepTimerEvent(event: AudiobookPlayerSleepTimerEvent)

    fun getCurrentAudiobookId(): String?

    fun getTrackPosition(audiobookId: String): TrackPosition?

    fun saveTrackPosition(audiobookId: String, position: TrackPosition)

    fun attachView(view: View)

    /**
     * These are StateFlows, so each always holds a value and a new collector gets the current one
     * immediately.
     */
    fun getPlaybackData(): StateFlow<AudiobookPlayerPlaybackData>
    fun getPlaybackState(): StateFlow<AudiobookPlayerPlaybackState>
    fun getPlaybackSpeed(): StateFlow<AudiobookPlayerPlaybackSpeed>
    fun getTrackIndexFlow(): StateFlow<Int>

    fun getSleepTimerState(): StateFlow<AudiobookPlayerSleepTimerState>
}
