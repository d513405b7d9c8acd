package com.gardenex.kit.media.domain.audiobook.usecase

import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem
import kotlin.time.Duration

interface PlayAudiobookMediaItemUseCase {
    /**
     * Both index and duration accept null; by default playback starts at Duration.ZERO and
     * plays at once.
     */
    suspend fun playMediaItem(
        item: AudiobookMediaItem,
        index: DiscTrackIndex?,
        duration: Duration? = Duration.ZERO,
        autoPlay: Boolean = true,
    )
}
