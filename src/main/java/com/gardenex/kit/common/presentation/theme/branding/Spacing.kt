/*
 * Bundles six named Dp spacing values into one immutable value that Compose can treat as stable.
 */
package com.gardenex.kit.common.presentation.theme.branding

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp

@Immutable
data class Spacing(
    val extraSmall: Dp,
    val small: Dp,
    val mediumSmall: Dp,
    val medium: Dp,
    val mediumLarge: Dp,
    val large: Dp,
)
