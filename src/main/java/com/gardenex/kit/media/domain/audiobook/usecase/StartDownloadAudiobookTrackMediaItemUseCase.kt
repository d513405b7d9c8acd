package com.gardenex.kit.media.domain.audiobook.usecase

import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem

interface StartDownloadAudiobookTrackMediaItemUseCase {
    /**
     * Like the whole-item download, but for the track at one DiscTrackIndex.
     */
    suspend fun startTrackDownload(item: AudiobookMediaItem, discTrackIndex: DiscTrackIndex)
}
