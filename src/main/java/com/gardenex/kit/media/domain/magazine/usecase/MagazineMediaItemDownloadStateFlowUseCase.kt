/*
 * Contract for observing a magazine item's download state: given the item and a caller-supplied
 * coroutine scope, a suspending call returns a StateFlow of MediaItemDownloadState values.
 */
package com.gardenex.kit.media.domain.magazine.usecase

import com.gardenex.kit.media.domain.magazine.model.MagazineMediaItem
import com.gardenex.kit.media.domain.shared.model.MediaItemDownloadState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

interface MagazineMediaItemDownloadStateFlowUseCase {
    suspend fun observeDownloadState(item: MagazineMediaItem, scope: CoroutineScope): StateFlow<MediaItemDownloadState>
}
