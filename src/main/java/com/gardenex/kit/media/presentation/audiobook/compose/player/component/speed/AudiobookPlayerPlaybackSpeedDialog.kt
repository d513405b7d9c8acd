/*
 * Renders the playback speed picker as a single-choice dialog. Each item from the state is drawn
 * with a selection indicator, and tapping one hands that item to onItemSelected, while dismissing
 * goes to onCancel. The dialog keeps no selection of its own, so the caller must rebuild the state
 * for a new choice to show as selected.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.player.component.speed

import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.gardenex.kit.common.presentation.component.dialog.SingleChoiceSelectionDialog
import com.gardenex.kit.common.presentation.component.dialog.SingleChoiceSelectionIndicatorItem
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.media.R
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.speed.state.AudiobookPlayerPlaybackSpeedDialogUiState

@Composable
fun playbackSpeedDialog(
    state: AudiobookPlayerPlaybackSpeedDialogUiState,
    onItemSelected: (AudiobookPlayerPlaybackSpeedDialogUiState.Item) -> Unit,
    onCancel: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The title is a fixed string resource, and the width is capped at 240dp on top of whatever
    // modifier the caller passes in.
    SingleChoiceSelectionDialog(
        title = StringDesc.ofResource(R.string.audiobook_player_playback_speed_dialog_title),
        items = state.items,
        onCancel = onCancel,
        modifier = modifier.widthIn(min = 0.dp, max = 240.dp)
    ) { item ->
        SingleChoiceSelectionIndicatorItem(
            item = item,
            onClick = { onItemSelected(item) }
        )
    }
}
