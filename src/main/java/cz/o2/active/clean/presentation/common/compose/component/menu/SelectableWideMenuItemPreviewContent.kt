/*
 * Holds a composable lambda that renders SelectableWideMenuItem with a sample string resource and
 * a no-op click, shown on the theme background.
 */
package cz.o2.active.clean.presentation.common.compose.component.menu

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme

/**
 * With uiState null, the item renders as enabled and unselected. This background sits beneath the
 * item's own surface background, which covers the same rectangle.
 */
internal val SelectableWideMenuItemPreviewContent: @Composable () -> Unit = {
    SelectableWideMenuItem(
        modifier = Modifier
            .background(color = ExtendedMaterialTheme.colors.background, shape = RectangleShape),
        title = StringDesc.ofResource(2132083288),
        onClick = {},
        uiState = null)
}
