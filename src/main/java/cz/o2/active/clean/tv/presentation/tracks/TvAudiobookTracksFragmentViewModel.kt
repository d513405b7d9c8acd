/*
 * Tracks which audiobook the TV track list shows and which of its tracks the player is on.
 * currentAudiobook is assigned from outside. A coroutine started in init and tied to
 * viewModelScope copies the player's track index into selectedTrackIndex, and
 * isCurrentAudiobookPlaying reads the controller's current state on demand.
 */
package cz.o2.active.clean.tv.presentation.tracks

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.audiobooks.player.domain.AudiobookPlayerController
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackState
import cz.o2.active.entities.Audiobook
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class TvAudiobookTracksFragmentViewModel @Inject constructor(
    val playerController: AudiobookPlayerController
) : ViewModel() {

    val currentAudiobook = MediatorLiveData<Audiobook?>()

    val selectedTrackIndex = MutableStateFlow<DiscTrackIndex?>(null)

    init {
        // mirror the player's current track of this audiobook into selectedTrackIndex
        viewModelScope.launch {
            launch {
                playerController.playbackData.collect {
                    // The check uses currentAudiobook as it is at each emission. Null playback
                    // data clears the selection, while data for another audiobook is ignored and
                    // the last index is kept.
                    if (it == null || it.audiobookId?.value == currentAudiobook.value?.id) {
                        selectedTrackIndex.value = it?.discTrackIndex
                    }
                }
            }
        }
    }

    fun isCurrentAudiobookPlaying(): Boolean {
        currentAudiobook.value?.also {
            val audiobookId = it.id

            // Any state other than Stopped counts as playing.
            val isPlaying = !(playerController.playbackState.value is AudiobookPlayerPlaybackState.Stopped)

            val currentAudiobookId = playerController.playbackData.value?.audiobookId
            val aIsTheCurrentOne = currentAudiobookId?.value == audiobookId

            return aIsTheCurrentOne && isPlaying
        }
        return false
    }
}
