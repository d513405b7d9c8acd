/*
 * Pairs a WindowType with the measured dp size and exposes the type's two axes as booleans.
 */
package com.gardenex.kit.common.presentation.configuration.model

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class WindowSizeClass(
    val type: WindowType,
    val width: Dp = 0.dp,
    val height: Dp = 0.dp,
) {
    /**
     * This `when` is exhaustive over the sealed objects, so a new WindowType will not compile here
     * until it is mapped.
     */
    val isLandscape: Boolean
        get() = when (type) {
            WindowType.Portrait.Small,
            WindowType.Portrait.Large,
            -> false
            WindowType.Landscape.Small,
            WindowType.Landscape.Large,
            -> true
        }

    val isLarge: Boolean
        get() = when (type) {
            WindowType.Portrait.Small,
            WindowType.Landscape.Small,
            -> false
            WindowType.Portrait.Large,
            WindowType.Landscape.Large,
            -> true
        }
}
