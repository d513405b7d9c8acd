/*
 * Contract whose suspending call reports whether a given magazine item is downloaded.
 */
package com.gardenex.kit.media.domain.magazine.usecase

import com.gardenex.kit.media.domain.magazine.model.MagazineMediaItem

interface IsMagazineMediaItemDownloadedUseCase {
    suspend fun <T : MagazineMediaItem> isItemDownloaded(item: T): Boolean
}
