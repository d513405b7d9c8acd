/*
 * Each custom session command pairs a session action with the string and drawable resources used
 * to show it as a notification button.
 */
package com.gardenex.audiobooks.player.data.provider.model

import android.os.Bundle
import androidx.media3.session.SessionCommand
import com.gardenex.audiobooks.player.R

/**
 * Custom session commands offered to media controllers as notification buttons (seek back and
 * forward).
 */
enum class CustomCommand(
    val sessionCommand: SessionCommand,
    val titleR: Int,
    val iconR: Int,
) {
    /**
     * Both commands carry empty extras; only the action string tells SEEK_BACK and SEEK_FORWARD
     * apart, so the two must stay distinct.
     */
    SEEK_BACK(
        SessionCommand("com.gardenex.audiobooks.player.SEEK_BACK", Bundle.EMPTY),
        R.string.player_notification_button_rewind,
        R.drawable.ic_notification_rewind,
    ),
    SEEK_FORWARD(
        SessionCommand("com.gardenex.audiobooks.player.SEEK_FORWARD", Bundle.EMPTY),
        R.string.player_notification_button_fast_forward,
        R.drawable.ic_notification_fast_forward,
    ),
}
