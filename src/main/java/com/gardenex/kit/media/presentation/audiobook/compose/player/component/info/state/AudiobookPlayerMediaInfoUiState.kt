/*
 * Holds the playing media's title and subtitle, both empty by default, and a flag marking that
 * they are still loading.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.player.component.info.state

import com.gardenex.kit.common.presentation.component.resource.string.StringDesc

data class AudiobookPlayerMediaInfoUiState(
    val title: StringDesc = StringDesc.EMPTY,
    val subtitle: StringDesc = StringDesc.EMPTY,
    val isLoading: Boolean = false
)
