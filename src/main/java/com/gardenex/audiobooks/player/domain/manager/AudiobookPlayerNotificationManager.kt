package com.gardenex.audiobooks.player.domain.manager

import androidx.annotation.OptIn
import com.gardenex.audiobooks.player.data.provider.AudiobookMediaNotificationProvider

/**
 * Manages notifications for the audiobook player.
 *
 * Provides access to the media notification provider and allows showing or hiding
 * player-related notifications in the system UI.
 */
@OptIn
interface AudiobookPlayerNotificationManager {

    /**
     * A single provider instance is exposed, so anything needing the media notification uses this
     * one.
     */
    val mediaNotificationProvider: AudiobookMediaNotificationProvider

    /**
     * Neither call returns anything, so callers cannot learn from them whether the notification is
     * showing.
     */
    fun show()
    fun hide()
}
