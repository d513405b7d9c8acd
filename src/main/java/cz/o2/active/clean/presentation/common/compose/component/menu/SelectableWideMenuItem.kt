/*
 * Renders a full-width Material list row whose tap handling, trailing icon and title opacity all
 * follow a nullable SelectableWideMenuItemUiState. The state is read in three places: when the
 * click modifier is built, when the trailing slot is chosen, and when the title alpha is picked. A
 * null state behaves like Enabled: the row is clickable, has no trailing icon and shows the title
 * at full alpha. Only Selected adds the icon, and only Disabled drops the click and dims the text.
 */
package cz.o2.active.clean.presentation.common.compose.component.menu

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.material.ContentAlpha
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
 * Wide selectable menu item with trailing checked icon.
 *
 * [description] is currently not displayed.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SelectableWideMenuItem(
    title: StringDesc,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    uiState: SelectableWideMenuItemUiState?,
    description: StringDesc? = null,
) {
    // The local val shadows the parameter, so later code sees the extended chain. Caller modifiers
    // come first, then the surface background, then click handling. Click handling is attached for
    // every state except Disabled, so null, Enabled and Selected all call onClick when tapped.
    val modifier = modifier
        .background(ExtendedMaterialTheme.colors.surface, RectangleShape)
        .then(
            if (uiState !is SelectableWideMenuItemUiState.Disabled) Modifier.clickable(onClick = onClick)
            else Modifier
        )

    // For every state except Selected, including null, trailing is null, so ListItem shows no
    // trailing content. The title color copies the body1 color with ContentAlpha.disabled for
    // Disabled and ContentAlpha.high for every other state.
    ListItem(
        modifier = modifier,
        trailing = when (uiState) {
            is SelectableWideMenuItemUiState.Selected -> {
                {
                    // The icon is decorative. With a null contentDescription, accessibility
                    // services skip it, and it is tinted with the theme primary color.
                    Icon(
                        painter = ImageDesc.fromResource(2131231119).resolvePainter(),
                        contentDescription = null,
                        tint = ExtendedMaterialTheme.colors.primary
                    )
                }
            }
            else -> null
        },
        text = {
            Text(
                text = title.resolveComposable(),
                style = ExtendedMaterialTheme.typography.body1,
                color = ExtendedMaterialTheme.typography.body1.color.copy(
                    alpha = if (uiState is SelectableWideMenuItemUiState.Disabled) ContentAlpha.disabled
                    else ContentAlpha.high
                )
            )
        })
}
