package com.gardenex.audiobooks.player.domain.event

/**
 * Executor responsible for handling pre-caching events in the audiobook player.
 *
 * Implementations of this interface manage the execution and release of logic
 * that pre-caches audiobook tracks.
 */
interface AudiobookPlayerPreCacheEventsExecutor {

    /**
     * execute begins pre-caching handling; release must follow to end it.
     */
    fun execute()
    fun release()
}
