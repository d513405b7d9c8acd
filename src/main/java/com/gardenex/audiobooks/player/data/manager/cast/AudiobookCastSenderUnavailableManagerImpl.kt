/*
 * No-op cast manager for when casting is unavailable: availability is an empty flow that completes
 * at once without emitting, and disconnect and button setup do nothing.
 */
package com.gardenex.audiobooks.player.data.manager.cast

import android.view.View

import com.gardenex.audiobooks.player.data.model.CastSenderSessionAvailabilityState
import com.gardenex.audiobooks.player.domain.manager.cast.AudiobookCastSenderManager

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

class AudiobookCastSenderUnavailableManagerImpl : AudiobookCastSenderManager {

    override fun observeSessionAvailability(): Flow<CastSenderSessionAvailabilityState> = emptyFlow()
    override fun disconnect() { }
    override fun addMediaRouteButton(containerView: View) { }
}
