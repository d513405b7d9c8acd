package com.gardenex.audiobooks.player.domain.browser

import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerModel
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackData
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackSpeed
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlin.time.Duration

/**
 * Handles communication with the MediaSession used by the player.
 *
 * This browser sends playback commands and provides the current
 * playback state to the app.
 */
interface AudiobookPlayerMediaBrowser {

    /** Maximum device volume of the player, 0 without a connection. */
    suspend fun getMaxVolume(): Int

    /** Flow of the player's device volume. */
    fun getVolumeFlow(): StateFlow<Int>

    /** Flow of the current playback state (playing, paused, etc.). */
    fun getPlaybackState(): StateFlow<AudiobookPlayerPlaybackState>

    /** Flow holding the data of the current track. */
    fun getTrackPositionState(): MutableStateFlow<AudiobookPlayerPlaybackData?>

    /** Flow holding the current playback speed. */
    fun getSpeedState(): MutableStateFlow<AudiobookPlayerPlaybackSpeed>

    suspend fun stop()

    suspend fun seekToNext()

    suspend fun seekToPrevious()

    /** Starts playback of the audiobook at the given track and position. */
    suspend fun play(
        audiobook: AudiobookPlayerModel.Audiobook,
        index: DiscTrackIndex?,
        duration: Duration?,
        reload: Boolean
    )

    /** Loads the audiobook at the given track and position without playing. */
    suspend fun prepare(
        audiobook: AudiobookPlayerModel.Audiobook,
        index: DiscTrackIndex,
        position: Duration,
    )

    suspend fun pause()

    suspend fun setPlaybackSpeed(speed: AudiobookPlayerPlaybackSpeed)

    suspend fun setVolume(level: Int)

    suspend fun hasNextMediaItem(): Boolean
}
