package com.gardenex.kit.media.presentation.audiobook.compose.player.component.timer

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.gardenex.kit.common.presentation.component.button.iconButton
import com.gardenex.kit.common.presentation.component.resource.image.ImageDesc
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import com.gardenex.kit.common.presentation.theme.ExtendedTheme
import com.gardenex.kit.media.R
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.timer.state.AudiobookPlayerSleepTimerIconUiState

/**
 * A composable icon button that displays the current sleep timer state and reacts to clicks.
 *
 * This component shows a sleep timer icon with optional text displaying the remaining time
 * when active.
 *
 * **Component behavior:**
 * - When disabled: Shows the sleep timer icon only, or "0" and the minutes unit if [disabledIcon] is null
 * - When enabled: Shows the remaining time and the remaining unit (e.g., "15" and "min")
 *
 * @param modifier The [Modifier] to be applied to the icon button.
 * @param state The [AudiobookPlayerSleepTimerIconUiState] representing the current sleep timer state.
 * @param onClick Callback when the icon is clicked.
 * @param disabledIcon The [ImageDesc] for the icon when the sleep timer is disabled. Set to null to hide the icon.
 */
@Composable
public fun AudiobookPlayerSleepTimerIcon(
    state: AudiobookPlayerSleepTimerIconUiState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    disabledIcon: ImageDesc? = ImageDesc.fromResource(R.drawable.audiobook_player_icon_sleep_timer),
) {
    // Read once so the text and the icon tint share the same theme color.
    val textColor = ExtendedMaterialTheme.colors.onBackground
    
    Box(
        modifier = modifier.size(40.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The text branch runs while the timer is active, and also when disabled with a null icon,
        // so a null disabledIcon shows "0" with the minutes unit, not an empty box.
        if (disabledIcon == null || state is AudiobookPlayerSleepTimerIconUiState.Enabled) {
            // Remembered so the ripple's interaction state survives recomposition, and created
            // only while this branch is shown.
            val interactionSource = remember { MutableInteractionSource() }
            
            val contentModifier = Modifier
                .size(40.dp)
                .clickable(
                    onClick = onClick,
                    interactionSource = interactionSource,
                    indication = ripple(),
                )

            val text = when (state) {
                is AudiobookPlayerSleepTimerIconUiState.Enabled -> state.time.resolveComposable()
                // Disabled falls back to "0" so the text layout matches an active timer.
                AudiobookPlayerSleepTimerIconUiState.Disabled -> "0"
            }

            val unit = when (state) {
                is AudiobookPlayerSleepTimerIconUiState.Enabled -> state.unit.resolveComposable()
                AudiobookPlayerSleepTimerIconUiState.Disabled -> {
                    StringDesc.ofResource(R.string.audiobook_player_timer_unit_minutes).resolveComposable()
                }
            }

            Text(
                text = buildAnnotatedString {
                    append(text)
                    // The unit is drawn at 0.6 of the 14 sp base, about 8.4 sp, so the number
                    // stays dominant.
                    withStyle(style = SpanStyle(fontSize = 0.6.em)) {
                        append(unit)
                    }
                },
                color = textColor,
                fontWeight = FontWeight.Bold,
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                modifier = contentModifier,
            )
        } else {
            // Reached only when the timer is disabled and an icon is given. Only this branch sets
            // a content description.
            iconButton(
                icon = disabledIcon,
                onClick = onClick,
                label = StringDesc.ofResource(R.string.audiobook_player_timer),
                contentColor = textColor,
            )
        }
    }
}

/**
 * Previews the disabled state with the default icon.
 */
@Preview
@Composable
private fun AudiobookPlayerSleepTimerIconPreview() {
    ExtendedTheme {
        AudiobookPlayerSleepTimerIcon(
            modifier = Modifier
                .background(ExtendedMaterialTheme.colors.background, RectangleShape),
            state = AudiobookPlayerSleepTimerIconUiState.Disabled,
            onClick = {},
        )
    }
}
