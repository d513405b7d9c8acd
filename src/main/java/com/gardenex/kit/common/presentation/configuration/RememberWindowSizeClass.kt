/*
 * Derives a WindowSizeClass for the current window from the configuration's orientation and the
 * activity's measured window bounds. Previews and contexts without an activity get fixed small
 * types with zero width and height. Otherwise the pixel bounds are converted to dp, and the side
 * that matters for the orientation is compared with 720dp.
 */
package com.gardenex.kit.common.presentation.configuration

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.toComposeRect
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp
import androidx.window.layout.WindowMetricsCalculator
import com.gardenex.kit.common.extension.findActivity
import com.gardenex.kit.common.presentation.configuration.model.WindowSizeClass
import com.gardenex.kit.common.presentation.configuration.model.WindowType

@Composable
fun rememberWindowSizeClass(): WindowSizeClass {
    val configuration = LocalConfiguration.current
    // In inspection mode no window is measured, so orientation alone picks the small type and
    // width and height keep their 0.dp defaults.
    if (LocalInspectionMode.current) {
        return WindowSizeClass(
            type = if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                WindowType.Landscape.Small
            } else {
                WindowType.Portrait.Small
            }
        )
    }

    // When no activity is found, the result is always portrait small, whatever the orientation.
    val androidActivity = LocalContext.current.findActivity() ?: return WindowSizeClass(
        type = WindowType.Portrait.Small,
    )

    // Keying on the configuration recomputes the metrics after a rotation or resize and reuses
    // them across other recompositions.
    val computedWindowMetrics = remember(configuration) {
        WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(androidActivity)
    }
    // The bounds are in pixels, and the density converts them to dp: 1440px at density 3 becomes
    // 480dp.
    val computedWindowSize = with(LocalDensity.current) {
        computedWindowMetrics.bounds.toComposeRect().size.toDpSize()
    }
    // The window counts as large once its shorter side reaches 720dp
    val windowType = if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        // Landscape tests the height: 800dp gives Landscape.Large and 411dp gives Landscape.Small.
        require(computedWindowSize.height >= 0.dp) { "Dp value cannot be negative" }
        if (computedWindowSize.height < 720.dp) WindowType.Landscape.Small else WindowType.Landscape.Large
    } else {
        require(computedWindowSize.width >= 0.dp) { "Dp value cannot be negative" }
        if (computedWindowSize.width < 720.dp) WindowType.Portrait.Small else WindowType.Portrait.Large
    }

    return WindowSizeClass(
        type = windowType,
        width = computedWindowSize.width,
        height = computedWindowSize.height,
    )
}
