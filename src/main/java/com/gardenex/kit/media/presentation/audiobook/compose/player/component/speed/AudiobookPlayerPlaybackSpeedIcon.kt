/*
 * Draws the playback speed control as a 40dp square that shows either a caller-supplied icon
 * button or the current speed as clickable text. The choice depends on both the optional icon and
 * the state's speed. The icon appears only when one is given and the speed is SPEED_NORMAL.
 * Otherwise the formatted speed label replaces it. Both branches call the same onClick, so the
 * caller reacts the same way whichever form is on screen.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.player.component.speed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackSpeed
import com.gardenex.kit.common.presentation.component.button.iconButton
import com.gardenex.kit.common.presentation.component.resource.image.ImageDesc
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import com.gardenex.kit.media.R
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.speed.format.formatPlaybackSpeed
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.speed.state.AudiobookPlayerPlaybackSpeedIconUiState

@Composable
fun playbackSpeedIcon(
    state: AudiobookPlayerPlaybackSpeedIconUiState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    icon: ImageDesc? = null
) {
    // The box centres its content in a fixed 40dp square, so the icon button and the 40dp-wide
    // label take the same space and the layout does not shift when the speed changes.
    Box(
        modifier = modifier.size(40.dp),
        contentAlignment = Alignment.Center
    ) {
        // If the icon is supplied, then it's used by default.
        // But, in case that playback speed other than normal speed is selected, then the text has higher priority.
        if (icon != null && state.speed == AudiobookPlayerPlaybackSpeed.SPEED_NORMAL) {
            // The icon button is labelled with the same string resource that titles the speed
            // dialog.
            iconButton(
                icon = icon,
                onClick = onClick,
                contentColor = ExtendedMaterialTheme.colors.onBackground,
                label = StringDesc.ofResource(R.string.audiobook_player_playback_speed_dialog_title)
            )
        } else {
            // The interaction source is remembered so that the same instance survives
            // recomposition instead of being recreated on every pass.
            val interactionSource = remember { MutableInteractionSource() }

            // The label text comes from formatPlaybackSpeed using the current Android Context.
            // With a null icon, SPEED_NORMAL is also drawn here as text. The unbounded ripple lets
            // the press effect spread beyond the narrow text bounds.
            Text(
                text = state.speed.formatPlaybackSpeed(LocalContext.current),
                modifier = Modifier
                    .width(40.dp)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = ripple(bounded = false),
                        onClick = onClick
                    ),
                color = ExtendedMaterialTheme.colors.onBackground,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
        }
    }
}
