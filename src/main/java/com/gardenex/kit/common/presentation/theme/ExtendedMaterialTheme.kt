/*
 * Gives composables typed access to the extended theme values in the current composition, in the
 * way MaterialTheme exposes its own values. Each getter reads a static composition local, so it
 * throws that local's error when no ExtendedMaterialTheme encloses the caller.
 */
package com.gardenex.kit.common.presentation.theme

import androidx.compose.material.Shapes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import com.gardenex.kit.common.presentation.theme.branding.ExtendedColors
import com.gardenex.kit.common.presentation.theme.branding.ExtendedTypography
import com.gardenex.kit.common.presentation.theme.branding.Spacing

object ExtendedMaterialTheme {
    val colors: ExtendedColors
        @Composable
        @ReadOnlyComposable
        get() = LocalExtendedColors.current

    val typography: ExtendedTypography
        @Composable
        @ReadOnlyComposable
        get() = LocalExtendedTypography.current

    val spacing: Spacing
        @Composable
        @ReadOnlyComposable
        get() = LocalSpacing.current

    val shapes: Shapes
        @Composable
        @ReadOnlyComposable
        get() = LocalShapes.current
}
