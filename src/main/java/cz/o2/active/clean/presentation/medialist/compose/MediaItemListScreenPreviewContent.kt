/*
 * Holds a composable lambda, visible only inside this module, that draws the media list screen
 * over the theme's background color with an action handler that ignores every action.
 */
package cz.o2.active.clean.presentation.medialist.compose

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme

internal val MediaItemListScreenPreviewContent: @Composable () -> Unit = {
    MediaItemListScreen(
        modifier = Modifier.background(shape = RectangleShape, color = ExtendedMaterialTheme.colors.background),
        state = TODO(),
        onAction = {},
    )
}
