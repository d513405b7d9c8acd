/*
 * Renders the heading for a group of wide menu items. It resolves a StringDesc and draws it with
 * the theme's subtitle1 typography and spacing.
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
 * Header text shown above a group of wide menu items.
 */
@Composable
fun WideMenuItemsHeader(desc: StringDesc, modifier: Modifier = Modifier) {
    // subtitle1 is read once, so both the style and its color come from it; only the color's alpha
    // is replaced, with ContentAlpha.high.
    val style = ExtendedMaterialTheme.typography.subtitle1

    // The caller's modifier comes first and the padding is appended after it. Large horizontal and
    // medium vertical padding therefore sit inside any size or background the caller sets.
    Text(
        text = desc.resolveComposable(),
        modifier = modifier.padding(
            horizontal = ExtendedMaterialTheme.spacing.large,
            vertical = ExtendedMaterialTheme.spacing.medium
        ),
        color = style.color.copy(alpha = ContentAlpha.high),
        style = style
    )
}
