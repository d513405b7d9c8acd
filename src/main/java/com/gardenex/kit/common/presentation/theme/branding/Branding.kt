package com.gardenex.kit.common.presentation.theme.branding

import androidx.compose.material.Shapes

// ////////////////////////////////////////////////////////////////////////////
// //// BRANDING
// ////////////////////////////////////////////////////////////////////////////

/**
 * Grouping class for all branding aspects of the application.
 */
data class Branding constructor(
    val colors: ExtendedColors,
    val typography: ExtendedTypography,
    val spacing: Spacing,
    val borders: Borders,
    val shapes: Shapes,
    val buttons: Buttons
)
