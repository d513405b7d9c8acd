/*
 * Contract for starting the download of a single book item.
 */
package com.gardenex.kit.media.domain.book.usecase

import com.gardenex.kit.media.domain.book.model.BookMediaItem

interface StartDownloadBookMediaItemUseCase {
    suspend fun startDownload(item: BookMediaItem)
}
