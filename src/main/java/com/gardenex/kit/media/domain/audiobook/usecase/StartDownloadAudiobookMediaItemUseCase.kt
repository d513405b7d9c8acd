/*
 * Declares a suspend call that starts downloading a whole audiobook item.
 */
package com.gardenex.kit.media.domain.audiobook.usecase

import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem

interface StartDownloadAudiobookMediaItemUseCase {
    suspend fun startDownload(item: AudiobookMediaItem)
}
