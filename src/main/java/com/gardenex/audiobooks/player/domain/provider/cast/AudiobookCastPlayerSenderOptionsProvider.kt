package com.gardenex.audiobooks.player.domain.provider.cast

import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred

import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions

/**
 * A CastOptionsProvider is required by Route Discovery APIs (MediaRouter Route Discovery)
 * to discover Cast devices on the network.
 *
 *
 * The Application ID specified here is the default ID that provides basic functionality.
 */
@StabilityInferred(parameters = 0)
class AudiobookCastPlayerSenderOptionsProvider : OptionsProvider {

    /**
     * Returning null means no extra session providers, so only the standard Cast session is
     * offered.
     */
    override fun getAdditionalSessionProviders(context: Context) = null

    override fun getCastOptions(context: Context): CastOptions {
        // The Cast framework's own notification and media session are both switched off here. A
        // saved session is resumed, but the reconnection service stays off. Ending a session also
        // stops the receiver app.
        return CastOptions.Builder()
            .setReceiverApplicationId(LAUNCH_OPTIONS_APP_ID)
            .setCastMediaOptions(
                CastMediaOptions.Builder()
                    .setNotificationOptions(null)
                    .setMediaSessionEnabled(false)
                    .build()
            )
            .setEnableReconnectionService(false)
            .setResumeSavedSession(true)
            .setStopReceiverApplicationWhenEndingSession(true)
            .build()
    }

    companion object {

        /**
         * The ID of the receiver App to be launched on the receiver device.
         */
        private const val LAUNCH_OPTIONS_APP_ID = "CC1AD845"
    }
}
