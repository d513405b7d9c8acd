/*
 * Shows an extended floating action button with the print label and print icon, and passes clicks
 * straight to `onClick`. The caller's modifier gets small padding, and the button has a custom
 * elevation. A preview lambda renders the button with a no-op click over the theme background.
 */
package cz.o2.active.clean.presentation.web.compose.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExtendedFloatingActionButton
import androidx.compose.material.FloatingActionButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.gardenex.kit.common.presentation.component.resource.image.ImageDesc
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import cz.o2.active.R

/**
 * Floating action button to print the current page.
 */
@Composable
fun WebViewPrintButton(onClick: () -> Unit, modifier: Modifier) {
    // This local shadows the parameter, so the small padding is added after anything the caller's
    // modifier already sets.
    val modifier = modifier.padding(ExtendedMaterialTheme.spacing.small)
    // Elevation stays at 2dp when resting, hovered or focused, and rises to 4dp only while the
    // button is pressed.
    val elevation = FloatingActionButtonDefaults.elevation(
        defaultElevation = 2.dp,
        pressedElevation = 4.dp,
        hoveredElevation = 2.dp,
        focusedElevation = 2.dp
    )
    // The icon's content description reuses the label string, so screen readers announce the same
    // text that is shown on the button.
    ExtendedFloatingActionButton(
        text = {
            Text(
                text = StringDesc.ofResource(R.string.action_print).resolveComposable(),
            )
        },
        icon = {
            Icon(
                painter = ImageDesc.fromResource(R.drawable.ic_print).resolvePainter(),
                contentDescription = StringDesc.ofResource(R.string.action_print).resolveComposable()
            )
        },
        onClick = onClick,
        modifier = modifier,
        elevation = elevation
    )
}

/**
 * Preview with an empty click handler, so tapping the button does nothing.
 */
internal val WebViewPrintButtonPreview: @Composable () -> Unit = {
    WebViewPrintButton(
        onClick = { },
        modifier = Modifier.background(
            color = ExtendedMaterialTheme.colors.background,
            shape = RectangleShape
        )
    )
}
