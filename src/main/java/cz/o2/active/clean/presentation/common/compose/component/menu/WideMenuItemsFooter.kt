/*
 * Renders a single caption-styled text meant to close a group of wide menu items. The text is
 * padded on every side by the theme's medium spacing and drawn at medium alpha.
 */
package cz.o2.active.clean.presentation.common.compose.component.menu

import androidx.compose.foundation.layout.padding
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme

/**
 * Wide menu items footer.
 */
@Composable
fun WideMenuItemsFooter(
    text: StringDesc,
    modifier: Modifier = Modifier,
) {
    // The padding is added after the caller modifiers, so a background passed in by the caller
    // covers the padded area too. The alpha is applied to the caption style's color.
    Text(
        text = text.resolveComposable(),
        modifier = modifier.padding(ExtendedMaterialTheme.spacing.medium),
        style = ExtendedMaterialTheme.typography.caption,
        color = ExtendedMaterialTheme.typography.caption.color.copy(alpha = ContentAlpha.medium)
    )
}
