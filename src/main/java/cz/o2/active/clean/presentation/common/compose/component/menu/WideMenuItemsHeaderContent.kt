/*
 * Holds a composable lambda that calls WideMenuItemsHeader with a sample string resource as desc,
 * shown on the theme background.
 */
package cz.o2.active.clean.presentation.common.compose.component.menu

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme

/**
 * Only modifier and desc are passed, so any other header parameter must keep its default value.
 */
internal val WideMenuItemsHeaderContent: @Composable () -> Unit = {
    WideMenuItemsHeader(
        modifier = Modifier
            .background(color = ExtendedMaterialTheme.colors.background, shape = RectangleShape),
        desc = StringDesc.ofResource(2132083288),
    )
}
