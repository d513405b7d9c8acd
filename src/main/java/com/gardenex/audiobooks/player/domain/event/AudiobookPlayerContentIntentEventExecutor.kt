package com.gardenex.audiobooks.player.domain.event

/**
 * Executor responsible for handling content intent events in the audiobook player.
 *
 * Implementations of this interface manage the execution and release of this handling.
 */
interface AudiobookPlayerContentIntentEventExecutor {

    /**
     * execute begins the handling and release ends it; pair each call.
     */
    fun execute()
    fun release()
}
