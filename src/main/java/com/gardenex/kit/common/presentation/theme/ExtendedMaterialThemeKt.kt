/*
 * Defines composition locals for each part of the branding and a composable that provides all of
 * them from one Branding. The same composable nests a MaterialTheme configured from that branding,
 * so Material and extended lookups agree. None of the locals has a default, so reading one without
 * a provider throws its error. ExtendedTheme applies the same setup with the default branding.
 */
@file:JvmName("ExtendedMaterialThemeKt")

package com.gardenex.kit.common.presentation.theme

import com.gardenex.kit.common.presentation.theme.branding.defaultBranding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import com.gardenex.kit.common.presentation.theme.branding.Borders
import com.gardenex.kit.common.presentation.theme.branding.Branding
import com.gardenex.kit.common.presentation.theme.branding.Buttons
import com.gardenex.kit.common.presentation.theme.branding.ExtendedColors
import com.gardenex.kit.common.presentation.theme.branding.ExtendedTypography
import com.gardenex.kit.common.presentation.theme.branding.Spacing

/**
 * With static locals, a new provided value recomposes the whole content subtree instead of only
 * the places that read it, which suits values that rarely change.
 */
val LocalExtendedColors = staticCompositionLocalOf<ExtendedColors> { error("No colors provided") }
val LocalExtendedTypography = staticCompositionLocalOf<ExtendedTypography> { error("No extended typography provided") }
val LocalBorders = staticCompositionLocalOf<Borders> { error("No borders provided") }
val LocalSpacing = staticCompositionLocalOf<Spacing> { error("No spacing provided") }
val LocalShapes = staticCompositionLocalOf<Shapes> { error("No shapes provided") }
val LocalButtons = staticCompositionLocalOf<Buttons> { error("No buttons provided") }

@Composable
fun ExtendedMaterialTheme(
    branding: Branding,
    content: @Composable () -> Unit
) {
    // The extended locals are provided around MaterialTheme, so the content sees both sets of
    // values.
    CompositionLocalProvider(
        LocalExtendedColors provides branding.colors,
        LocalExtendedTypography provides branding.typography,
        LocalBorders provides branding.borders,
        LocalSpacing provides branding.spacing,
        LocalShapes provides branding.shapes,
        LocalButtons provides branding.buttons,
    ) {
        // Material colors and typography come from the branding's material fields, and the shapes
        // object is shared by Material and LocalShapes.
        MaterialTheme(
            colors = branding.colors.materialColors,
            typography = branding.typography.materialTypography,
            shapes = branding.shapes,
            content = content
        )
    }
}

/**
 * [ExtendedMaterialTheme] with the default branding, as used by the previews.
 */
@Composable
fun ExtendedTheme(content: @Composable () -> Unit) {
    ExtendedMaterialTheme(branding = defaultBranding, content = content)
}
