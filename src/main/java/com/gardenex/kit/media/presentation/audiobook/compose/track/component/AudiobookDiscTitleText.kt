/*
 * Shows a disc title as one Material Text in the theme's body1 style, resolving the StringDesc
 * during composition. A private preview renders the sample title "CD 1" on the theme background.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.track.component

import androidx.compose.foundation.background
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import com.gardenex.kit.common.presentation.theme.ExtendedTheme

/**
 * Displays audiobook disc title text.
 *
 * @param discTitle Disc title text.
 * @param modifier Modifier to apply to the underlying [Text] component.
 *
 * @sample com.gardenex.kit.media.presentation.audiobook.compose.track.component.AudiobookDiscTitleTextPreview
 */
@Composable
fun AudiobookDiscTitleText(
    discTitle: StringDesc,
    modifier: Modifier,
) {
    // The modifier has no default, so every caller must supply one. It goes on the Text itself,
    // because there is no wrapping layout.
    Text(
        text = discTitle.resolveComposable(),
        modifier = modifier,
        style = ExtendedMaterialTheme.typography.body1,
    )
}

@Preview
@Composable
private fun AudiobookDiscTitleTextPreview() {
    // Wrapping in ExtendedTheme makes the ExtendedMaterialTheme colors and typography read below
    // come from this theme.
    ExtendedTheme {
        // The background modifier gives the preview an opaque backdrop, since Text draws no
        // background of its own.
        AudiobookDiscTitleText(StringDesc.ofText("CD 1"),
            Modifier.background(color = ExtendedMaterialTheme.colors.background, shape = RectangleShape))
    }
}
