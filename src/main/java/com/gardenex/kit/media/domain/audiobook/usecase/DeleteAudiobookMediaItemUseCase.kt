package com.gardenex.kit.media.domain.audiobook.usecase

import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem

interface DeleteAudiobookMediaItemUseCase {
    /**
     * Reports a Boolean outcome, unlike the track-level delete, which returns Unit.
     */
    suspend fun invoke(mediaItem: AudiobookMediaItem): Boolean
}
