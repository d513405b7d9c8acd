/*
 * Draws a text button styled as a hyperlink by delegating to the kit's textButton with the theme's
 * hyperlink typography. Its defaults supply small theme spacing as padding and a no-op click
 * handler, so callers usually pass only text and onClick.
 */
package cz.o2.active.clean.presentation.common.compose.component.hyperlink

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.gardenex.kit.common.presentation.component.button.textButton
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme

@Composable
fun HyperlinkTextButton(
    text: StringDesc,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    contentPadding: PaddingValues = PaddingValues(all = ExtendedMaterialTheme.spacing.small),
) =
    textButton(
        text = text,
        modifier = modifier,
        onClick = onClick,
        textStyle = ExtendedMaterialTheme.typography.hyperlink,
        contentPadding = contentPadding,
    )
