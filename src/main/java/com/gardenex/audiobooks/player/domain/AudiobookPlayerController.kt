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

    /**
     * These are StateFlows, so each always holds a value and a new collector gets the current one
     * immediately.
     */
    val playbackData: StateFlow<AudiobookPlayerPlaybackData?>
    val playbackState: StateFlow<AudiobookPlayerPlaybackState>
    val playbackSpeed: StateFlow<AudiobookPlayerPlaybackSpeed>
    val volume: StateFlow<Int>
    val sleepTimerState: StateFlow<AudiobookPlayerSleepTimerState>

    /**
     * A null track index or seek position is left to the player (first track, start of track).
     * With playAtStart the items are loaded again even when the audiobook is already playing.
     */
    suspend fun play(
        audiobook: AudiobookPlayerModel.Audiobook,
        discTrackIndex: DiscTrackIndex?,
        seekPosition: Duration?,
        playAtStart: Boolean = false
    )

    /**
     * Loads the audiobook at the given track and position without playing it.
     */
    suspend fun prepare(audiobook: AudiobookPlayerModel.Audiobook, discTrackIndex: DiscTrackIndex, startPositionMs: Long)

    suspend fun pause()
    suspend fun stop()
    suspend fun seekToNext()
    suspend fun seekToPrevious()

    suspend fun setVolume(level: Int)
    suspend fun getMaxVolume(): Int

    suspend fun setPlaybackSpeed(playbackSpeed: AudiobookPlayerPlaybackSpeed)
    fun getAvailableSpeeds(): List<AudiobookPlayerPlaybackSpeed>

    /** The sleep timer options to offer. */
    suspend fun getSleepTimerEvents(): List<AudiobookPlayerSleepTimerEvent>
    fun onSleepTimerEvent(event: AudiobookPlayerSleepTimerEvent)

    fun getCurrentAudiobookId(): String?

    fun getTrackPosition(audiobookId: String): TrackPosition?

    fun saveTrackPosition(audiobookId: String, trackPosition: TrackPosition)

    fun attachView(containerView: View)
}
