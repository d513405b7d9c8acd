package com.gardenex.audiobooks.player.domain.player

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import kotlinx.coroutines.flow.Flow
import kotlin.time.Duration

/**
 * Extends the media3 Player, so implementations must keep the full Player contract alongside these
 * audiobook members.
 */
interface AudiobookCompositePlayer : Player {

    /** The position in the current track, every intervalMs (only while playing, if asked). */
    fun currentPositionFlow(intervalMs: Long, waitForPlaying: Boolean): Flow<Duration>

    /** Time left in the current track. */
    fun remainingTime(): Duration

    /** The position in the current track. */
    fun currentPlaybackPosition(): Duration

    /** The time left in the current track, every intervalMs (only while playing, if asked). */
    fun remainingTimeFlow(intervalMs: Long, waitForPlaying: Boolean): Flow<Duration>

    fun previousMediaItem(): MediaItem?

    fun nextMediaItem(): MediaItem?

    /** "<audiobookId>|<discTrackIndex>" of the current track. */
    fun currentDiscTrackId(): String?

    fun currentMediaId(): String?

    fun currentAudiobookId(): String?
}
