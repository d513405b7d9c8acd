package com.gardenex.kit.media.domain.audiobook.usecase

import cz.o2.active.entities.Audiobook

interface CancelDownloadAudiobookMediaItemUseCase {
    /**
     * Takes the Audiobook entity rather than an AudiobookMediaItem, unlike the track-level cancel.
     */
    suspend fun cancelDownload(audiobook: Audiobook)
}
