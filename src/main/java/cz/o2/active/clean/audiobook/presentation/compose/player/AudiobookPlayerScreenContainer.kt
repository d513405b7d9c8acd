/*
 * Connects the audiobook player view model to playerScreen, together with the media controller
 * provider and optional settings listener.
 */
package cz.o2.active.clean.audiobook.presentation.compose.player

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.gardenex.audiobooks.player.data.provider.AudiobookPlayerMediaControllerProvider
import com.gardenex.audiobooks.player.presentation.view.control.listener.AudiobookControlButtonOnClickListener

import cz.o2.active.clean.audiobook.presentation.compose.player.state.AudiobookPlayerScreenUiState
import cz.o2.active.clean.audiobook.presentation.viewmodel.player.AudiobookPlayerScreenViewModel

@Composable
fun AudiobookPlayerScreenContainer (
    mediaControllerProvider: AudiobookPlayerMediaControllerProvider,
    model: AudiobookPlayerScreenViewModel = hiltViewModel(),
    settingsListener: AudiobookControlButtonOnClickListener?

) {

    // Collection pauses while the lifecycle is below STARTED, so the screen shows only state
    // gathered while visible.
    val screenState: AudiobookPlayerScreenUiState =
        model.uiState.collectAsStateWithLifecycle().value
    // model::onAction is a bound reference, so actions raised by playerScreen reach this view
    // model instance.
    playerScreen(screenState, model::onAction, mediaControllerProvider, listener = settingsListener)
}
