/*
 * Lays out the audiobook player screen. It picks a portrait or landscape arrangement from the
 * current window size class and can show one dialog on top of it. playerScreen chooses the layout,
 * then portraitContent or landscapeContent place the cover, the media info, the playback controls
 * and the volume row. UI state comes in through state and user actions go back out through
 * onAction. The controls are driven by mediaControllerProvider and pass button clicks to the
 * optional listener.
 */
package cz.o2.active.clean.audiobook.presentation.compose.player

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import com.gardenex.audiobooks.player.data.provider.AudiobookPlayerMediaControllerProvider
import com.gardenex.audiobooks.player.presentation.component.control.AudiobookPlayerControls
import com.gardenex.audiobooks.player.presentation.view.control.listener.AudiobookControlButtonOnClickListener
import com.gardenex.kit.common.presentation.component.ColumnSpacer
import com.gardenex.kit.common.presentation.configuration.rememberWindowSizeClass
import com.gardenex.kit.common.presentation.configuration.model.WindowType
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import com.gardenex.kit.media.presentation.audiobook.compose.player.action.AudiobookPlayerScreenAction
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.speed.playbackSpeedDialog
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.timer.AudiobookPlayerSleepTimerDialog

import cz.o2.active.clean.audiobook.presentation.compose.player.component.AudiobookPlayerVolumeRow
import cz.o2.active.clean.audiobook.presentation.compose.player.component.CoverImagesBox
import cz.o2.active.clean.audiobook.presentation.compose.player.component.MediaInfoRow
import cz.o2.active.clean.audiobook.presentation.compose.player.state.AudiobookPlayerScreenUiState

@Composable
fun playerScreen(
    state: AudiobookPlayerScreenUiState,
    onAction: (AudiobookPlayerScreenAction) -> Unit,
    mediaControllerProvider: AudiobookPlayerMediaControllerProvider,
    modifier: Modifier = Modifier,
    listener: AudiobookControlButtonOnClickListener? = null,
) {
    // The window type read here decides the layout. Large windows in either orientation reuse the
    // portrait column, so there is no separate large landscape arrangement.
    val windowSizeClass = rememberWindowSizeClass()

    when (windowSizeClass.type) {
        is WindowType.Portrait.Small -> {
            portraitContent(state, onAction, mediaControllerProvider, modifier.fillMaxSize(), listener = listener)
        }
        is WindowType.Landscape.Small -> {
            landscapeContent(state, onAction, mediaControllerProvider, modifier.fillMaxSize(), listener = listener)
        }
        is WindowType.Portrait.Large, is WindowType.Landscape.Large -> {
            // On large windows the portrait column is centered and limited to 70% of the width at
            // full height. It also gets the h6 text style instead of the body1 default, so the
            // media info text is larger.
            Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                portraitContent(
                    state, onAction, mediaControllerProvider,
                    modifier.fillMaxWidth(0.7f).fillMaxHeight(), ExtendedMaterialTheme.typography.h6, listener
                )
            }
        }
    }

    when {
        // The branches are checked in order. If both dialog states are non-null, only the sleep
        // timer dialog is shown, and the speed dialog appears once the sleep timer state becomes
        // null. If both are null, no dialog is drawn.
        state.sleepTimerDialogState != null -> {
            AudiobookPlayerSleepTimerDialog(
                state = state.sleepTimerDialogState,
                onItemSelected = remember(onAction) { { onAction(AudiobookPlayerScreenAction.SleepTimerItemSelected(it)) } },
                onCancel = remember(onAction) { { onAction(AudiobookPlayerScreenAction.SleepTimerDialogCancel) } }
            )
        }
        state.playbackSpeedDialogState != null -> {
            playbackSpeedDialog(
                state = state.playbackSpeedDialogState,
                onItemSelected = remember(onAction) { { onAction(AudiobookPlayerScreenAction.PlaybackSpeedItemSelected(it)) } },
                onCancel = remember(onAction) { { onAction(AudiobookPlayerScreenAction.PlaybackSpeedDialogCancel) } },
            )
        }
    }
}

@Composable
private fun portraitContent(
    state: AudiobookPlayerScreenUiState,
    onAction: (AudiobookPlayerScreenAction) -> Unit,
    mediaControllerProvider: AudiobookPlayerMediaControllerProvider,
    modifier: Modifier,
    textStyle: TextStyle = ExtendedMaterialTheme.typography.body1,
    listener: AudiobookControlButtonOnClickListener?,
) {
    // The cover is the only weighted child, so it takes whatever height is left after the media
    // info, controls and volume row are measured. On a short window the cover shrinks first.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CoverImagesBox(
            state = state.coverImagesState,
            modifier = Modifier.fillMaxWidth().weight(1f)
                .padding(16.dp)
        )

        // textStyle is body1 unless the large-window branch passes h6.
        MediaInfoRow(
            state = state.mediaInfoState,
            onAction = onAction,
            textStyle = textStyle,
        )

        // A null listener is passed on unchanged, so the default call from playerScreen gives the
        // controls no click listener.
        AudiobookPlayerControls(
            mediaControllerProvider = mediaControllerProvider,
            modifier = Modifier.fillMaxWidth().padding(bottom = 4.dp),
            buttonOnClickListener = listener
        )

        AudiobookPlayerVolumeRow(state, onAction)
    }
}

@Composable
private fun landscapeContent(
    state: AudiobookPlayerScreenUiState,
    onAction: (AudiobookPlayerScreenAction) -> Unit,
    mediaControllerProvider: AudiobookPlayerMediaControllerProvider,
    modifier: Modifier,
    listener: AudiobookControlButtonOnClickListener?,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The cover fills the row height and has no weight, so its width comes from its own
        // content. The extra start padding of 32dp keeps it away from the screen edge.
        CoverImagesBox(
            state = state.coverImagesState,
            modifier = Modifier.fillMaxHeight()
                .padding(start = 32.dp, top = 16.dp, end = 16.dp, bottom = 16.dp)
        )

        // weight(1f) gives this column all the row width left after the cover is measured.
        Column(
            modifier = Modifier.weight(1f).padding(top = 16.dp, bottom = 4.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // No textStyle is passed here, so landscape uses MediaInfoRow's own default rather
            // than the body1 or h6 choice made in portrait.
            MediaInfoRow(
                state = state.mediaInfoState,
                onAction = onAction,
            )

            AudiobookPlayerControls(
                mediaControllerProvider = mediaControllerProvider,
                modifier = Modifier.fillMaxWidth().padding(bottom = 4.dp),
                buttonOnClickListener = listener
            )

            // Only the landscape layout places ColumnSpacer between the controls and the volume
            // row.
            ColumnSpacer()

            AudiobookPlayerVolumeRow(state, onAction)
        }
    }
}
