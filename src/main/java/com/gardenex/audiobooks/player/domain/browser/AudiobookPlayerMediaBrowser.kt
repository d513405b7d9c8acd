package com.gardenex.audiobooks.player.domain.browser

import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerModel
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackSpeed
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackState
import com.gardenex.audiobooks.player.domain.model.TrackPosition
import kotlin.time.Duration
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Handles communication with the MediaSession used by the player.
 *
 * This browser sends playback commands and provides the current
 * playback state to the app.
 */
interface AudiobookPlayerMediaBrowser {

    /** Ensures the player is ready before playback. */
    suspend fun initialize()

    /** Starts playback for the given audiobook. */
    suspend fun startPlayback(
        audiobook: AudiobookPlayerModel.Audiobook,
        discTrackIndex: DiscTrackIndex?,
        offset: Duration?,
        autoPlay: Boolean = true)

    /** Plays a specific audiobook track from the given offset. */
    suspend fun playAudiobook(audiobook: AudiobookPlayerModel.Audiobook, discTrackIndex: DiscTrackIndex, offset: Long)

    /** Starts the current playback. */
    suspend fun play(): Boolean

    /** Pauses the current playback. */
    suspend fun pause()

    /** Resumes the current playback. */
    suspend fun resume()

    /** Skips directly to a track. */
    suspend fun skipToTrack(index: Int)

    /** Returns the index of the currently playing track. */
    suspend fun getCurrentTrackIndex(): Int

    /** Sets the playback speed. */
    suspend fun setPlaybackSpeed(speed: AudiobookPlayerPlaybackSpeed)

    /** Indicates whether the player is currently playing. */
    suspend fun isPlaying(): Boolean

    /** Flow of the current playback state (playing, paused, etc.). */
    val playbackState: StateFlow<AudiobookPlayerPlaybackState>

    /** Flow of the current track index. */
    val trackIndexFlow: StateFlow<Int>

    /** Flow holding the current track position. */
    val trackPositionState: MutableStateFlow<TrackPosition?>

    /** Flow holding the current playback speed. */
    val speedState: MutableStateFlow<AudiobookPlayerPlaybackSpeed?>

}
