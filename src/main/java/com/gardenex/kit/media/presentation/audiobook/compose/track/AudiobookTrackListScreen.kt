/*
 * Renders the loaded audiobook track list as a lazily composed column that forwards every user
 * action to one callback. Nested scrolling is bridged to a hosting View, and a scroll trigger is
 * attached only when the caller supplies onTrigger.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.track

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import com.gardenex.kit.media.presentation.audiobook.compose.track.action.AudiobookTrackListScreenAction
import com.gardenex.kit.media.presentation.audiobook.compose.track.component.item.AudiobookTrackListDiscItem
import com.gardenex.kit.media.presentation.audiobook.compose.track.component.item.AudiobookTrackListHeaderItem
import com.gardenex.kit.media.presentation.audiobook.compose.track.component.item.AudiobookTrackListTrackItem
import com.gardenex.kit.media.presentation.audiobook.compose.track.scroll.AudiobookNestedScrollConnectionTrigger
import com.gardenex.kit.media.presentation.audiobook.compose.track.state.AudiobookTrackListItemUiState
import com.gardenex.kit.media.presentation.audiobook.compose.track.state.AudiobookTrackListScreenUiState

/**
 * Takes only the Success state, so loading and error states must be handled by the caller before
 * this is composed.
 */
@Composable
fun AudiobookTrackListScreen(
    success: AudiobookTrackListScreenUiState.Success,
    onAction: (AudiobookTrackListScreenAction) -> Unit,
    modifier: Modifier = Modifier,
    onTrigger: ((showAll: Boolean) -> Unit)? = null
) {

    // nested scroll trigger
    val context = LocalContext.current
    // Built once and reused across recompositions, so the trigger keeps its context and callback.
    val scrollConnectionTrigger = remember {
        AudiobookNestedScrollConnectionTrigger(context, onTrigger)
    }

    // When onTrigger is null, the plain Modifier adds nothing and only the interop connection
    // takes part in scrolling.
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .nestedScroll(rememberNestedScrollInteropConnection())
            .then(if (onTrigger == null) Modifier else Modifier.nestedScroll(scrollConnectionTrigger))
    ) {
        // Stable keys let items keep their state and position when the list changes.
        items(items = success.items, key = AudiobookTrackListKeyFunction) { item ->
            AudiobookTrackListItem(item = item, onAction = onAction)
        }
    }
}
