/*
 * Draws a download-in-progress control: a determinate circular progress ring with a cancel icon
 * button centred over it in one Box. The progress value goes only to the ring, and onClick goes
 * only to the button. The default onClick does nothing, and the default modifier adds no layout. A
 * private preview shows the control part-filled on the theme background.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.track.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.gardenex.kit.common.presentation.component.button.iconButton
import com.gardenex.kit.common.presentation.component.progress.AnimatedDeterminateCircularProgressIndicator
import com.gardenex.kit.common.presentation.component.resource.image.ImageDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import com.gardenex.kit.common.presentation.theme.ExtendedTheme
import com.gardenex.kit.media.R

/**
 * This function does not check or clamp progress before passing it on, so which values are valid
 * depends on AnimatedDeterminateCircularProgressIndicator.
 */
@Composable
fun DownloadActionProgress(
    progress: Float,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // Box draws its children in order, so the icon button, added second, sits on top of the ring.
    // Both are centred by contentAlignment.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        // Butt caps keep the arc ends square, and shapeBackground colours the unfilled part of the
        // ring.
        AnimatedDeterminateCircularProgressIndicator(
            progress = progress,
            modifier = Modifier.size(32.dp),
            color = ExtendedMaterialTheme.colors.primary,
            trackColor = ExtendedMaterialTheme.colors.shapeBackground,
            strokeCap = StrokeCap.Butt,
            strokeWidth = 2.dp,
        )

        // Size comes before padding, so the button's bounds stay 48dp, larger than the 32dp ring,
        // and the small horizontal padding only narrows the space inside.
        iconButton(
            icon = ImageDesc.fromResource(R.drawable.ic_flat_cancel),
            onClick = onClick,
            modifier = Modifier
                .size(48.dp)
                .padding(horizontal = ExtendedMaterialTheme.spacing.small),
            contentColor = ExtendedMaterialTheme.colors.onBackground,
        )
    }
}

@Preview
@Composable
private fun AudiobookDownloadActionProgressPreview() {
    ExtendedTheme {
        // A fractional value such as 0.7f shows a partly filled ring.
        DownloadActionProgress(progress = 0.7f,
            modifier = Modifier.background(color = ExtendedMaterialTheme.colors.background,
                shape = RectangleShape))
    }
}
