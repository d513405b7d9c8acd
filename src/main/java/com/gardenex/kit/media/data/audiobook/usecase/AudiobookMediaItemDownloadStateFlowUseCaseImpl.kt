/*
 * Reduces an audiobook's per-track download states to a single aggregate state and exposes it as a
 * StateFlow. Items that are neither purchased nor instant, or that have no tracks, get a constant
 * NotDownloaded flow without subscribing to anything. Otherwise each map emitted by the states use
 * case is collapsed by priority: all Downloaded, then any Downloading, then Waiting, then Failed.
 * The suspending stateIn(scope) waits for the first emission before returning, and the flow lives
 * as long as the caller's scope.
 */
package com.gardenex.kit.media.data.audiobook.usecase

import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem
import com.gardenex.kit.media.domain.audiobook.usecase.AudiobookMediaItemDownloadStateFlowUseCase
import com.gardenex.kit.media.domain.audiobook.usecase.AudiobookMediaItemDownloadStatesFlowUseCase
import com.gardenex.kit.media.domain.shared.model.MediaItemDownloadState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

internal class AudiobookMediaItemDownloadStateFlowUseCaseImpl @Inject constructor(
    private val audiobookMediaItemDownloadStatesFlowUseCase: AudiobookMediaItemDownloadStatesFlowUseCase,
) : AudiobookMediaItemDownloadStateFlowUseCase {

    override suspend fun collectDownloadState(
        item: AudiobookMediaItem,
        scope: CoroutineScope,
    ): StateFlow<MediaItemDownloadState> {
        // Check if not instantly unlocked or not purchased.
        if (!item.isPurchasedOrInstant) {
            // A fresh MutableStateFlow that nothing updates, so this call's result never changes
            // even if the item is purchased later.
            return MutableStateFlow(MediaItemDownloadState.NotDownloaded)
        }

        // Check if item has no tracks available.
        if (item.discTrackIndexList.isEmpty()) {
            return MutableStateFlow(MediaItemDownloadState.NotDownloaded)
        }

        return audiobookMediaItemDownloadStatesFlowUseCase.observeDownloadStates(item = item)
            .map { states ->
                when {
                    states.isEmpty() -> MediaItemDownloadState.NotDownloaded
                    // The empty case must be tested first, because all on an empty collection is
                    // true and would report Full for a map with no tracks.
                    states.values.all { it is MediaItemDownloadState.Downloaded } -> {
                        MediaItemDownloadState.Downloaded.Full
                    }

                    states.values.any { it is MediaItemDownloadState.Downloading } -> {
                        // Only tracks currently downloading are averaged, so finished tracks do
                        // not count. For example, Downloaded, Downloading(40f) and
                        // Downloading(80f) give (40 + 80) / 2 = 60f.
                        val percent = states.values
                            .filterIsInstance<MediaItemDownloadState.Downloading>()
                            .let {
                                when (it.isEmpty()) {
                                    true -> 0f
                                    else -> it.map { df -> df.percent }.sum() / it.size
                                }
                            }

                        MediaItemDownloadState.Downloading(percent = percent)
                    }

                    // Waiting outranks Failed, so a mix of waiting and failed tracks reports
                    // Waiting.
                    states.values.any { it is MediaItemDownloadState.Waiting } -> MediaItemDownloadState.Waiting
                    states.values.any { it is MediaItemDownloadState.Failed } -> MediaItemDownloadState.Failed
                    else -> MediaItemDownloadState.NotDownloaded
                }
            }
            .stateIn(scope)
    }
}
