/*
 * Base Player.Listener that derives an audiobook playback state from each batch of player events
 * and forwards it only when it differs from the last forwarded state.
 */
package com.gardenex.audiobooks.player.data.adapter

import androidx.annotation.CallSuper
import androidx.media3.common.Player
import com.gardenex.audiobooks.player.data.playbackStateOf
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackState

open class AudiobookPlayerPlaybackStateListenerAdapter(
    private val onPlaybackStateChanged: (AudiobookPlayerPlaybackState) -> Unit = {},
) : Player.Listener {

    private var lastState: AudiobookPlayerPlaybackState? = null

    /**
     * Called when playback state events occur.
     */
    @CallSuper
    final override fun onEvents(player: Player, events: Player.Events) {
        playbackStateOf(events, player)?.let {
            // Null results are ignored and repeats are dropped, so the callback fires once per
            // distinct state change.
            if (lastState != it) {
                lastState = it
                onPlaybackStateChanged(it)
            }
        }
    }
}
