package com.gardenex.kit.media.domain.shared.usecase

import com.gardenex.kit.media.domain.shared.model.TextMediaItem

interface DeleteTextMediaItemUseCase {
    /**
     * keepFile keeps the full file on disk; the sample file is always removed.
     */
    suspend fun deleteMediaItem(item: TextMediaItem, keepFile: Boolean)
}
