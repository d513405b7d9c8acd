/*
 * Draws the audiobook player's square cover artwork. CoverCard reads a cover state holding two
 * optional images and renders each one that is present through CoverImage, which loads it with
 * Glide, forces a 1:1 aspect ratio and cross-fades it in. Both images fill the same card, so when
 * both are set the second is painted over the first.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.player.component.cover

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.CrossFade
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.gardenex.kit.common.presentation.component.image.GlideImage
import com.gardenex.kit.common.presentation.component.resource.image.ImageDesc
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.cover.state.AudiobookPlayerCoverImagesUiState

/**
 * Wraps GlideImage so every cover is square; the caller's modifier comes before the aspect ratio,
 * and the content description is resolved only when one is given, otherwise it stays null.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun CoverImage(
    image: ImageDesc,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Crop,
    contentDescription: StringDesc? = null
) {
    GlideImage(
        imageDesc = image,
        contentDescription = contentDescription?.resolveComposable(),
        modifier = modifier
            .aspectRatio(ratio = 1f),
        alignment = alignment,
        contentScale = contentScale,
        transition = CrossFade
    )
}

@Composable
fun CoverCard(
    state: AudiobookPlayerCoverImagesUiState,
    modifier: Modifier = Modifier,
    elevation: Dp = 1.dp,
    shape: Shape = ExtendedMaterialTheme.shapes.medium,
    backgroundColor: Color = ExtendedMaterialTheme.colors.surface,
) {
    // The outer Box takes the caller's modifier and centres the card, so a non-square container
    // still shows a square card in its middle.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        Card(
            modifier = Modifier
                .aspectRatio(ratio = 1f),
            shape = shape,
            backgroundColor = backgroundColor,
            elevation = elevation,
        ) {
            // A null coverUri draws nothing here, leaving the card's background colour visible
            // unless the second image is set.
            state.coverUri?.let { coverUri ->
                CoverImage(
                    image = coverUri,
                    modifier = Modifier.fillMaxSize()
                )
            }
            // Drawn over the cover when present
            state.originalCoverUri?.let { originalCoverUri ->
                CoverImage(
                    image = originalCoverUri,
                    modifier = Modifier.fillMaxSize()
                )
            }
        }
    }
}
