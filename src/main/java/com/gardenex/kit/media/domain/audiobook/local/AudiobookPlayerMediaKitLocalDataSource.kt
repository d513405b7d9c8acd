package com.gardenex.kit.media.domain.audiobook.local

import kotlinx.coroutines.flow.StateFlow

/**
 * Saves audiobook player state.
 */
interface AudiobookPlayerMediaKitLocalDataSource {

    /**
     * Gets flow with information if player is playing.
     *
     * @return flow with playing indicator
     */
    fun observePlaying(): StateFlow<Boolean>

    /**
     * Saves controller playing state.
     *
     * @param playing current playing state
     */
    fun setPlaying(playing: Boolean)
}
