/*
 * Connects the collapsed player screen to its view model by reading the model's state flow and
 * forwarding every screen action to onAction. The media controller provider and the button
 * listener pass through to the screen unchanged.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.gardenex.audiobooks.player.data.provider.AudiobookPlayerMediaControllerProvider
import com.gardenex.audiobooks.player.presentation.view.control.listener.AudiobookControlButtonOnClickListener
import com.gardenex.kit.media.presentation.audiobook.viewmodel.player.AudiobookCollapsedPlayerScreenViewModel

/**
 * By default the model comes from hiltViewModel, but callers may pass their own.
 */
@Composable
internal fun AudiobookCollapsedPlayerScreenContainer(
    mediaControllerProvider: AudiobookPlayerMediaControllerProvider,
    model: AudiobookCollapsedPlayerScreenViewModel = hiltViewModel(),
    listener: AudiobookControlButtonOnClickListener?,
) {
    // Collects only while the lifecycle is at least STARTED, so the screen gets new state only in
    // that range.
    val state by model.state.collectAsStateWithLifecycle()

    AudiobookCollapsedPlayerScreen(
        state = state,
        onAction = model::onAction,
        mediaControllerProvider = mediaControllerProvider,
        listener = listener,
    )
}
