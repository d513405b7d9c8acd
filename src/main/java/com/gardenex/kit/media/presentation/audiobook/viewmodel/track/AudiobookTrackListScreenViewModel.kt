/*
 * Builds the track list screen for one audiobook and routes the user's track and bulk actions to
 * playback and download use cases. Init picks the audiobook, either from the saved-state id or by
 * following the player's current item, and stores it in a single state flow. Download states, the
 * last saved track position and the player's data and state are combined with that item into a
 * flattened list of disc headers and track rows. Each action runs in its own coroutine against
 * whatever item is selected when that coroutine runs.
 */
package com.gardenex.kit.media.presentation.audiobook.viewmodel.track

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gardenex.audiobooks.player.data.model.AudiobookId
import com.gardenex.audiobooks.player.data.model.DiscIndex
import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.audiobooks.player.data.model.TrackIndex
import com.gardenex.audiobooks.player.domain.AudiobookPlayerController
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackState
import com.gardenex.kit.common.extension.stateInWhileSubscribed
import com.gardenex.kit.common.presentation.component.resource.image.ImageDesc
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.media.R
import com.gardenex.kit.media.domain.audiobook.extension.formatMinutesSeconds
import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem
import com.gardenex.kit.media.domain.audiobook.provider.AudiobookMediaItemDataProvider
import com.gardenex.kit.media.domain.audiobook.repository.AudiobookPlayerMediaKitRepository
import com.gardenex.kit.media.domain.audiobook.usecase.AudiobookMediaItemDownloadStatesFlowUseCase
import com.gardenex.kit.media.domain.audiobook.usecase.CancelDownloadAudiobookTrackMediaItemUseCase
import com.gardenex.kit.media.domain.audiobook.usecase.DeleteAudiobookMediaItemUseCase
import com.gardenex.kit.media.domain.audiobook.usecase.DeleteAudiobookTrackMediaItemUseCase
import com.gardenex.kit.media.domain.audiobook.usecase.PlayAudiobookMediaItemUseCase
import com.gardenex.kit.media.domain.audiobook.usecase.StartDownloadAudiobookMediaItemUseCase
import com.gardenex.kit.media.domain.audiobook.usecase.StartDownloadAudiobookTrackMediaItemUseCase
import com.gardenex.kit.media.domain.shared.model.MediaItemDownloadState
import com.gardenex.kit.media.presentation.audiobook.compose.track.action.AudiobookTrackListScreenAction
import com.gardenex.kit.media.presentation.audiobook.compose.track.state.AudiobookTrackListItemUiState
import com.gardenex.kit.media.presentation.audiobook.compose.track.state.AudiobookTrackListScreenUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds

/**
 * Bulk actions come from the disc header row, per-track actions from track rows, and every action
 * acts on the currently selected audiobook rather than carrying its own.
 */
