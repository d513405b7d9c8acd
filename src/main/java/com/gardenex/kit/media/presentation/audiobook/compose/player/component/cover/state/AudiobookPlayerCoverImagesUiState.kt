package com.gardenex.kit.media.presentation.audiobook.compose.player.component.cover.state

import com.gardenex.kit.common.presentation.component.resource.image.ImageDesc

/**
 * An UI state that represents audiobook player cover state.
 */
data class AudiobookPlayerCoverImagesUiState(
    val coverUri: ImageDesc? = null,
    val originalCoverUri: ImageDesc? = null
)
