/*
 * Smooths changes to a determinate progress value by feeding an animated float, rather than the
 * raw value, into Material's circular indicator.
 */
package com.gardenex.kit.common.presentation.component.progress

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.Dp
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme

/**
 * Determinate circular progress whose value moves to each new [progress] (0 to 1) over
 * [animationDuration] milliseconds.
 */
@Composable
fun AnimatedDeterminateCircularProgressIndicator(
    progress: Float,
    modifier: Modifier = Modifier,
    color: Color = ExtendedMaterialTheme.colors.primary,
    trackColor: Color = Color.Transparent,
    animationDuration: Int = 300,
    strokeWidth: Dp = ProgressIndicatorDefaults.StrokeWidth,
    strokeCap: StrokeCap = StrokeCap.Butt,
) {
    // The animated value is kept across recompositions. When progress changes, the animation heads
    // from the value currently shown toward the new target. With the default of 300 ms, a change
    // from 0.2 to 0.8 passes through the values between them over about 300 ms.
    val animatedProgress by animateFloatAsState(
        targetValue = progress,
        animationSpec = tween(durationMillis = animationDuration),
        label = "progressAnimation",
    )
    // trackColor is passed as backgroundColor, so the default transparent track draws only the
    // progress arc.
    CircularProgressIndicator(
        progress = animatedProgress,
        modifier = modifier,
        color = color,
        strokeWidth = strokeWidth,
        backgroundColor = trackColor,
        strokeCap = strokeCap,
    )
}
