package com.gardenex.kit.common.presentation.component.checkbox.color

import androidx.compose.ui.graphics.Color

/**
 * Checkbox defaults shared by the kit's checkbox colors.
 */
object CheckboxDefaults {
    val checkmarkColor = Color.LightGray
}
