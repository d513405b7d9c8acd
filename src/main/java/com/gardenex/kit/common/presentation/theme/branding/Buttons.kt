package com.gardenex.kit.common.presentation.theme.branding

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// ////////////////////////////////////////////////////////////////////////////
// //// BUTTONS
// ////////////////////////////////////////////////////////////////////////////

/**
 * Grouping class for button sizes.
 */
@Immutable
data class Buttons(

    /**
     * The minimum button width.
     */
    val minWidth: Dp = 64.dp,

    /**
     * The minimum button height.
     */
    val minHeight: Dp = 36.dp,

    /**
     * Default button vertical padding.
     */
    val verticalPadding: Dp = 8.dp,
    val horizontalPadding: Dp = 16.dp,
    val uppercase: Boolean = false
)
