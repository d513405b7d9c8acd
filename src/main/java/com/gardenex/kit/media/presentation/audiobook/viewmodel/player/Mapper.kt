/*
 * Maps each playback state in the flow to true only when it equals Preparing, and to false
 * otherwise.
 */
package com.gardenex.kit.media.presentation.audiobook.viewmodel.player

import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal fun Flow<AudiobookPlayerPlaybackState>.mapToIsLoading() = map {
    it == AudiobookPlayerPlaybackState.Preparing
}
