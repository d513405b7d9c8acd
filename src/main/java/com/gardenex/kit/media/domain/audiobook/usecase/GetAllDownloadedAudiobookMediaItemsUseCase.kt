package com.gardenex.kit.media.domain.audiobook.usecase

import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem

interface GetAllDownloadedAudiobookMediaItemsUseCase {
    /**
     * Accepts any Class, but results are typed only as AudiobookMediaItem.
     */
    suspend fun invoke(type: Class<*>): List<AudiobookMediaItem>
}
