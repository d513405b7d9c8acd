package com.gardenex.audiobooks.player.domain.event

/**
 * Executor responsible for handling the last played audiobook events.
 *
 * Implementations of this interface manage the execution and release of logic
 * related to the last played audiobook.
 */
interface AudiobookPlayerLastPlayedEventExecutor {

    /**
     * execute begins the last-played handling; release must follow to end it.
     */
    fun execute()
    fun release()
}
