/*
 * Draws a volume control as one row: a faint minimum-volume icon, a slider that takes the
 * remaining width, and a faint maximum-volume icon. The public composable only lays out the row
 * and passes the ui state and callback to the private VolumeSlider. VolumeSlider keeps its own int
 * and float copies of the volume and copies state.volume into them whenever the two differ. It
 * sends slider moves through an AudiobookLambdaGroup built from the callback and both copies, and
 * takes its range and step count from state.maxVolume.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.player.component.volume

import com.gardenex.kit.media.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.gardenex.audiobooks.player.data.manager.AudiobookLambdaGroup
import com.gardenex.kit.common.presentation.component.resource.image.ImageDesc
import com.gardenex.kit.common.presentation.component.slider.Slider
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.volume.state.AudiobookPlayerVolumeSliderUiState

import kotlin.math.abs

@Composable
fun AudiobookPlayerVolumeSlider(
    state: AudiobookPlayerVolumeSliderUiState,
    onVolumeChange: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {

        Icon(
            painter = ImageDesc.fromResource(R.drawable.ic_volume_min).resolvePainter(),
            contentDescription = null,
            modifier = Modifier
                .size(20.dp),
            tint = ExtendedMaterialTheme.colors.onBackground.copy(alpha = 0.25f)
        )

        // weight(1f) lets the slider fill the width the two 20.dp icons leave, less 10.dp of
        // padding on each side.
        VolumeSlider(
            state = state,
            onVolumeChange = onVolumeChange,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 10.dp)
        )

        Icon(
            painter = ImageDesc.fromResource(R.drawable.ic_volume_max).resolvePainter(),
            contentDescription = null,
            modifier = Modifier
                .size(20.dp),
            tint = ExtendedMaterialTheme.colors.onBackground.copy(alpha = 0.25f)
        )
    }
}

@Composable
private fun VolumeSlider(
    state: AudiobookPlayerVolumeSliderUiState,
    onVolumeChange: (Int) -> Unit,
    modifier: Modifier
) {
    // Both copies are remembered without keys, so they hold the first volume for as long as this
    // composable stays in composition; only the check below brings later values in.
    val volumeInt = remember { mutableIntStateOf(state.volume) }
    val volumeFloat = remember { mutableFloatStateOf(state.volume.toFloat()) }

    // Resync the local slider state when the volume changes from outside
    if (state.volume != volumeInt.intValue) {
        volumeInt.intValue = state.volume
        volumeFloat.floatValue = state.volume.toFloat()
    }

    Slider(
        value = volumeFloat.floatValue,
        onValueChange = remember(onVolumeChange) {
            // Rebuilt only when onVolumeChange changes identity, so a caller that passes a new
            // lambda on each recomposition gets a new handler each time; the int and float states
            // it receives are the same remembered objects.
            val handler = AudiobookLambdaGroup(2, onVolumeChange, volumeFloat, volumeInt)
            val onValueChange: (Float) -> Unit = { value -> handler(value) }
            onValueChange
        },

        enabled = true,

        valueRange = 0.0f..state.maxVolume.toFloat(),
        steps = abs(state.maxVolume - 1),

        onValueChangeFinished = null,
        interactionSource = null,

        trackHeight = 2.dp,
        thumbRadius = 6.dp,
        thumbElevation = 16.dp,

        colors = SliderDefaults.colors(
            inactiveTrackColor = ExtendedMaterialTheme.colors.secondary.copy(alpha = 0.25f),
            activeTickColor = Color.Transparent,
            inactiveTickColor = Color.Transparent
        ),

        modifier = modifier
    )
}
