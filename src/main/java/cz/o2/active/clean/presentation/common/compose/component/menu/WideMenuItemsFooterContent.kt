/*
 * Holds a composable lambda that renders WideMenuItemsFooter with a sample string resource on the
 * theme background.
 */
package cz.o2.active.clean.presentation.common.compose.component.menu

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme

/**
 * The background comes before the footer's padding in the chain, so it fills the padded area as
 * well as the text.
 */
internal val WideMenuItemsFooterContent: @Composable () -> Unit = {
    WideMenuItemsFooter(
        modifier = Modifier
            .background(color = ExtendedMaterialTheme.colors.background, shape = RectangleShape),
        text = StringDesc.ofResource(2132083277)
    )
}
