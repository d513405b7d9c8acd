/*
 * Wraps Material IconButton so that it draws one Icon, painted from an ImageDesc and tinted with a
 * color the caller chooses. Click handling, enabled state and interaction source go straight to
 * IconButton. The optional label becomes the icon's content description. By default the tint is
 * the ambient content color combined with the ambient content alpha.
 */
package com.gardenex.kit.common.presentation.component.button

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.gardenex.kit.common.presentation.component.resource.image.ImageDesc
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc

/**
 * Extended version of Material IconButton.
 *
 * It differs from primary version in that it also contains optional label and it has modifiable
 * content color.
 */
@Composable
fun iconButton(
    icon: ImageDesc,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    iconModifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: StringDesc? = null,
    contentColor: Color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    // Material IconButton owns the click target and the ripple, and it receives the enabled flag
    // and the interaction source unchanged.
    IconButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        interactionSource = interactionSource
    ) {
        // The tint is always contentColor. A null label gives a null content description, so
        // accessibility services get no text for the icon.
        Icon(
            painter = icon.resolvePainter(),
            contentDescription = label?.resolveComposable(),
            modifier = iconModifier,
            tint = contentColor
        )
    }
}
