/*
 * Builds the media notification's button row for audiobook playback on top of Media3's
 * DefaultMediaNotificationProvider, using one fixed notification id and channel. getMediaButtons
 * checks which player commands are currently available and adds previous, rewind, play/pause, fast
 * forward and next in that order, then appends the custom-command buttons from the session layout.
 * Each standard button is described by a Display (icon, lazily loaded label, optional compact
 * index) that buildCommandPlayerButton turns into a CommandButton. Rewind, play/pause and fast
 * forward carry compact indices 0, 1 and 2, so they are the buttons placed in the collapsed
 * notification.
 */
package com.gardenex.audiobooks.player.data.provider

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.OptIn
import androidx.core.os.bundleOf
import androidx.media3.common.Player
import androidx.media3.common.Player.COMMAND_PLAY_PAUSE
import androidx.media3.common.Player.COMMAND_SEEK_BACK
import androidx.media3.common.Player.COMMAND_SEEK_FORWARD
import androidx.media3.common.Player.COMMAND_SEEK_TO_NEXT
import androidx.media3.common.Player.COMMAND_SEEK_TO_NEXT_MEDIA_ITEM
import androidx.media3.common.Player.COMMAND_SEEK_TO_PREVIOUS
import androidx.media3.common.Player.COMMAND_SEEK_TO_PREVIOUS_MEDIA_ITEM
import androidx.media3.common.util.UnstableApi
import androidx.media3.session.CommandButton
import androidx.media3.session.DefaultMediaNotificationProvider
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommand
import com.google.common.collect.ImmutableList
import com.gardenex.audiobooks.player.R

/**
 * The id provider lambda ignores the session it is given, so every session posts under this same
 * id and replaces the same notification.
 */
private const val NOTIFICATION_ID = 14
private const val NOTIFICATION_CHANNEL_ID = "gardenex_audiobook"
private const val NOTIFICATION_CHANNEL_NAME_RESOURCE_ID = R.string.player_notification_channel_name

