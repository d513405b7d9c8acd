/*
 * Screen state for the track list: either Loading, or Success with its rows, which default to an
 * empty list.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.track.state

sealed interface AudiobookTrackListScreenUiState {

    data object Loading : AudiobookTrackListScreenUiState

    data class Success(val items: List<AudiobookTrackListItemUiState> = emptyList()) : AudiobookTrackListScreenUiState
}
