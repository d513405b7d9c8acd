/*
 * Suspending check of whether a text media item is downloaded.
 */
package com.gardenex.kit.media.domain.shared.usecase

import com.gardenex.kit.media.domain.shared.model.TextMediaItem

interface IsTextMediaItemDownloadedUseCase {
    suspend fun isItemDownloaded(item: TextMediaItem): Boolean
}
