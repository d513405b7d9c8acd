package com.gardenex.kit.media.domain.audiobook.usecase

import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem
import kotlinx.coroutines.flow.Flow

interface AudiobookMediaItemDownloadStatesFlowUseCase {
    /**
     * Elements are untyped as Flow<*>, so collectors must check or cast each value.
     */
    fun invoke(mediaItem: AudiobookMediaItem): Flow<*>
}
