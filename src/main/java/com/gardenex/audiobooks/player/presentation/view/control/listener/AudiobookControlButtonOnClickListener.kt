package com.gardenex.audiobooks.player.presentation.view.control.listener

import androidx.media3.common.Player

/**
 * Click listener interface for the buttons of the player control views.
 */
interface AudiobookControlButtonOnClickListener {

    /**
     * Handles the operation when the Play button is clicked.
     *
     * @param player The current player in use.
     */
    fun onPlayClick(player: Player)

    /**
     * Handles the operation when the Pause button is clicked.
     *
     * @param player The current player in use.
     */
    fun onPauseClick(player: Player)

    /**
     * Handles the operation when the Skip Next button is clicked.
     *
     * @param player The current player in use.
     */
    fun onSkipNextClick(player: Player)

    /**
     * Handles the operation when the Skip Previous button is clicked.
     *
     * @param player The current player in use.
     */
    fun onSkipPreviousClick(player: Player)

    /**
     * Handles the operation when the Seek Back button is clicked.
     *
     * @param player The current player in use.
     */
    fun onSeekBackClick(player: Player)

    /**
     * Handles the operation when the Seek Forward button is clicked.
     *
     * @param player The current player in use.
     */
    fun onSeekForwardClick(player: Player)
}
