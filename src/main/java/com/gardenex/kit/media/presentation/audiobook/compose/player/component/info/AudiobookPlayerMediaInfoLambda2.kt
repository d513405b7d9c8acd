package com.gardenex.kit.media.presentation.audiobook.compose.player.component.info

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape

import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.info.state.AudiobookPlayerMediaInfoUiState

/**
 * Previews [AudiobookPlayerMediaInfo] while the subtitle is loading.
 */
internal val audiobookPlayerMediaInfoPreviewLoading: @Composable () -> Unit = {
    AudiobookPlayerMediaInfo(
        state = AudiobookPlayerMediaInfoUiState(title = StringDesc.ofText("Title"), subtitle = StringDesc.ofText("Subtitle"), isLoading = true),
        modifier = Modifier.background(ExtendedMaterialTheme.colors.background, RectangleShape)
    )
}
