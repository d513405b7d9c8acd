/*
 * Exposes a read-only list of Media3 session command buttons.
 */
package com.gardenex.audiobooks.player.domain.provider

import androidx.media3.session.CommandButton

interface CustomCommandsProvider {
    val commandButtons: List<CommandButton>
}
