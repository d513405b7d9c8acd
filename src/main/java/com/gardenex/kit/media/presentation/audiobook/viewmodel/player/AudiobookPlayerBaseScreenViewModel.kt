/*
 * Holds the shared state for an audiobook player screen. It turns the repository's current item
 * and track, and the controller's sleep timer, speed, volume and playback streams, into UI state
 * flows, and it turns screen actions into controller calls. Volume and the two dialogs live in
 * mutable state flows that the screen reads directly. Cover, sleep timer icon, speed icon and
 * media info are mapped or combined flows, which are cold and recompute for each collector. The
 * init block seeds the volume slider from the controller and then mirrors its volume emissions.
 * onAction opens a dialog by filling its state and closes it by setting the state to null, either
 * on cancel or after passing a selection to the controller.
 */
package com.gardenex.kit.media.presentation.audiobook.viewmodel.player

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gardenex.audiobooks.player.domain.AudiobookPlayerController
import com.gardenex.audiobooks.player.domain.sleeptimer.model.AudiobookPlayerSleepTimerState
import com.gardenex.kit.common.presentation.component.resource.image.RemoteImageDesc
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.media.domain.audiobook.repository.AudiobookPlayerMediaKitRepository
import com.gardenex.kit.media.presentation.audiobook.compose.player.action.AudiobookPlayerScreenAction
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.cover.state.AudiobookPlayerCoverImagesUiState
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.info.state.AudiobookPlayerMediaInfoUiState
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.speed.state.AudiobookPlayerPlaybackSpeedDialogUiState
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.speed.state.AudiobookPlayerPlaybackSpeedIconUiState
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.timer.state.AudiobookPlayerSleepTimerDialogUiState
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.timer.state.AudiobookPlayerSleepTimerIconUiState
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.volume.state.AudiobookPlayerVolumeSliderUiState
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@OptIn(FlowPreview::class)
abstract class AudiobookPlayerBaseScreenViewModel(
    protected val playerController: AudiobookPlayerController,
    playerMediaKitRepository: AudiobookPlayerMediaKitRepository,
) : ViewModel() {
    /**
     * Both values start at zero until the init block reads the controller, so a slider drawn
     * before then shows 0 of 0.
     */
    val volumeSliderUiState = MutableStateFlow(
        AudiobookPlayerVolumeSliderUiState(
            volume = 0,
            maxVolume = 0,
        )
    )

    /**
     * Null means the dialog is hidden, and a non-null value carries its item list.
     */
    val sleepTimerDialogUiState = MutableStateFlow<AudiobookPlayerSleepTimerDialogUiState?>(value = null)

    val playbackSpeedDialogUiState = MutableStateFlow<AudiobookPlayerPlaybackSpeedDialogUiState?>(value = null)

    /**
     * Null current items are dropped, so the cover keeps its last state. Each URI is wrapped only
     * when present, so either cover field can be null on its own.
     */
    val coverImagesUiStateFlow = playerMediaKitRepository.currentItem
        .filterNotNull()
        .map { item ->
            AudiobookPlayerCoverImagesUiState(
                coverUri = item.coverUri?.let { uri ->
                    RemoteImageDesc(uri)
                },
                originalCoverUri = item.originalCoverUri?.let { uri ->
                    RemoteImageDesc(uri)
                },
            )
        }

    /**
     * Only the RemainingTime state yields an enabled icon showing that time. Every other sleep
     * timer state maps to Disabled.
     */
    val sleepTimerIconUiStateFlow = playerController.sleepTimerState
        .map { state ->
            if (state is AudiobookPlayerSleepTimerState.RemainingTime) {
                AudiobookPlayerSleepTimerIconUiState.Enabled(
                    time = StringDesc.ofText(state.time),
                    // string resource id
                    unit = StringDesc.ofResource(2132083814),
                )
            } else {
                AudiobookPlayerSleepTimerIconUiState.Disabled
            }
        }

    val playbackSpeedIconUiStateFlow = playerController.playbackSpeed
        .map { speed ->
            AudiobookPlayerPlaybackSpeedIconUiState(speed = speed)
        }

    /**
     * combine emits nothing until all three sources have produced a value, so no info appears
     * before both item and track are non-null. The loading flag is debounced by 250 ms, so a flag
     * that is replaced within 250 ms never reaches the UI.
     */
    val mediaInfoUiStateFlow = combine(
        playerMediaKitRepository.currentItem.filterNotNull(),
        playerMediaKitRepository.currentTrack.filterNotNull(),
        playerController.playbackState.mapToIsLoading().debounce(250.milliseconds)
    ) { item, track, isLoading ->
        AudiobookPlayerMediaInfoUiState(
            title = StringDesc.ofText(text = item.title),
            subtitle = StringDesc.ofText(text = track.title),
            isLoading = isLoading
        )
    }

    init {
        // The two children run concurrently. The second child copies whatever maxVolume the slider
        // state holds, so only the first child ever sets it from the controller.
        viewModelScope.launch {
            launch {
                val currentTrack = playerController.volume.value
                // Reads the controller's volume at this moment together with getMaxVolume(),
                // replacing the zero placeholders.
                volumeSliderUiState.value = AudiobookPlayerVolumeSliderUiState(
                    volume = currentTrack,
                    maxVolume = playerController.getMaxVolume(),
                )
            }

            launch {
                // Each emitted value replaces only the volume, and maxVolume is copied from the
                // slider state as it stands.
                playerController.volume.collect { trackIndex ->
                    volumeSliderUiState.value = AudiobookPlayerVolumeSliderUiState(
                        volume = trackIndex,
                        maxVolume = volumeSliderUiState.value.maxVolume
                    )
                }
            }
        }
    }

    fun onAction(action: AudiobookPlayerScreenAction) {
        when (action) {
            is AudiobookPlayerScreenAction.SleepTimerIconClick -> {
                // The events are fetched inside a coroutine, so the dialog appears only after
                // getSleepTimerEvents returns. Each event becomes one dialog item.
                viewModelScope.launch {
                    val sleepTimerEvents = playerController.getSleepTimerEvents()
                    sleepTimerDialogUiState.value = AudiobookPlayerSleepTimerDialogUiState(
                        items = sleepTimerEvents.map { event ->
                            AudiobookPlayerSleepTimerDialogUiState.Item(
                                event = event,
                            )
                        }
                    )
                }
            }

            is AudiobookPlayerScreenAction.PlaybackSpeedIconClick -> {
                // With available speeds [1.0, 1.5, 2.0] and a current speed of 1.5, only the
                // middle item gets selected = true. If no available speed equals the current one,
                // no item is selected.
                val speed = playerController.playbackSpeed.value
                val speeds = playerController.getAvailableSpeeds()
                playbackSpeedDialogUiState.value = AudiobookPlayerPlaybackSpeedDialogUiState(
                    items = speeds.map { value ->
                        AudiobookPlayerPlaybackSpeedDialogUiState.Item(
                            speed = value,
                            selected = value == speed,
                        )
                    }
                )
            }

            is AudiobookPlayerScreenAction.SleepTimerDialogCancel -> {
                sleepTimerDialogUiState.value = null
            }

            is AudiobookPlayerScreenAction.PlaybackSpeedDialogCancel -> {
                playbackSpeedDialogUiState.value = null
            }

            is AudiobookPlayerScreenAction.VolumeChange -> {
                // The slider state is updated at once, so the slider follows the user without
                // waiting for the controller. The controller is called only when the new value
                // differs from the shown one: going from 5 to 7 calls setVolume(7), while 7 to 7
                // does not.
                val currentVolume = volumeSliderUiState.value.volume
                val maxVolume = volumeSliderUiState.value.maxVolume
                val newVolume = action.volume

                volumeSliderUiState.value = AudiobookPlayerVolumeSliderUiState(
                    volume = newVolume,
                    maxVolume = maxVolume,
                )

                if (currentVolume != newVolume) {
                    viewModelScope.launch {
                        playerController.setVolume(level = newVolume)
                    }
                }
            }

            is AudiobookPlayerScreenAction.SleepTimerItemSelected -> {
                // The dialog closes right after the event is handed to the controller.
                playerController.onSleepTimerEvent(action.item.event)
                sleepTimerDialogUiState.value = null
            }

            is AudiobookPlayerScreenAction.PlaybackSpeedItemSelected -> {
                val speed = action.item.speed
                // The dialog is cleared immediately, without waiting for setPlaybackSpeed to
                // finish in its coroutine.
                viewModelScope.launch {
                    playerController.setPlaybackSpeed(speed)
                }
                playbackSpeedDialogUiState.value = null
            }

            is AudiobookPlayerScreenAction.SetUpCastButton -> {
                // Passes the action's container view to the controller. This branch changes no UI
                // state.
                playerController.attachView(containerView = action.containerView)
            }
        }
    }
}
