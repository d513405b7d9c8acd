/*
 * Declares one suspend call that maps an audiobook item to a StateFlow of its download state.
 */
package com.gardenex.kit.media.domain.audiobook.usecase

import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem
import com.gardenex.kit.media.domain.shared.model.MediaItemDownloadState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

interface AudiobookMediaItemDownloadStateFlowUseCase {
    /**
     * The caller supplies the coroutine scope for the flow.
     */
    suspend fun collectDownloadState(item: AudiobookMediaItem, scope: CoroutineScope): StateFlow<MediaItemDownloadState>
}
