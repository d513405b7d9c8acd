/*
 * Contract for observing a book item's download state: a suspending call takes the item and a
 * coroutine scope supplied by the caller, and returns a StateFlow of MediaItemDownloadState
 * values.
 */
package com.gardenex.kit.media.domain.book.usecase

import com.gardenex.kit.media.domain.book.model.BookMediaItem
import com.gardenex.kit.media.domain.shared.model.MediaItemDownloadState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

interface BookMediaItemDownloadStateFlowUseCase {
    suspend fun observeDownloadState(item: BookMediaItem, coroutineScope: CoroutineScope): StateFlow<MediaItemDownloadState>
}
