package com.gardenex.audiobooks.player.domain.event

/**
 * Executor responsible for handling timer events that wait for the media playback to end.
 *
 * Implementations of this interface manage the execution and release of logic
 * related to timed events that are completed once the current
 * audiobook media has finished playing.
 */
interface AudiobookPlayerTimerWaitForMediaEndEventExecutor {

    /**
     * execute starts waiting for media end; release ends the wait before completion.
     */
    fun execute()
    fun release()
}
