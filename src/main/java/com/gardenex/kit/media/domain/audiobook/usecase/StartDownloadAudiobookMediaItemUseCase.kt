package com.gardenex.kit.media.domain.audiobook.usecase

import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem

interface StartDownloadAudiobookMediaItemUseCase {
    /**
     * Returns Any, so callers must check the result's type themselves.
     */
    suspend fun invoke(mediaItem: AudiobookMediaItem): Any
}
