/*
 * Draws a clickable text label from a StringDesc, which is resolved during composition and can be
 * uppercased. The label is shown in a plain Text whose modifier chain adds the shape, the click
 * handling and the padding. By default the style, shape and padding come from
 * ExtendedMaterialTheme typography, shapes and spacing.
 */
package com.gardenex.kit.common.presentation.component.button

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme

/**
 * Extended version of Material TextButton.
 *
 * It differs from the primary version in that you can set whether the text inside is auto uppercase
 * or not.
 */
@Composable
fun textButton(
    text: StringDesc,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = ExtendedMaterialTheme.typography.button,
    shape: Shape = ExtendedMaterialTheme.shapes.small,
    contentPadding: PaddingValues = PaddingValues(ExtendedMaterialTheme.spacing.small),
    enabled: Boolean = true,
    autoUppercase: Boolean = false
) {
    // Kotlin's uppercase() does not depend on the locale, so "Save" is shown as "SAVE".
    val label = if (autoUppercase) text.resolveComposable().uppercase()
    else text.resolveComposable()

    // The order of the modifiers matters. Clipping before clickable keeps the ripple inside the
    // shape. Padding after clickable puts the padded area inside the touch target. The caller's
    // modifier is applied outside both.
    Text(
        text = label,
        modifier = modifier
            .clip(shape)
            .clickable(
                enabled = enabled,
                onClick = onClick
            )
            .padding(contentPadding),
        style = textStyle
    )
}
