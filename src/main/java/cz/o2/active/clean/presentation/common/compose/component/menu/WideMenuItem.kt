/*
 * Renders a full-width Material list row with a title and a fixed trailing icon. The row always
 * reacts to taps. Unlike SelectableWideMenuItem it takes no state, so it cannot be disabled or
 * marked selected, and its icon and text colors never change.
 */
package cz.o2.active.clean.presentation.common.compose.component.menu

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ListItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.gardenex.kit.common.presentation.component.resource.image.ImageDesc
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme

/**
 * Wide menu item.
 *
 * [description] is currently not displayed.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun WideMenuItem(
    title: StringDesc,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    description: StringDesc? = null,
) {
    // Caller modifiers come first, then the surface background, then the click handler. Because
    // the handler wraps the whole row, a tap on the title or the icon calls onClick.
    val modifier = modifier
        .background(ExtendedMaterialTheme.colors.surface, RectangleShape)
        .clickable(onClick = onClick)

    // The trailing icon has a null contentDescription and an onBackground tint. The title uses the
    // body1 style's own color with no alpha change.
    ListItem(
        modifier = modifier,
        trailing = {
            Icon(
                painter = ImageDesc.fromResource(2131231126).resolvePainter(),
                contentDescription = null,
                tint = ExtendedMaterialTheme.colors.onBackground
            )
        },
        text = {
            Text(
                text = title.resolveComposable(),
                style = ExtendedMaterialTheme.typography.body1
            )
        }
    )
}
