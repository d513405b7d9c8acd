/*
 * Declares a suspend call that cancels one track's download, picked by its disc and track index
 * within the item.
 */
package com.gardenex.kit.media.domain.audiobook.usecase

import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem

interface CancelDownloadAudiobookTrackMediaItemUseCase {
    suspend fun cancelTrackDownload(item: AudiobookMediaItem, discTrackIndex: DiscTrackIndex)
}
