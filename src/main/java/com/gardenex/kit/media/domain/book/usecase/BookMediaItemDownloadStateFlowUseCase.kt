package com.gardenex.kit.media.domain.book.usecase

import com.gardenex.kit.media.domain.book.model.BookMediaItem
import com.gardenex.kit.media.domain.shared.model.MediaItemDownloadState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

interface BookMediaItemDownloadStateFlowUseCase {
    /**
     * Builds a flow of download states for one book, using the scope the caller supplies.
     */
    suspend operator fun invoke(item: BookMediaItem, scope: CoroutineScope): Flow<MediaItemDownloadState>
}
