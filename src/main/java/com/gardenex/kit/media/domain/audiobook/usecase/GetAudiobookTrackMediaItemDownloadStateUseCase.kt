package com.gardenex.kit.media.domain.audiobook.usecase

import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem
import com.gardenex.kit.media.domain.shared.model.MediaItemDownloadState

interface GetAudiobookTrackMediaItemDownloadStateUseCase {
    /**
     * Identifies the track by DiscTrackIndex within the given media item.
     */
    suspend fun getTrackDownloadState(item: AudiobookMediaItem, index: DiscTrackIndex): MediaItemDownloadState
}
