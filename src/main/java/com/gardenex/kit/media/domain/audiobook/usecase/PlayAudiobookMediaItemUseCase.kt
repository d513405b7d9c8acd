package com.gardenex.kit.media.domain.audiobook.usecase

import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem
import kotlin.time.Duration

interface PlayAudiobookMediaItemUseCase {
    /**
     * Both discTrackIndex and position accept null; by default playback starts at Duration.ZERO
     * with resetPosition true.
     */
    suspend fun invoke(mediaItem: AudiobookMediaItem,discTrackIndex: DiscTrackIndex?,position: Duration? = Duration.ZERO, resetPosition: Boolean = true)
}
