/*
 * Text button that wraps Material's Button. It takes its default minimum size, padding and letter
 * case from LocalButtons, and its shape, colors and typography from the theme. The StringDesc
 * label is resolved during composition inside the button's content.
 */
package com.gardenex.kit.common.presentation.component.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonElevation
import androidx.compose.material.Text
import androidx.compose.material.Button as MaterialButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import com.gardenex.kit.common.presentation.theme.LocalButtons
import java.util.Locale

/**
 * Defaults read LocalButtons.current at each composition, so a newly provided value changes every
 * button that leaves them unset. remember keeps one interaction source across recompositions.
 */
@Composable
fun Button(
    description: StringDesc,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation? = ButtonDefaults.elevation(),
    shape: Shape = ExtendedMaterialTheme.shapes.small,
    border: BorderStroke? = null,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    minWidth: Dp = LocalButtons.current.minWidth,
    minHeight: Dp = LocalButtons.current.minHeight,
    contentPadding: PaddingValues = PaddingValues(
        horizontal = LocalButtons.current.horizontalPadding,
        vertical = LocalButtons.current.verticalPadding
    )
) {
    // Only minimums are set through sizeIn, so the button can grow with long text but never
    // shrinks below minWidth by minHeight.
    MaterialButton(
        onClick = onClick,
        modifier = modifier.sizeIn(minWidth, minHeight),
        enabled = enabled,
        interactionSource = interactionSource,
        elevation = elevation,
        shape = shape,
        border = border,
        colors = colors,
        contentPadding = contentPadding
    ) {
        // Locale.ROOT makes the upper-casing ignore the device locale, so a label is cased the
        // same way on every device.
        val text = if (LocalButtons.current.uppercase) {
            description.resolveComposable().uppercase(Locale.ROOT)
        } else {
            description.resolveComposable()
        }
        Text(text, style = ExtendedMaterialTheme.typography.button)
    }
}
