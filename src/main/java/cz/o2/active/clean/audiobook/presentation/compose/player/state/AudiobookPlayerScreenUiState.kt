package cz.o2.active.clean.audiobook.presentation.compose.player.state

import com.gardenex.kit.media.presentation.audiobook.compose.player.component.cover.state.AudiobookPlayerCoverImagesUiState
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.info.state.AudiobookPlayerMediaInfoUiState
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.speed.state.AudiobookPlayerPlaybackSpeedDialogUiState
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.speed.state.AudiobookPlayerPlaybackSpeedIconUiState
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.timer.state.AudiobookPlayerSleepTimerDialogUiState
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.timer.state.AudiobookPlayerSleepTimerIconUiState
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.volume.state.AudiobookPlayerVolumeSliderUiState

/**
 * State that is used for audiobook player screen.
 *
 * @property mediaInfoState state that is used to display audiobook player media info.
 * @property coverImagesState state that is used to display audiobook cover images.
 * @property volumeSliderState state that is used to display audiobook volume slider.
 * @property sleepTimerIconState state that is used to display audiobook sleep timer action icon.
 * @property sleepTimerDialogState state that is used to display sleep timer dialog.
 * @property playbackSpeedIconState state that is used to display audiobook playback speed action icon.
 * @property playbackSpeedDialogState state that is used to display playback speed dialog.
 */
data class AudiobookPlayerScreenUiState(
    val mediaInfoState: AudiobookPlayerMediaInfoUiState = AudiobookPlayerMediaInfoUiState(),
    val coverImagesState: AudiobookPlayerCoverImagesUiState = AudiobookPlayerCoverImagesUiState(),
    val volumeSliderState: AudiobookPlayerVolumeSliderUiState = AudiobookPlayerVolumeSliderUiState(),
    val sleepTimerIconState: AudiobookPlayerSleepTimerIconUiState = AudiobookPlayerSleepTimerIconUiState.Disabled,
    val sleepTimerDialogState: AudiobookPlayerSleepTimerDialogUiState? = null,
    val playbackSpeedIconState: AudiobookPlayerPlaybackSpeedIconUiState = AudiobookPlayerPlaybackSpeedIconUiState(),
    val playbackSpeedDialogState: AudiobookPlayerPlaybackSpeedDialogUiState? = null,
)
