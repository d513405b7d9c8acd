package com.gardenex.audiobooks.player.presentation.view.control

import android.content.Context
import android.util.AttributeSet
import com.gardenex.audiobooks.player.data.provider.AudiobookSamplePlayerMediaControllerProvider

/**
 * Custom player control view for the sample player.
 *
 * @constructor Class constructor, uses the provided attributes.
 * @param context Context of this view.
 * @param attrs Attributes provided to the view from the XML.
 */
class AudiobookTvSamplePlayerControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
): AudiobookLegacyBasePlayerControlView(context, attrs, defStyleAttr = 0, layoutId = 2131624123) {

    /**
     * Sets the player of this control view to the [samplePlayer] of the given provider.
     *
     * @param controllerProvider Instance of the player controller provider, containing the [samplePlayer] .
     */
    fun setControllerProvider(
        controllerProvider: AudiobookSamplePlayerMediaControllerProvider
    ) {
        // The view takes the player the provider exposes at call time; if the provider later holds
        // a different player, call this again to switch.
        player = controllerProvider.samplePlayer
    }
}
