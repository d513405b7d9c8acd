package com.gardenex.kit.media.domain.magazine.usecase

import com.gardenex.kit.media.domain.magazine.model.MagazineMediaItem
import cz.o2.active.clean.magazine.domain.model.MagazineData

interface StartDownloadMagazineMediaItemUseCase {
    /**
     * mutationId defaults to null, so callers may leave it out when starting a download.
     */
    suspend fun startDownload(item: MagazineMediaItem, data: MagazineData, mutationId: String? = null)
}
