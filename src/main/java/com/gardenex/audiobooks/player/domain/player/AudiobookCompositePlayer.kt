package com.gardenex.audiobooks.player.domain.player

import androidx.media3.common.MediaItem
import androidx.media3.common.Player

import kotlin.time.Duration

import kotlinx.coroutines.flow.Flow

/**
 * Extends the media3 Player, so implementations must keep the full Player contract alongside these
 * audiobook members.
 */
interface AudiobookCompositePlayer : Player {
    val bookId: String?
    val trackId: String?
    val bookPosition: Long
    val bookDuration: Long
    val currentAudiobookItem: MediaItem?
    val nextAudiobookItem: MediaItem?
    val coverUrl: String?

    fun observeBookPosition(
        periodMillis: Long,
        triggerManually: Boolean,
    ): Flow<Duration>

    fun observeTrackProgress(
        periodMillis: Long,
        triggerManually: Boolean,
    ): Flow<Duration>
}
