/*
 * Starts a magazine item download from the item plus its data item; mutationId is optional and
 * defaults to null.
 */
package com.gardenex.kit.media.domain.magazine.usecase

import com.gardenex.kit.media.domain.magazine.model.MagazineDataMediaItem
import com.gardenex.kit.media.domain.magazine.model.MagazineMediaItem

interface StartDownloadMagazineMediaItemUseCase {
    suspend fun startDownload(item: MagazineMediaItem, data: MagazineDataMediaItem, mutationId: String? = null)
}
