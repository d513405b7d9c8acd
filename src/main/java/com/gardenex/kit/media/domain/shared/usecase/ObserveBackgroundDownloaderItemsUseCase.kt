package com.gardenex.kit.media.domain.shared.usecase

interface ObserveBackgroundDownloaderItemsUseCase {
    /**
     * Neither suspends nor returns anything; the item's outcome is written to the stored item.
     */
    fun observeDownloads(itemId: String, groupId: String)
}
