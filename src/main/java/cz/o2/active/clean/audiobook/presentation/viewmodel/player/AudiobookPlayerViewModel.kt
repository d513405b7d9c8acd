/*
 * Relays player-screen actions to the playback controller and media-kit use cases, each launched
 * on viewModelScope, and reconciles local and remote listening positions. Sleep-timer and speed
 * state are the controller's own flows. Both position-sync paths write the chosen position to the
 * other side, start playback there and then signal positionSyncedEvent. setBlankMetadata writes
 * the kit repository's flows directly, so the screen can show an item before any track loads.
 */
package cz.o2.active.clean.audiobook.presentation.viewmodel.player

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gardenex.audiobooks.player.domain.AudiobookPlayerController
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackSpeed
import com.gardenex.audiobooks.player.domain.model.TrackPosition
import com.gardenex.audiobooks.player.domain.sleeptimer.model.AudiobookPlayerSleepTimerState
import com.gardenex.kit.media.data.audiobook.usecase.GetLastPlayedPositionUseCaseImpl
import com.gardenex.kit.media.data.audiobook.usecase.PlayAudiobookMediaItemUseCaseImpl
import com.gardenex.kit.media.data.audiobook.usecase.SetLastPlayedPositionUseCaseImpl
import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem
import com.gardenex.kit.media.domain.audiobook.repository.AudiobookPlayerMediaKitRepository
import cz.o2.active.clean.audiobook.domain.provider.AppRemotePositionQuestionProvider
import cz.o2.active.clean.audiobook.domain.saveRemotePosition
import cz.o2.active.clean.shared.data.Event
import cz.o2.active.clean.sync.domain.RemoteAudiobookPosition
import cz.o2.active.clean.sync.domain.RemotePositionsStorage
import cz.o2.active.entities.Audiobook
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Deprecated("")
class AudiobookPlayerViewModel(
    val playerController: AudiobookPlayerController,
    private val remotePositionsStorage: RemotePositionsStorage,
    private val setLastPlayedPositionUseCase: SetLastPlayedPositionUseCaseImpl,
    val getLastPlayedPositionUseCase: GetLastPlayedPositionUseCaseImpl,
    val playerMediaKitRepository: AudiobookPlayerMediaKitRepository,
    private val playAudiobookMediaItemUseCase: PlayAudiobookMediaItemUseCaseImpl,
    val appRemotePositionQuestionProvider: AppRemotePositionQuestionProvider
) : ViewModel() {

    val pauseEvent = MutableLiveData<Event<Unit>>()

    val skipToNextEvent = MutableLiveData<Event<Unit>>()

    val skipToPreviousEvent = MutableLiveData<Event<Unit>>()

    /**
     * Set by both position-sync methods once playback has been requested, not when it has actually
     * started.
     */
    val positionSyncedEvent = MutableLiveData<Event<Unit>>()

    /**
     * The controller's flow itself, not a copy, so collectors see its updates directly.
     */
    val sleepTimerState: StateFlow<AudiobookPlayerSleepTimerState> = playerController.sleepTimerState

    val playbackSpeed: StateFlow<AudiobookPlayerPlaybackSpeed> = playerController.playbackSpeed

    fun pause() {
        viewModelScope.launch {
            playerController.pause()
        }
    }

    /**
     * A null position passes null for both the track index and the offset. The call returns before
     * playback begins, because the use case runs in its own coroutine.
     */
    fun play(audiobook: AudiobookMediaItem, position: TrackPosition?) {
        viewModelScope.launch {
            playAudiobookMediaItemUseCase.playMediaItem(
                audiobook,
                position?.discTrackIndex,
                position?.offset
            )
        }
    }

    suspend fun resumePlayback(audiobook: Audiobook? = null): Boolean {
        // Falls back to the item currently loaded in the player
        val item = audiobook
            ?: playerMediaKitRepository.currentItem.value
            ?: return false
        // Past the fallback, the result is whatever the provider reports for the resolved item.
        // False is returned only when there is neither an argument nor a current item.
        return appRemotePositionQuestionProvider.showRemotePositionQuestion(item)
    }

    /**
     * Shows the audiobook as the media kit's current item before playback starts, with no track
     * yet: the title the player screen binds reads it. The kit's repository exposes read-only
     * flows; its implementation backs them with mutable ones, which are written here.
     */
    @Suppress("UNCHECKED_CAST")
    fun setBlankMetadata(audiobook: AudiobookMediaItem) {
        (playerMediaKitRepository.currentTrack as? MutableStateFlow<AudiobookMediaItem.Track?>)?.value = null
        (playerMediaKitRepository.currentItem as? MutableStateFlow<AudiobookMediaItem?>)?.value = audiobook
    }

    fun skipToNext() {
        viewModelScope.launch {
            playerController.seekToNext()
        }
    }

    fun skipToPrevious() {
        viewModelScope.launch {
            playerController.seekToPrevious()
        }
    }

    fun updateLocalPositionByRemote(
        audiobook: AudiobookMediaItem,
        position: RemoteAudiobookPosition
    ) {
        // Example: remote index 3 and time 120000 become TrackPosition(3, 120000). That position
        // is saved for audiobook.id and then passed to play as index 3, offset 120000.
        viewModelScope.launch(Dispatchers.IO) {
            val trackPosition = TrackPosition(position.discTrackIndex, position.trackTime)
            setLastPlayedPositionUseCase.playerController.saveTrackPosition(audiobook.id, trackPosition)
            // LiveData.value may only be set on the main thread, so playback and the event switch
            // back here after the IO save has finished.
            withContext(Dispatchers.Main) {
                play(audiobook, trackPosition)
                positionSyncedEvent.value = Event(Unit)
            }
        }
    }

    fun updateRemotePositionByLocal(
        audiobook: AudiobookMediaItem,
        position: TrackPosition
    ) {
        // The remote save runs concurrently. Unlike updateLocalPositionByRemote, playback and the
        // event below do not wait for it to finish.
        viewModelScope.launch(Dispatchers.IO) {
            remotePositionsStorage.saveRemotePosition(
                audiobook.id,
                RemoteAudiobookPosition(
                    discTrackIndex = position.discTrackIndex,
                    trackTime = position.offset
                )
            )
        }
        // Runs on the caller's thread, which must be the main thread because the event is set with
        // value.
        play(audiobook, position)
        positionSyncedEvent.value = Event(Unit)
    }
}
