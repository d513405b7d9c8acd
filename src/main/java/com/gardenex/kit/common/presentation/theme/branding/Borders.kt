package com.gardenex.kit.common.presentation.theme.branding

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Immutable

// ////////////////////////////////////////////////////////////////////////////
// //// BORDERS
// ////////////////////////////////////////////////////////////////////////////

/**
 * Grouping class for border strokes.
 */
@Immutable
data class Borders(

    /**
     * [BorderStroke] for dialog border.
     */
    val dialog: BorderStroke?
)
