/*
 * Merges seven UI-state flows from the base screen view model into one
 * AudiobookPlayerScreenUiState for the player screen. The merged flow becomes a StateFlow in
 * viewModelScope with a default state as its first value.
 */
package cz.o2.active.clean.audiobook.presentation.viewmodel.player

import androidx.lifecycle.viewModelScope
import com.gardenex.audiobooks.player.domain.AudiobookPlayerController
import com.gardenex.kit.common.extension.combine
import com.gardenex.kit.common.extension.stateInWhileSubscribed
import com.gardenex.kit.media.domain.audiobook.repository.AudiobookPlayerMediaKitRepository
import com.gardenex.kit.media.presentation.audiobook.viewmodel.player.AudiobookPlayerBaseScreenViewModel
import cz.o2.active.clean.audiobook.presentation.compose.player.state.AudiobookPlayerScreenUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class AudiobookPlayerScreenViewModel @Inject constructor(
    controller: AudiobookPlayerController,
    repository: AudiobookPlayerMediaKitRepository
) : AudiobookPlayerBaseScreenViewModel(controller, repository) {

    /**
     * Readers see the default AudiobookPlayerScreenUiState passed below until the merged flow
     * first emits.
     */
    val uiState: StateFlow<AudiobookPlayerScreenUiState> =
        combine(
            coverImagesUiStateFlow, mediaInfoUiStateFlow, volumeSliderUiState, sleepTimerIconUiStateFlow, sleepTimerDialogUiState, playbackSpeedIconUiStateFlow, playbackSpeedDialogUiState
        ){
            // The lambda gets values in the order the flows are listed, but the constructor takes
            // media info before cover images, so the first two are swapped here; keep each name
            // matched to its constructor parameter when adding a flow.
            coverImagesState, mediaInfoState, volumeSliderState, sleepTimerIconState, sleepTimerDialogState, playbackSpeedIconState, playbackSpeedDialogState->
            AudiobookPlayerScreenUiState(
                mediaInfoState, coverImagesState, volumeSliderState, sleepTimerIconState, sleepTimerDialogState, playbackSpeedIconState, playbackSpeedDialogState
            )
        }.stateInWhileSubscribed(
            viewModelScope,
            AudiobookPlayerScreenUiState()
        )
}
