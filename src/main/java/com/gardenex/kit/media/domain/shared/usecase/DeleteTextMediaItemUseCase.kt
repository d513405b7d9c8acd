package com.gardenex.kit.media.domain.shared.usecase

import com.gardenex.kit.media.domain.shared.model.TextMediaItem

interface DeleteTextMediaItemUseCase {
    /**
     * notifyBackground is chosen per call, and the outcome comes back as Result<Unit>.
     */
    suspend fun deleteMediaItem(item: TextMediaItem, notifyBackground: Boolean): Result<Unit>
}
