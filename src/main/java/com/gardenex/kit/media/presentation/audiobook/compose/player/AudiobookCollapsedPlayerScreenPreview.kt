/*
 * Renders the collapsed player for the IDE preview inside the app theme. It uses a default state,
 * a no-op action handler and a media controller provider built from the preview context.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.player

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.gardenex.audiobooks.player.data.provider.AudiobookPlayerMediaControllerProvider
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import com.gardenex.kit.common.presentation.theme.ExtendedTheme
import com.gardenex.kit.media.presentation.audiobook.compose.player.state.AudiobookCollapsedPlayerScreenUiState

@Preview
@Composable
internal fun AudiobookCollapsedPlayerScreenPreview() {
    ExtendedTheme {
        // The screen draws no background of its own, so the theme background is supplied here
        // through the modifier parameter.
        val modifier = Modifier.background(ExtendedMaterialTheme.colors.background, RectangleShape)
        val state = AudiobookCollapsedPlayerScreenUiState()
        val provider = AudiobookPlayerMediaControllerProvider(LocalContext.current)

        // No listener is passed, so it stays null and the playback buttons get no extra click
        // callback.
        AudiobookCollapsedPlayerScreen(
            modifier = modifier,
            state = state,
            onAction = {},
            mediaControllerProvider = provider,
        )
    }
}
