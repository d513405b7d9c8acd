/*
 * Builds an Android View hosting the branded track list screen, so View-based UI can embed it; the
 * theme wraps the container, which receives the optional thumbnail callback.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.track

import android.content.Context

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import com.gardenex.kit.common.presentation.theme.branding.Branding

/**
 * Creates a [ComposeView] showing the audiobook track list screen themed with [branding].
 */
fun createComposeView(
    context: Context,
    branding: Branding,
    onThumbnailClickListener: ((Boolean) -> Unit)?
): ComposeView {
    val composeView = ComposeView(context)
    // Disposal follows the view tree's lifecycle owner rather than window detachment, so the
    // composition survives detach and reattach.
    composeView.setViewCompositionStrategy(
        ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
    )
    composeView.setContent {
        ExtendedMaterialTheme(branding) {
            // The listener may be null and is passed through unchanged.
            AudiobookTrackListScreenContainer(onThumbnailClickListener)
        }
    }
    return composeView
}
