/*
 * Embeds the legacy player control view in Compose through AndroidView. The remembered factory
 * creates the view and starts its controller connection. The remembered update lambda hands the
 * current provider to the existing view through updateControllerProvider. Both lambdas are
 * remembered, so AndroidView gets the same instances across recompositions until one of their keys
 * changes.
 */
package com.gardenex.audiobooks.player.presentation.component.control

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidView

import com.gardenex.audiobooks.player.data.provider.AudiobookPlayerMediaControllerProvider
import com.gardenex.audiobooks.player.presentation.view.control.AudiobookLegacyBasePlayerControlView
import com.gardenex.audiobooks.player.presentation.view.control.listener.AudiobookControlButtonOnClickListener
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import com.gardenex.kit.common.presentation.theme.ExtendedTheme

@Composable
fun AudiobookPlayerControls(
    mediaControllerProvider: AudiobookPlayerMediaControllerProvider,
    modifier: Modifier,
    compactMode: Boolean = false,
    buttonOnClickListener: AudiobookControlButtonOnClickListener? = null,
) {
    // This scope is tied to this composition, so leaving the composition cancels any connection
    // coroutine the factory launched.
    val coroutineScope = rememberCoroutineScope()
    // The keys cover every constructor argument, so the remembered factory never holds stale
    // values.
    val factory = remember(compactMode, buttonOnClickListener, coroutineScope, mediaControllerProvider) {
        AudiobookPlayerControlViewFactory(
            compactMode,
            buttonOnClickListener,
            coroutineScope,
            mediaControllerProvider
        )
    }
    // Keyed only on the provider, because that is the only value the lambda reads; a different
    // provider yields a new lambda that re-applies it to the existing view.
    val update = remember(mediaControllerProvider) {
        { view: AudiobookLegacyBasePlayerControlView ->
            view.updateControllerProvider(mediaControllerProvider)
        }
    }
    AndroidView(
        factory = factory,
        modifier = modifier,
        update = update
    )
}

@Preview
@Composable
private fun AudiobookPlayerControlsPreview() {
    // compactMode keeps its default of false here, so the preview shows the full control view and
    // no click listener.
    ExtendedTheme {
        AudiobookPlayerControls(
            mediaControllerProvider = AudiobookPlayerMediaControllerProvider(LocalContext.current),
            modifier = Modifier.background(ExtendedMaterialTheme.colors.background, RectangleShape),
        )
    }
}
