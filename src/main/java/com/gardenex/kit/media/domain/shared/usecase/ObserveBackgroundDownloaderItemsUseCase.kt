package com.gardenex.kit.media.domain.shared.usecase

interface ObserveBackgroundDownloaderItemsUseCase {
    /**
     * Neither suspends nor returns anything, and type is a String rather than a Class.
     */
    fun observeDownloads(
            type: String,
            id: String,
    )
}
