package com.gardenex.audiobooks.player.presentation.view.control.listener

/**
 * Progress update interface used as a helper in keeping track of player progress.
 */
interface AudiobookControlProgressUpdateListener {

    /**
     * Called for updating the shown player media progress.
     */
    fun onProgressUpdate()
}
