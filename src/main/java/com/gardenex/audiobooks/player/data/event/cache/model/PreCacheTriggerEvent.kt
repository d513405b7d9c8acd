package com.gardenex.audiobooks.player.data.event.cache.model

/**
 * Cache event model to trigger pre cache when some specific event occurs.
 */
sealed interface PreCacheTriggerEvent {

    /**
     * Pre cache next track media item when current track duration is 'almost' end.
     */
    data object AlmostMediaItemEnd : PreCacheTriggerEvent

    /**
     * Pre cache next track while the current track is playing.
     */
    data object Playing : PreCacheTriggerEvent
}
