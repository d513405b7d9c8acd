package com.gardenex.kit.common.presentation.theme.branding

import androidx.compose.material.Colors
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

// ////////////////////////////////////////////////////////////////////////////
// //// COLORS
// ////////////////////////////////////////////////////////////////////////////

/**
 * Grouping class for all available application extended colors, a superset of the Material
 * [Colors].
 */
@Immutable
data class ExtendedColors constructor(
    val primary: Color,
    val primaryVariant: Color,
    val onPrimary: Color,
    val secondary: Color,
    val secondaryVariant: Color,
    val onSecondary: Color,
    val background: Color,
    val onBackground: Color,
    val backgroundSecondary: Color,
    val onBackgroundSecondary: Color,
    val backgroundTertiary: Color,
    val onBackgroundTertiary: Color,
    val surface: Color,
    val onSurface: Color,
    val shapeBackground: Color,
    val onShapeBackground: Color,
    val buttonPrimary: Color,
    val onButtonPrimary: Color,
    val buttonSecondary: Color,
    val onButtonSecondary: Color,
    val success: Color,
    val outline: Color,
    val hyperlink: Color,
    val error: Color,
    val onError: Color,
    val isLight: Boolean
) {
    /**
     * Converts this [ExtendedColors] to Material [Colors].
     */
    val materialColors: Colors = Colors(
        primary = primary,
        primaryVariant = primaryVariant,
        secondary = secondary,
        secondaryVariant = secondaryVariant,
        background = background,
        surface = surface,
        error = error,
        onPrimary = onPrimary,
        onSecondary = onSecondary,
        onBackground = onBackground,
        onSurface = onSurface,
        onError = onError,
        isLight = isLight
    )
}
