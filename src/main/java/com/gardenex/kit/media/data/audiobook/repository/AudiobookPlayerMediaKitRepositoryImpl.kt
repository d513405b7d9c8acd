/*
 * Connects the audiobook player controller to the media kit. It keeps the current audiobook and
 * track as state flows, turns the controller's playback state into a boolean stored in the local
 * data source, and re-reads the current audiobook when its data changes. The constructor starts
 * all of this in coroutines on a default-dispatcher scope that nothing in this class cancels, so
 * these flows keep updating for as long as the object lives. The startup load of the last played
 * audiobook races with the playback-data collector, and updateAudiobookAndTrackStateFlow decides
 * which result is kept. The other overrides only read or write two flags and the local data
 * source.
 */
package com.gardenex.kit.media.data.audiobook.repository

import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.audiobooks.player.domain.AudiobookPlayerController
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackState
import com.gardenex.kit.media.domain.audiobook.local.AudiobookPlayerMediaKitLocalDataSource
import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem
import com.gardenex.kit.media.domain.audiobook.provider.AudiobookRemotePositionQuestionProvider
import com.gardenex.kit.media.domain.audiobook.repository.AudiobookPlayerMediaKitRepository
import com.gardenex.kit.media.domain.audiobook.usecase.GetAudiobookMediaItemUseCase
import com.gardenex.kit.media.domain.audiobook.usecase.PrepareAudiobookMediaItemUseCase
import com.gardenex.kit.media.domain.shared.usecase.MediaItemDataUpdateEventUseCase

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class AudiobookPlayerMediaKitRepositoryImpl @Inject constructor(

    private val playerController: AudiobookPlayerController,
    private val dataUpdateEventUseCase: MediaItemDataUpdateEventUseCase,
    private val getAudiobookMediaItemUseCase: GetAudiobookMediaItemUseCase,
    private val mediaKitLocalDataSource: AudiobookPlayerMediaKitLocalDataSource,
    private val prepareAudiobookMediaItemUseCase: PrepareAudiobookMediaItemUseCase,
    private val remotePositionQuestionProvider: AudiobookRemotePositionQuestionProvider,

) : AudiobookPlayerMediaKitRepository {

    /**
     * Starts as true when the local data source already holds true or the controller has no
     * current audiobook. Eager sharing makes it follow the data source from construction on, not
     * only once someone collects it.
     */
    private val isPlaybackAvailable = mediaKitLocalDataSource
        .observePlaying()
        .stateIn(
            CoroutineScope(Dispatchers.Default),
            SharingStarted.Eagerly,
            mediaKitLocalDataSource.observePlaying().value || playerController.getCurrentAudiobookId() == null
        )

    /**
     * Set by setPlayerExpanded, flipped by onPageChanged and exposed as playingState.
     */
    private val remotePositionQuestionVisible = MutableStateFlow(false)

    /**
     * Written by setPlaying and returned by shouldHidePlayer.
     */
    private var autoPlayEnabled = false

    private val currentAudiobookState = MutableStateFlow<AudiobookMediaItem?>(null)
    private val currentTrackState = MutableStateFlow<AudiobookMediaItem.Track?>(null)

    init {
        CoroutineScope(Dispatchers.Default).launch {
            // Runs concurrently with the playbackData collector below; a track that the collector
            // stores first stays.
            launch {
                // With no current audiobook there is nothing to restore, so nothing is loaded or
                // prepared.
                val audiobookId = playerController.getCurrentAudiobookId() ?: return@launch

                updateAudiobookAndTrackStateFlow(
                    audiobookId = audiobookId,
                    discTrackIndex = null
                )

                // Runs after the state update, so currentItem already holds the audiobook when
                // preparation starts.
                prepareLastPlayedAudiobook(audiobookId)
            }

            launch {
                // collectLatest cancels a lookup that is still running when newer playback data
                // arrives. Null data clears both the audiobook and the track.
                playerController.playbackData.collectLatest { data ->
                    updateAudiobookAndTrackStateFlow(
                        audiobookId = data?.audiobookId?.value,
                        discTrackIndex = data?.discTrackIndex
                    )
                }
            }

            launch {
                playerController.playbackState.collect { state ->
                    when (state) {
                        // Every playing, preparing or paused state stores false. Only a Stopped
                        // state whose reason is not ACTION stores true.
                        AudiobookPlayerPlaybackState.Playing,
                        AudiobookPlayerPlaybackState.Preparing,
                        is AudiobookPlayerPlaybackState.Paused -> mediaKitLocalDataSource
                            .setPlaying(false)

                        is AudiobookPlayerPlaybackState.Stopped -> when (state.reason) {
                            AudiobookPlayerPlaybackState.Stopped.Reason.ACTION ->
                                mediaKitLocalDataSource.setPlaying(false)

                            else ->
                                mediaKitLocalDataSource.setPlaying(true)
                        }
                    }
                }
            }

            launch {
                dataUpdateEventUseCase.observeDataUpdates(AudiobookMediaItem::class.java)
                    .collectLatest {
                        val audiobookId = currentAudiobookState.value?.id ?: return@collectLatest
                        val audiobook = getAudiobookMediaItemUseCase.getMediaItem(AudiobookMediaItem::class.java, audiobookId)
                        // The id is checked again because the current audiobook may have changed
                        // during the lookup. A missing or invalid result keeps the previous item.
                        if (
                            audiobook?.isValid != true
                            || currentAudiobookState.value?.id != audiobookId
                        ) return@collectLatest

                        currentAudiobookState.value = audiobook
                    }
            }
        }
    }

    private suspend fun updateAudiobookAndTrackStateFlow(
        audiobookId: String?,
        discTrackIndex: DiscTrackIndex?
    ) {
        // The lookup runs before the early return, so a lookup that finishes late still sees a
        // track stored in the meantime.
        val audiobook = audiobookId?.let { getAudiobookMediaItemUseCase.getMediaItem(AudiobookMediaItem::class.java, it) }

        // The startup update (an id without an index) leaves a track that playback data stored
        // while its lookup ran.
        if (audiobookId != null && discTrackIndex == null && currentTrackState.value != null) return

        // A null index, or an index that getTrack does not resolve, clears the track. An id with a
        // resolvable index stores that track together with its audiobook.
        currentTrackState.value = discTrackIndex?.let { audiobook?.getTrack(it) }
        currentAudiobookState.value = audiobook
    }

    private suspend fun prepareLastPlayedAudiobook(audiobookId: String) {
        // A missing saved position or audiobook skips preparation. An offset of 90 seconds is
        // passed on as 90000 milliseconds.
        val position = playerController.getTrackPosition(audiobookId) ?: return
        val audiobook = getAudiobookMediaItemUseCase.getMediaItem(AudiobookMediaItem::class.java, audiobookId) ?: return

        prepareAudiobookMediaItemUseCase.prepareMediaItem(
            item = audiobook,
            index = position.discTrackIndex,
            position = position.offset.inWholeMilliseconds
        )
    }

    override val currentTrack: StateFlow<AudiobookMediaItem.Track?>
        get() = currentTrackState

    override suspend fun loadPlaybackState(): Boolean {
        // Without a current audiobook no question is shown and the method returns false.
        val audiobook = currentAudiobookState.value ?: return false

        return remotePositionQuestionProvider.showRemotePositionQuestion(audiobook)
    }

    override val playingState: StateFlow<Boolean>
        get() = remotePositionQuestionVisible

    override fun setPlaying(playing: Boolean) {
        autoPlayEnabled = playing
    }

    override val playingFlow: StateFlow<Boolean>
        get() = isPlaybackAvailable

    override fun onPageChanged() {
        // Each call inverts the flag, so successive calls give true, false, true when starting
        // from false.
        remotePositionQuestionVisible.value = remotePositionQuestionVisible.value.not()
    }

    override val currentItem: StateFlow<AudiobookMediaItem?>
        get() = currentAudiobookState

    override fun setPlayerExpanded(expanded: Boolean) {
        remotePositionQuestionVisible.value = expanded
    }

    override fun shouldHidePlayer(): Boolean = autoPlayEnabled

    override fun release() {
        // Stores true, the same value that a Stopped state with a reason other than ACTION
        // produces.
        mediaKitLocalDataSource.setPlaying(true)
    }
}
