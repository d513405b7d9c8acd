/*
 * Holds what the collapsed audiobook player shows: an optional cover image and media info, both
 * defaulted so an empty instance is valid.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.player.state

import com.gardenex.kit.common.presentation.component.resource.image.ImageDesc
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.info.state.AudiobookPlayerMediaInfoUiState

data class AudiobookCollapsedPlayerScreenUiState(
    val coverUri: ImageDesc? = null,
    val mediaInfoState: AudiobookPlayerMediaInfoUiState = AudiobookPlayerMediaInfoUiState(),
)
