/*
 * Builds a playback speed's display text by resolving its label against an Android Context and
 * appending a localized suffix resource.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.player.component.speed.format

import android.content.Context
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackSpeed
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.media.R

internal fun AudiobookPlayerPlaybackSpeed.formatPlaybackSpeed(context: Context): String {
    // Label and suffix are joined with no separator, so any spacing must come from the string
    // resources themselves.
    return "${label.resolveInContext(context)}${StringDesc.ofResource(R.string.audiobook_player_playback_speed_suffix).resolveInContext(context)}"
}
