/*
 * Declares a suspend call that cancels the download of a whole audiobook item.
 */
package com.gardenex.kit.media.domain.audiobook.usecase

import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem

interface CancelDownloadAudiobookMediaItemUseCase {
    suspend fun cancelDownload(audiobook: AudiobookMediaItem)
}
