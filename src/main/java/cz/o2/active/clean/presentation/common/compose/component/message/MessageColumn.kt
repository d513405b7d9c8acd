/*
 * Draws a message as a vertical stack on a surface-colored, medium-shaped background: an optional
 * bold title, then the body text. Both texts use body1 typography. Their color alpha comes from
 * LocalContentAlpha, which is pinned to ContentAlpha.high around them, so both render at high
 * emphasis whatever alpha the surrounding content provides.
 */
package cz.o2.active.clean.presentation.common.compose.component.message

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.font.FontWeight

import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme

/**
 * Column showing an optional title above a message text.
 */
@Composable
fun MessageColumn(
    text: StringDesc,
    modifier: Modifier,
    title: StringDesc? = null,
) {
    // The background is applied before the padding, so the surface shape covers the padded area.
    // The texts are inset by medium horizontal and small vertical spacing inside it.
    Column(
        modifier = modifier
            .background(ExtendedMaterialTheme.colors.surface, ExtendedMaterialTheme.shapes.medium)
            .padding(
                horizontal = ExtendedMaterialTheme.spacing.medium,
                vertical = ExtendedMaterialTheme.spacing.small
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Show title if available
        CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high) {
            // One body1 style serves both texts. The title differs only by bold weight and an
            // explicit font-padding setting.
            val style = ExtendedMaterialTheme.typography.body1
            // A null title emits nothing, so the column holds only the message, with no gap above
            // it.
            if (title != null) {
                // The small bottom padding separates the title from the message.
                // includeFontPadding is forced to true for the title alone; the message keeps
                // whatever body1 specifies.
                Text(
                    text = title.resolveComposable(),
                    modifier = Modifier.padding(bottom = ExtendedMaterialTheme.spacing.small),
                    color = style.color.copy(alpha = LocalContentAlpha.current),
                    style = style.copy(
                        fontWeight = FontWeight.Bold,
                        platformStyle = PlatformTextStyle(includeFontPadding = true)
                    )
                )
            }

            // Show the message text
            Text(
                text = text.resolveComposable(),
                color = style.color.copy(alpha = LocalContentAlpha.current),
                style = style
            )
        }
    }
}
