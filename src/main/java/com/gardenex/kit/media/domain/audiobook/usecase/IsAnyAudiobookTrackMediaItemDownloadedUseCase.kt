/*
 * Declares a suspend check of whether at least one track of the item is downloaded.
 */
package com.gardenex.kit.media.domain.audiobook.usecase

import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem

interface IsAnyAudiobookTrackMediaItemDownloadedUseCase {
    suspend fun isAnyTrackDownloaded(item: AudiobookMediaItem): Boolean
}
