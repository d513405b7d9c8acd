/*
 * Pre-cache executor whose execute and release calls both return without doing any work.
 */
package com.gardenex.audiobooks.player.data.event.cache

import com.gardenex.audiobooks.player.domain.event.AudiobookPlayerPreCacheEventsExecutor

class AudiobookPlayerPreCacheDisabledEventsExecutorImpl : AudiobookPlayerPreCacheEventsExecutor {
    override fun execute() {}

    override fun release() {}
}
