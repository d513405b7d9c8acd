/*
 * Supplies the Material CheckboxColors for the kit's checkboxes, returning animated color State
 * for the box, checkmark and border of each ToggleableState. Each method picks a target color from
 * the state and animates toward it with a tween. Only the checkmark reads the shared
 * CheckboxDefaults.checkmarkColor. Box and border resolve to Color.Transparent in every state.
 */
package com.gardenex.kit.common.presentation.component.checkbox.color

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.material.CheckboxColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.state.ToggleableState

@Stable
internal class DefaultCheckboxColors : CheckboxColors {

    @Composable
    override fun boxColor(enabled: Boolean, state: ToggleableState): State<Color> {
        val target =
            when (state) {
                ToggleableState.On -> Color.Transparent
                ToggleableState.Indeterminate -> Color.Transparent
                ToggleableState.Off -> Color.Transparent
            }

        // The duration depends on the new state. Moving into On or Indeterminate takes 200 ms, and
        // moving into Off takes 400 ms, so On to Off fades over 400.
        val duration = if (state != ToggleableState.Off) 200 else 400

        // animateColorAsState keeps its animation across recompositions and returns State, so
        // callers read the current color frame by frame. The label names this animation in Compose
        // tooling.
        return animateColorAsState(
            targetValue = target,
            animationSpec = tween(durationMillis = duration),
            label = "boxColorAnimation",
        )
    }

    @Composable
    override fun checkmarkColor(state: ToggleableState): State<Color> {
        // On and Indeterminate show the checkmark color. Off fades the checkmark to transparent.
        val target =
            if (state != ToggleableState.Off) CheckboxDefaults.checkmarkColor
            else Color.Transparent

        val duration = if (state != ToggleableState.Off) 200 else 400

        return animateColorAsState(
            targetValue = target,
            animationSpec = tween(durationMillis = duration),
            label = "checkmarkColorAnimation",
        )
    }

    @Composable
    override fun borderColor(enabled: Boolean, state: ToggleableState): State<Color> {
        val target =
            when (state) {
                ToggleableState.On -> Color.Transparent
                ToggleableState.Indeterminate -> Color.Transparent
                ToggleableState.Off -> Color.Transparent
            }

        val duration = if (state != ToggleableState.Off) 200 else 400

        return animateColorAsState(
            targetValue = target,
            animationSpec = tween(durationMillis = duration),
            label = "borderColorAnimation",
        )
    }

    companion object
}