@OptIn(UnstableApi::class)
class AudiobookMediaNotificationProvider(context: Context) : DefaultMediaNotificationProvider(
    context,
    { NOTIFICATION_ID },
    NOTIFICATION_CHANNEL_ID,
    NOTIFICATION_CHANNEL_NAME_RESOURCE_ID,
) {

    // Labels are Lazy so getString runs only when a button using that label is first built; the
    // resolved text is then cached for this provider's lifetime.
    private val previousLabel = lazy { context.getString(R.string.player_notification_button_previous) }
    private val rewindLabel = lazy { context.getString(R.string.player_notification_button_rewind) }
    private val playLabel = lazy { context.getString(R.string.player_notification_button_play) }
    private val pauseLabel = lazy { context.getString(R.string.player_notification_button_pause) }
    private val stopLabel = lazy { context.getString(R.string.player_notification_button_stop) }
    private val fastForwardLabel = lazy { context.getString(R.string.player_notification_button_fast_forward) }
    private val nextLabel = lazy { context.getString(R.string.player_notification_button_next) }

    override fun getMediaButtons(
        session: MediaSession,
        playerCommands: Player.Commands,
        customLayout: ImmutableList<CommandButton>,
        showPauseButton: Boolean,
    ): ImmutableList<CommandButton> {
        val commandButtons = ImmutableList.Builder<CommandButton>()
        // Either previous command is enough to show the button, but the button itself is always
        // built with COMMAND_SEEK_TO_PREVIOUS_MEDIA_ITEM.
        val commandsToBeAdded = intArrayOf(
            COMMAND_SEEK_TO_PREVIOUS,
            COMMAND_SEEK_TO_PREVIOUS_MEDIA_ITEM,
        )

        // Previous button
        if (playerCommands.containsAny(*commandsToBeAdded)) {
            // No compact index, so this button appears only in the expanded notification.
            commandButtons.add(buildCommandPlayerButton(
                command = COMMAND_SEEK_TO_PREVIOUS_MEDIA_ITEM,
                display = Display(
                    icon = R.drawable.ic_notification_previous,
                    label = previousLabel,
                ),
            ))
        }

        // Rewind button
        if (playerCommands.contains(COMMAND_SEEK_BACK)) {
            // Compact index 0 puts rewind first in the collapsed view.
            commandButtons.add(buildCommandPlayerButton(
                command = COMMAND_SEEK_BACK,
                display = Display(
                    icon = R.drawable.ic_notification_rewind,
                    label = rewindLabel,
                    compactIndex = 0,
                ),
            ))
        }

        // Play/Pause button
        if (playerCommands.contains(COMMAND_PLAY_PAUSE)) {
            // One button covers both states: COMMAND_PLAY_PAUSE toggles, and only the icon and
            // label follow showPauseButton.
            commandButtons.add(buildCommandPlayerButton(
                command = COMMAND_PLAY_PAUSE,
                display = Display(
                    icon = if (showPauseButton) {
                        // When showPauseButton is true the pause icon and label are shown,
                        // otherwise the play ones.
                        androidx.media3.session.R.drawable.media3_icon_pause
                    } else {
                        androidx.media3.session.R.drawable.media3_icon_play
                    },
                    label = if (showPauseButton) pauseLabel else playLabel,
                    compactIndex = 1,
                ),
            ))
        }

        // Fast forward button
        if (playerCommands.contains(COMMAND_SEEK_FORWARD)) {
            // Compact index 2 places fast forward after play/pause (index 1) in the collapsed
            // view.
            commandButtons.add(buildCommandPlayerButton(
                command = COMMAND_SEEK_FORWARD,
                display = Display(
                    icon = R.drawable.ic_notification_fast_forward,
                    label = fastForwardLabel,
                    compactIndex = 2,
                ),
            ))
        }

        // Next button
        if (playerCommands.containsAny(COMMAND_SEEK_TO_NEXT, COMMAND_SEEK_TO_NEXT_MEDIA_ITEM)) {
            // Like the previous button, it appears if either next command is available and is
            // built with COMMAND_SEEK_TO_NEXT_MEDIA_ITEM, with no compact index.
            commandButtons.add(buildCommandPlayerButton(
                command = COMMAND_SEEK_TO_NEXT_MEDIA_ITEM,
                display = Display(
                    icon = R.drawable.ic_notification_next,
                    label = nextLabel,
                ),
            ))
        }

        // Append the buttons of custom session commands
        customLayout.forEach { button ->
            if (button.sessionCommand?.commandCode == SessionCommand.COMMAND_CODE_CUSTOM) {
                // Only buttons whose session command is custom are kept; buttons with no session
                // command, or with a predefined command code, are dropped, and the kept ones
                // follow the standard buttons.
                commandButtons.add(button)
            }
        }

        // The builder keeps insertion order, so the order of the checks above is the order of the
        // buttons; a missing command simply leaves its slot out.
        return commandButtons.build()
    }

    // A null compactIndex means the button gets no extras and stays out of the collapsed view.
    private data class Display(
        @DrawableRes val icon: Int,
        val label: Lazy<String>,
        val compactIndex: Int? = null,
    )

    // Reading display.label.value here is what forces the lazy label string to load.
    private fun buildCommandPlayerButton(@Player.Command command: Int, display: Display): CommandButton =
        CommandButton.Builder()
            .setPlayerCommand(command)
            .setIconResId(display.icon)
            .setDisplayName(display.label.value)
            .apply {
                // Only buttons shown in the compact view carry an index
                display.compactIndex?.let { compactIndex ->
                    setExtras(
                        bundleOf(
                            DefaultMediaNotificationProvider.COMMAND_KEY_COMPACT_VIEW_INDEX to compactIndex,
                        )
                    )
                }
            }.build()

}
