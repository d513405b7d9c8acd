/*
 * Draws the tappable card icon that comes before the price in an order header. Its end padding
 * separates it from the price text, and a string resource gives it an accessibility label. The
 * click goes unchanged to the caller's callback.
 */
package cz.o2.active.clean.presentation.account.orders.compose.component.item

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.gardenex.kit.common.presentation.component.button.iconButton
import com.gardenex.kit.common.presentation.component.provider.MinimumTouchTargetEnforcementProvider
import com.gardenex.kit.common.presentation.component.resource.image.ImageDesc
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import cz.o2.active.R

/**
 * Shared composable, order of rendering:
 * 1- [renderPriceIcon]
 * 2- [renderPriceText]
 *
 * Renders price icon that has onClick.
 */
@Composable
internal fun renderPriceIcon(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Enforcement is set to false, so the icon button is not enlarged to a minimum touch target
    // size and keeps the header row compact.
    MinimumTouchTargetEnforcementProvider(false) {
        // Card button
        iconButton(
            icon = ImageDesc.fromResource(R.drawable.ic_card),
            onClick = onClick,
            modifier = modifier.padding(end = ExtendedMaterialTheme.spacing.mediumSmall),
            contentColor = ExtendedMaterialTheme.colors.onBackground,
            label = StringDesc.ofResource(R.string.my_orders_accessibility_card),
        )
    }
}
