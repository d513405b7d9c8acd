package com.gardenex.kit.common.presentation.theme.branding

import androidx.compose.material.Colors
import androidx.compose.material.Typography
import androidx.compose.material.lightColors

/**
 * The default branding colors for Material Design.
 */
val brandingColors: Colors = lightColors()

/**
 * The default branding typography for Material Design.
 */
val brandingTypography = Typography()
