/*
 * Cast sender manager for when a cast context is available: it exposes session availability as a
 * flow from the session manager, ends the current session on request, and connects the layout's
 * media route button to the cast framework. Failures while ending a session or setting up the
 * button are logged and swallowed, so callers never see them.
 */
package com.gardenex.audiobooks.player.data.manager.cast

import android.content.Context
import android.view.View

import androidx.mediarouter.app.MediaRouteButton

import com.google.android.gms.cast.framework.CastButtonFactory
import com.gardenex.audiobooks.player.R
import com.gardenex.audiobooks.player.data.extension.senderSessionAvailabilityCallbackFlow
import com.gardenex.audiobooks.player.data.model.CastSenderSessionAvailabilityState
import com.gardenex.audiobooks.player.domain.manager.cast.AudiobookCastSenderManager
import com.gardenex.audiobooks.player.domain.provider.cast.model.AudiobookCastSenderContextState

import kotlinx.coroutines.flow.Flow

import timber.log.Timber

class AudiobookCastSenderManagerImpl(
    private val applicationContext: Context,
    private val contextState: AudiobookCastSenderContextState.Available
) : AudiobookCastSenderManager {

    // Publics -------------------------------------------------------------------------------------

    override fun observeSessionAvailability(): Flow<CastSenderSessionAvailabilityState> =
        contextState.castContext.sessionManager.senderSessionAvailabilityCallbackFlow()

    override fun disconnect() {
        try {
            // Passing true also stops casting on the receiver, not just the local session.
            contextState.castContext.sessionManager.endCurrentSession(true)
        } catch (ex: Exception) {
            Timber.e(ex)
        }
    }

    override fun addMediaRouteButton(containerView: View) {
        try {
            val mediaRouteButton = containerView.findViewById<MediaRouteButton>(R.id.media_route_button)
            // A layout without the button is skipped silently.
            if (mediaRouteButton != null) {
                CastButtonFactory.setUpMediaRouteButton(applicationContext, mediaRouteButton)
            }
        }
        catch (ex: Exception) {
            Timber.e(ex)
        }
    }
}
