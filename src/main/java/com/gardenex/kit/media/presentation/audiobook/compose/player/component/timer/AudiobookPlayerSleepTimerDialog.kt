package com.gardenex.kit.media.presentation.audiobook.compose.player.component.timer

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.gardenex.kit.common.presentation.component.dialog.SingleChoiceSelectionDialog
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.media.R
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.timer.state.AudiobookPlayerSleepTimerDialogUiState

/**
 * A composable dialog for selecting a sleep timer duration for audiobook playback.
 *
 * This dialog displays a list of sleep timer duration options and allows the user to select one.
 *
 * **Component behavior:**
 * - Displays a predefined list of sleep timer duration options.
 * - Allows single selection of any available duration option.
 *
 * @param modifier The [Modifier] to be applied to the dialog.
 * @param state The [AudiobookPlayerSleepTimerDialogUiState] containing the dialog items to display.
 * @param onItemSelected Callback invoked when a duration option is selected by the user.
 * @param onCancel Callback invoked when the dialog is dismissed by the user.
 */
@Composable
public fun AudiobookPlayerSleepTimerDialog(
    state: AudiobookPlayerSleepTimerDialogUiState,
    onItemSelected: (AudiobookPlayerSleepTimerDialogUiState.Item) -> Unit,
    onCancel: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // defaultMinSize adds a 380 dp height floor only where incoming constraints set no minimum,
    // and a width of 0 dp adds no width floor. Items pass through unchanged, so the caller
    // rebuilds the state to move the selection after onItemSelected.
    SingleChoiceSelectionDialog(
        modifier = modifier.defaultMinSize(minWidth = 0.dp, minHeight = 380.dp),
        title = StringDesc.ofResource(R.string.audiobook_player_timer),
        items = state.items,
        onItemSelected = onItemSelected,
        onCancel = onCancel,
    )
}
