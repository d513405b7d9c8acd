/*
 * Lists the actions the audiobook track list screen can send. Per-track actions carry the clicked
 * track's state, and two data objects carry no data at all.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.track.action

import com.gardenex.kit.media.presentation.audiobook.compose.track.state.AudiobookTrackListItemUiState

sealed interface AudiobookTrackListScreenAction {
    /**
     * Each per-track action holds the whole Track state rather than an id, so a handler can read
     * any of its fields directly.
     */
    data class TrackItemClick(val trackUiState: AudiobookTrackListItemUiState.Track) :
        AudiobookTrackListScreenAction

    data class DownloadTrackClick(val trackUiState: AudiobookTrackListItemUiState.Track) :
        AudiobookTrackListScreenAction

    data class CancelDownloadTrackClick(val trackUiState: AudiobookTrackListItemUiState.Track) :
        AudiobookTrackListScreenAction

    data class DeleteTrackClick(val trackUiState: AudiobookTrackListItemUiState.Track) :
        AudiobookTrackListScreenAction

    /**
     * A data object has no payload, so every click of this button yields the same equal instance.
     */
    data object DownloadAllButtonClick : AudiobookTrackListScreenAction

    data object DeleteAllButtonClick : AudiobookTrackListScreenAction
}
