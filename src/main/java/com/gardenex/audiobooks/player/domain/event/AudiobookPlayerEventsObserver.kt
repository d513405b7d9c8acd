package com.gardenex.audiobooks.player.domain.event

/**
 * Observer responsible for monitoring audiobook playback events.
 *
 * Implementations of this interface start and release the observation
 * of audiobook player events.
 */
interface AudiobookPlayerEventsObserver {

    /**
     * execute starts observing and release stops it; pair each call.
     */
    fun execute()
    fun release()
}
