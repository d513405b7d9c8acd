/*
 * Translates media3 player callbacks into audiobook-level callbacks. Media item transitions are
 * forwarded with a flag that is true only for automatic advances. Playlist timeline changes are
 * reported only when the player's current audiobook ID differs from the last one seen. Playback
 * state handling comes from the parent adapter, which receives the first constructor callback.
 */
package com.gardenex.audiobooks.player.data.adapter

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import com.gardenex.audiobooks.player.data.model.AudiobookId
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackState
import com.gardenex.audiobooks.player.domain.player.AudiobookCompositePlayer

class AudiobookPlayerEventsListenerAdapter(
    onPlaybackStateChanged: (AudiobookPlayerPlaybackState) -> Unit,
    private val player: AudiobookCompositePlayer,
    private val onPlaylistChanged: (AudiobookId?) -> Unit = {},
    private val onMediaItemChanged: (MediaItem?, isAutoTransition: Boolean) -> Unit = { _, _ -> },
) : AudiobookPlayerPlaybackStateListenerAdapter(onPlaybackStateChanged) {

    // Seeded from the player at construction, so the first playlist change is reported only if it
    // moves to a different audiobook.
    private var lastAudiobookId: String? = player.currentAudiobookId()

    /**
     * Called when player media item changes.
     */
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        onMediaItemChanged(mediaItem, reason == Player.MEDIA_ITEM_TRANSITION_REASON_AUTO)
    }

    /**
     * Called when timeline changes.
     */
    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        // react only to playlist changes
        if (reason == Player.TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED) {
            val listenerAudiobookId = player.currentAudiobookId()

            // if audiobook ID changes, playlist changes
            if (lastAudiobookId != listenerAudiobookId) {
                lastAudiobookId = listenerAudiobookId
                // A null ID is forwarded as null, not wrapped in AudiobookId.
                onPlaylistChanged(listenerAudiobookId?.let { AudiobookId(it) })
            }
        }
    }
}
