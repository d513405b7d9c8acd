/*
 * Lays out a player control row holding a sleep-timer icon, a volume slider and a playback-speed
 * icon, in that order, centred vertically. Each child reads its own part of
 * AudiobookPlayerScreenUiState. Every input is wrapped in an AudiobookPlayerScreenAction and sent
 * to the one onAction callback, so the row keeps no state of its own.
 */
package cz.o2.active.clean.audiobook.presentation.compose.player.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.gardenex.kit.common.presentation.component.resource.image.ImageDesc
import com.gardenex.kit.media.presentation.audiobook.compose.player.action.AudiobookPlayerScreenAction
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.speed.playbackSpeedIcon
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.timer.AudiobookPlayerSleepTimerIcon
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.volume.AudiobookPlayerVolumeSlider

import cz.o2.active.clean.audiobook.presentation.compose.player.state.AudiobookPlayerScreenUiState

@Composable
fun AudiobookPlayerVolumeRow(
    state: AudiobookPlayerScreenUiState,
    onAction: (AudiobookPlayerScreenAction) -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is applied first, then full width, then 12 dp padding on the start,
    // end and bottom, with none on top.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 12.dp, end = 12.dp, bottom = 12.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        AudiobookPlayerSleepTimerIcon(
            state = state.sleepTimerIconState,
            onClick = remember(onAction) { { onAction(AudiobookPlayerScreenAction.SleepTimerIconClick) } }
        )
        AudiobookPlayerVolumeSlider(
            state = state.volumeSliderState,
            onVolumeChange = remember(onAction) { { onAction(AudiobookPlayerScreenAction.VolumeChange(it)) } },
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 8.dp)
        )
        playbackSpeedIcon(
            state = state.playbackSpeedIconState,
            onClick = remember(onAction) { { onAction(AudiobookPlayerScreenAction.PlaybackSpeedIconClick) } },
            icon = ImageDesc.fromResource(2131231402)
        )
    }
}
