package com.gardenex.kit.media.domain.audiobook.usecase

import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem
import com.gardenex.kit.media.domain.shared.model.MediaItemDownloadState
import kotlinx.coroutines.flow.Flow

interface AudiobookMediaItemDownloadStatesFlowUseCase {
    /**
     * Emits the download state of every track of the item, keyed by its disc and track index.
     */
    fun observeDownloadStates(item: AudiobookMediaItem): Flow<Map<DiscTrackIndex, MediaItemDownloadState>>
}
