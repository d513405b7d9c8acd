/*
 * Renders the track list screen from the view model's state: a full-screen spinner while loading,
 * the list once loaded.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.track

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.gardenex.kit.common.presentation.component.progress.IndeterminateCircularProgressScreen
import com.gardenex.kit.media.presentation.audiobook.compose.track.state.AudiobookTrackListScreenUiState
import com.gardenex.kit.media.presentation.audiobook.viewmodel.track.AudiobookTrackListScreenViewModel

@Composable
fun AudiobookTrackListScreenContainer(
    onTrigger: ((showAll: Boolean) -> Unit)?,
    model: AudiobookTrackListScreenViewModel = hiltViewModel()
){
    // Collection pauses below the started lifecycle state, so state updates only recompose while
    // the screen is visible.
    val state by model.uiState.collectAsStateWithLifecycle()

    // Binding to s allows smart-casting in the Success branch, which the delegated state cannot
    // get.
    when(val s = state){
        AudiobookTrackListScreenUiState.Loading -> {
           IndeterminateCircularProgressScreen()
        }
        is AudiobookTrackListScreenUiState.Success -> {
            AudiobookTrackListScreen(
                success = s,
                onAction = model::onAction,
                onTrigger = onTrigger
            )
        }
    }
}
