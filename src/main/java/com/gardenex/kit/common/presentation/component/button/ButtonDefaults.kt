/*
 * Wraps Material's button defaults, putting in the theme's buttonPrimary and onButtonPrimary
 * colors and passing elevation through unchanged.
 */
package com.gardenex.kit.common.presentation.component.button

import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonElevation
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme

object ButtonDefaults {
    /**
     * Material's ButtonDefaults is named in full below because this object's own name hides it
     * inside this body.
     */
    @Composable
    fun buttonColors(
        backgroundColor: Color = ExtendedMaterialTheme.colors.buttonPrimary,
        contentColor: Color = ExtendedMaterialTheme.colors.onButtonPrimary
    ): ButtonColors =
        androidx.compose.material.ButtonDefaults.buttonColors(backgroundColor, contentColor)

    @Composable
    fun elevation(): ButtonElevation =
        androidx.compose.material.ButtonDefaults.elevation()
}
