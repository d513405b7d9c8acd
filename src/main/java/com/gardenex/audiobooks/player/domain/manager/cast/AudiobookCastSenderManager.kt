package com.gardenex.audiobooks.player.domain.manager.cast

import android.view.View
import com.gardenex.audiobooks.player.data.model.CastSenderSessionAvailabilityState
import kotlinx.coroutines.flow.Flow

/**
 * Provides resources for connecting to a Cast device using Google Cast.
 */
interface AudiobookCastSenderManager {

    /**
     * Returns [Flow] of possible availability observable states. It affects visibility of the route
     * button (see [AudiobookCastSenderManager.addMediaRouteButton])
     *
     * @return a [Flow] of [CastSenderSessionAvailabilityState].
     */
    fun observeSessionAvailability(): Flow<CastSenderSessionAvailabilityState>

    /**
     * Adds given view with media route button into [CastButtonFactory] so it becomes functional.
     *
     * Removing has to be solved by the caller. Usually in `onDestroy()`.
     *
     * @param view containing media route button inflated by [CastButtonFactory].
     */
    fun addMediaRouteButton(view: View)

    /**
     * Disconnects from current connected Cast device.
     *
     * This only makes sense when there is an active session and a device is connected.
     */
    fun disconnect()
}
