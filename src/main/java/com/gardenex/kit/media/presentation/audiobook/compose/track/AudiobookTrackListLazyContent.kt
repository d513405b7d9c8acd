/*
 * Supplies a lazy list's body as a function object; invoking it adds one item per entry of the
 * success state, each drawn by AudiobookTrackListItem with the shared action callback.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.track

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

import com.gardenex.kit.media.presentation.audiobook.compose.track.action.AudiobookTrackListScreenAction
import com.gardenex.kit.media.presentation.audiobook.compose.track.state.AudiobookTrackListScreenUiState

/**
 * Lazy list content with one entry per item of the [success] state.
 */
class AudiobookTrackListLazyContent(
    private val success: AudiobookTrackListScreenUiState.Success,
    private val onAction: (AudiobookTrackListScreenAction) -> Unit,
) : (LazyListScope) -> Unit {

    override fun invoke(listScope: LazyListScope) {
        // Keys must be unique across items, because Compose ties each item's state to its key as
        // the list changes.
        listScope.items(
            items = success.items,
            key = AudiobookTrackListKeyFunction
        ) { item ->
            AudiobookTrackListItem(item = item, onAction = onAction)
        }
    }
}