@HiltViewModel
class AudiobookTrackListScreenViewModel @Inject constructor(
    handle: SavedStateHandle,
    controller: AudiobookPlayerController,

    private val dataProvider: AudiobookMediaItemDataProvider,
    private val playAudiobookMediaItemUseCase: PlayAudiobookMediaItemUseCase,
    private val deleteMediaItemUseCase: DeleteAudiobookMediaItemUseCase,
    private val playerMediaKitRepository: AudiobookPlayerMediaKitRepository,
    private val deleteTrackMediaItemUseCase: DeleteAudiobookTrackMediaItemUseCase,
    private val startDownloadMediaItemUseCase: StartDownloadAudiobookMediaItemUseCase,
    private val downloadStateFlowUseCase: AudiobookMediaItemDownloadStatesFlowUseCase,
    private val startDownloadTrackMediaItemUseCase: StartDownloadAudiobookTrackMediaItemUseCase,
    private val cancelDownloadTrackMediaItemUseCase: CancelDownloadAudiobookTrackMediaItemUseCase,

    ) : ViewModel() {
    /**
     * Single source for the shown audiobook; it stays null until init finds an item, and the list,
     * download states and position all key off it.
     */
    private val selectedMediaItem = MutableStateFlow<AudiobookMediaItem?>(null)

    /**
     * flatMapLatest drops the previous item's download subscription when a new item is selected,
     * so states of an old audiobook never leak into the list.
     */
    private val downloadStatesFlow = selectedMediaItem
        .filterNotNull()
        .flatMapLatest { downloadStateFlowUseCase.observeDownloadStates(it) }

    /**
     * The emitted playback value is ignored and only used as a trigger, so the saved position for
     * the selected audiobook is re-read from the controller on each playback update or item
     * change.
     */
    private val lastTrackPositionFlow =
        controller
            .playbackData
            .combine(
                selectedMediaItem.filterNotNull(),
            ) { _, item ->
                controller.getTrackPosition(item.id)
            }


    /**
     * combine emits only after all five sources have emitted once, and both derived flows wait for
     * a non-null item, so the Loading initial value passed to stateInWhileSubscribed is what the
     * screen shows until then.
     */
    val uiState: StateFlow<AudiobookTrackListScreenUiState> =
        combine(
            lastTrackPositionFlow,
            selectedMediaItem,
            downloadStatesFlow,
            controller.playbackData,
            controller.playbackState

        ) { lastPosition, item, downloadStates, playbackData, playbackState ->
            if (item == null)
                AudiobookTrackListScreenUiState.Loading
            else {
                // Rows form one flat list: for each disc, a header or disc row followed by that
                // disc's tracks, in disc order.
                val listItemsState =
                    buildList {
                        val discs = item.discs
                        // A null disc list or null track lists add no rows, giving a Success state
                        // with an empty or shorter list.
                        discs?.forEachIndexed { index, cd ->
                            if (index == 0) {
                                // Only the first disc gets the header carrying the bulk buttons;
                                // with 3 discs the rows are a header titled "CD 1", then plain
                                // rows "CD 2" and "CD 3", while a single disc gets a header with a
                                // blank title. Download-all shows if any track is NotDownloaded or
                                // Failed, delete-all if any is Downloaded, Downloading or Waiting,
                                // so both can show together and neither shows when the state map
                                // is empty.
                                add(
                                    AudiobookTrackListItemUiState.DiscHeader(
                                        title =
                                            StringDesc.ofText(
                                                if (discs.size > 1)
                                                    "CD ${index + 1}"
                                                else
                                                    ""
                                            ),
                                        downloadAllVisible =
                                            downloadStates
                                                .values
                                                .any { state ->
                                                    state is MediaItemDownloadState.NotDownloaded ||
                                                            state is MediaItemDownloadState.Failed
                                                },
                                        deleteAllVisible =
                                            downloadStates
                                                .values
                                                .any { state ->
                                                    state is MediaItemDownloadState.Downloaded ||
                                                            state is MediaItemDownloadState.Downloading ||
                                                            state is MediaItemDownloadState.Waiting
                                                }
                                    )
                                )
                            } else {
                                // The id is the zero-based disc index as text, for example "1" for
                                // the row titled "CD 2".
                                add(
                                    AudiobookTrackListItemUiState.Disc(
                                        id = "$index",
                                        title = StringDesc.ofText("CD ${index + 1}")
                                    )
                                )
                            }

                            // The key is built from zero-based positions, so it matches playback
                            // data, saved positions and download states only while disc and track
                            // order agree with those sources.
                            cd.tracks?.forEachIndexed { trackIndex, track ->
                                val discTrackIndex = DiscTrackIndex.create(DiscIndex(index), TrackIndex(trackIndex))

                                // Needed because the player's disc and track index alone cannot
                                // tell which audiobook it belongs to.
                                val isTrackOfActiveAudiobook =
                                    playbackData?.audiobookId != null &&
                                            playbackData.audiobookId.value == item.id

                                // Compares the index only; it is meaningful only together with
                                // isTrackOfActiveAudiobook, which the branches below check first.
                                val isCurrentlyActiveTrack =
                                    playbackData?.discTrackIndex == discTrackIndex

                                val isLastPausedTrack =
                                    lastPosition?.discTrackIndex == discTrackIndex

                                // Tracks absent from the download map are treated as not
                                // downloaded.
                                val trackDownloadState =
                                    (downloadStates[discTrackIndex]
                                        ?: MediaItemDownloadState.NotDownloaded)

                                add(
                                    AudiobookTrackListItemUiState.Track(
                                        id = track.id,
                                        title = AudiobookTrackListItemUiState.Track.Title(
                                            text = StringDesc.ofText(track.title),
                                            highlighted = when {
                                                // When another audiobook or none is active, the row
                                                // with the saved position is highlighted; in the
                                                // active audiobook only the current track is, and
                                                // only while playing, preparing or paused, never
                                                // when stopped.
                                                !isTrackOfActiveAudiobook -> isLastPausedTrack
                                                isCurrentlyActiveTrack ->
                                                    playbackState == AudiobookPlayerPlaybackState.Playing ||
                                                            playbackState == AudiobookPlayerPlaybackState.Preparing ||
                                                            playbackState is AudiobookPlayerPlaybackState.Paused

                                                else -> false
                                            }
                                        ),
                                        number = StringDesc.ofText((discTrackIndex.trackIndex.value + 1).toString()),
                                        duration = StringDesc.ofText(track.duration.milliseconds.formatMinutesSeconds()),
                                        downloadState = when (trackDownloadState) {
                                            is MediaItemDownloadState.Downloaded -> AudiobookTrackListItemUiState.Track.DownloadState.Downloaded
                                            is MediaItemDownloadState.Downloading -> AudiobookTrackListItemUiState.Track.DownloadState.Downloading(
                                                trackDownloadState.percent / 100f
                                            )

                                            is MediaItemDownloadState.Waiting -> AudiobookTrackListItemUiState.Track.DownloadState.Downloading(
                                                0f
                                            )

                                            is MediaItemDownloadState.Failed,
                                            is MediaItemDownloadState.NotDownloaded -> AudiobookTrackListItemUiState.Track.DownloadState.NotDownloaded
                                        },
                                        discTrackIndex = discTrackIndex,
                                        playbackIcon = when {
                                            // In the active audiobook, only the current track gets
                                            // an icon: pause while playing or preparing, play
                                            // while paused, none when stopped. Other tracks of
                                            // that audiobook get none even if they hold the saved
                                            // position.
                                            isTrackOfActiveAudiobook -> {
                                                if (isCurrentlyActiveTrack) {
                                                    when (playbackState) {
                                                        AudiobookPlayerPlaybackState.Playing,
                                                        AudiobookPlayerPlaybackState.Preparing -> {
                                                            ImageDesc.fromResource(R.drawable.media_kit_ic_pause)
                                                        }

                                                        is AudiobookPlayerPlaybackState.Paused -> {
                                                            ImageDesc.fromResource(R.drawable.media_kit_ic_play)
                                                        }

                                                        is AudiobookPlayerPlaybackState.Stopped -> null

                                                    }
                                                } else
                                                    null

                                            }

                                            // Reached only when this audiobook is not the active
                                            // one, offering resume from the saved track.
                                            isLastPausedTrack -> ImageDesc.fromResource(R.drawable.media_kit_ic_play)
                                            else -> null
                                        },
                                    )
                                )
                            }
                        }

                    }
                AudiobookTrackListScreenUiState.Success(listItemsState)
            }
        }
            .stateInWhileSubscribed(viewModelScope, AudiobookTrackListScreenUiState.Loading)

    init {
        // The id comes as a plain string under this saved-state key; when it is absent, the screen
        // follows the player instead of a fixed audiobook.
        val audiobookId = handle.get<String>("AUDIOBOOK_ID_VALUE")?.let { AudiobookId(it) }

        viewModelScope.launch {
            // Without an id, collection runs for the view model's lifetime, so the list switches
            // to each new non-null current item of the player.
            if (audiobookId == null) {
                playerMediaKitRepository
                    .currentItem
                    .filterNotNull()
                    .collect { selectedMediaItem.value = it }
            } else {
                // Loaded once; a null result leaves the item unset, and the screen stays in
                // Loading.
                dataProvider.getAudiobookMediaItem(audiobookId)
                    ?.let { selectedMediaItem.value = it }
            }
        }
    }


    /**
     * Each branch only starts work; results show up through the download and playback flows
     * feeding uiState, not through a return value.
     */
    fun onAction(action: AudiobookTrackListScreenAction) {
        when (action) {
            is AudiobookTrackListScreenAction.TrackItemClick -> {
                // Starts playback of the selected audiobook at the tapped row's disc and track
                // index.
                launchOnSelectedItem { item ->
                    playAudiobookMediaItemUseCase.playMediaItem(
                        item = item,
                        index = action.trackUiState.discTrackIndex
                    )
                }
            }

            is AudiobookTrackListScreenAction.DeleteTrackClick -> {
                launchOnSelectedItem { item ->
                    deleteTrackMediaItemUseCase.deleteTrackMediaItem(
                        mediaItem = item,
                        discTrackIndex = action.trackUiState.discTrackIndex
                    )
                }
            }

            is AudiobookTrackListScreenAction.CancelDownloadTrackClick -> {
                launchOnSelectedItem { item ->
                    cancelDownloadTrackMediaItemUseCase.cancelTrackDownload(
                        item = item,
                        discTrackIndex = action.trackUiState.discTrackIndex
                    )

                }
            }

            is AudiobookTrackListScreenAction.DownloadTrackClick -> {
                launchOnSelectedItem { item ->
                    startDownloadTrackMediaItemUseCase.startTrackDownload(
                        item = item,
                        discTrackIndex = action.trackUiState.discTrackIndex
                    )
                }
            }

            // Removes the whole audiobook's downloads, not only a single track.
            AudiobookTrackListScreenAction.DeleteAllButtonClick -> {
                launchOnSelectedItem { item ->
                    deleteMediaItemUseCase.deleteMediaItem(item)
                }
            }

            // Requests the download of the whole audiobook, not only a single track.
            AudiobookTrackListScreenAction.DownloadAllButtonClick -> {
                launchOnSelectedItem { item ->
                    startDownloadMediaItemUseCase.startDownload(item)
                }
            }
        }
    }

    /**
     * Reads the selected item when the coroutine runs, not when the action is sent.
     */
    private fun launchOnSelectedItem(
        block: suspend (item: AudiobookMediaItem) -> Unit
    ) = viewModelScope
        .launch {
            // If no item has been selected yet, the action is dropped without any error or
            // feedback.
            selectedMediaItem.value?.let { block(it) }
        }
}
