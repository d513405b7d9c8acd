package cz.o2.active.clean.presentation.account.orders.compose.component.item

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme

/**
 * Shared composable, order of rendering:
 * 1- [renderPriceIcon]
 * 2- [renderPriceText]
 *
 * Renders price text.
 */
@Composable
internal fun renderPriceText(
    desc: StringDesc,
    modifier: Modifier = Modifier,
) {
    // Price
    Text(
        text = desc.resolveComposable(),
        modifier = modifier,
        color = ExtendedMaterialTheme.colors.onBackground,
        maxLines = 1,
        style = ExtendedMaterialTheme.typography.h6,
    )
}
