package com.gardenex.kit.media.domain.audiobook.usecase

import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem

interface GetAudiobookTrackMediaItemDownloadStateUseCase {
    /**
     * Identifies the track by DiscTrackIndex within the given media item; returns Unit.
     */
    suspend fun invoke(mediaItem: AudiobookMediaItem, discTrackIndex: DiscTrackIndex)
}
