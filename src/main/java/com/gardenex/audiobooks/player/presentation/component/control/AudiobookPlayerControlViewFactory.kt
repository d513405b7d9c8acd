/*
 * Builds the player control view for a Compose AndroidView host. It picks the compact or full
 * control, attaches the click listener, then connects the media controller asynchronously on the
 * supplied coroutine scope. The view is returned at once, so it can show before
 * setControllerProvider finishes.
 */
package com.gardenex.audiobooks.player.presentation.component.control

import android.content.Context

import com.gardenex.audiobooks.player.data.provider.AudiobookPlayerMediaControllerProvider
import com.gardenex.audiobooks.player.presentation.view.control.AudiobookLegacyBasePlayerControlView
import com.gardenex.audiobooks.player.presentation.view.control.AudiobookPlayerControlCompactView
import com.gardenex.audiobooks.player.presentation.view.control.AudiobookPlayerControlView
import com.gardenex.audiobooks.player.presentation.view.control.listener.AudiobookControlButtonOnClickListener

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Implements (Context) -> view so an instance can be passed directly as AndroidView's factory;
 * every setting is fixed at construction.
 */
internal class AudiobookPlayerControlViewFactory(
    private val compact: Boolean,
    private val buttonOnClickListener: AudiobookControlButtonOnClickListener?,
    private val coroutineScope: CoroutineScope,
    private val mediaControllerProvider: AudiobookPlayerMediaControllerProvider,
) : (Context) -> AudiobookLegacyBasePlayerControlView {

    override operator fun invoke(context: Context): AudiobookLegacyBasePlayerControlView {
        val view: AudiobookLegacyBasePlayerControlView = if (compact) {
            // Last argument is the compact control's layout
            AudiobookPlayerControlCompactView(context, null, 0, 2131624124)
        } else {
            AudiobookPlayerControlView(context)
        }
        // A null listener is assigned as-is.
        view.buttonOnClickListener = buttonOnClickListener
        // The job belongs to coroutineScope, so cancelling that scope also cancels a connection
        // still in progress.
        coroutineScope.launch {
            // A failed connection is logged and leaves the view without a player, as in
            // updateControllerProvider, instead of crashing the app.
            try {
                view.setControllerProvider(mediaControllerProvider)
            } catch (e: Exception) {
                Timber.w(e, "Media controller connection failed")
            }
        }
        return view
    }
}
