/*
 * Supplies a preview lambda that renders MessageColumn with only the splash message string
 * resource. The column fills the width on the theme background, inset by large padding.
 */
package cz.o2.active.clean.presentation.common.compose.component.message

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape

import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme

import cz.o2.active.clean.R

/**
 * The title is left at its null default, so only the message appears. The outer background and
 * padding frame the surface-colored column.
 */
@Suppress("ClassName")
internal val messageColumnPreview: @Composable () -> Unit = {
    MessageColumn(
        modifier = Modifier
            .background(
                ExtendedMaterialTheme.colors.background,
                RectangleShape
            )
            .fillMaxWidth()
            .padding(ExtendedMaterialTheme.spacing.large),
        text = StringDesc
            .ofResource(R.string.splash_message_text)
    )
}
