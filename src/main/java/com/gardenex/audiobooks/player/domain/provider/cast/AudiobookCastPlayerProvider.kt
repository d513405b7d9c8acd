/*
 * Exposes a nullable Media3 CastPlayer, so callers must handle null before using it.
 */
package com.gardenex.audiobooks.player.domain.provider.cast

import androidx.annotation.OptIn
import androidx.media3.cast.CastPlayer
import androidx.media3.common.util.UnstableApi

@OptIn(UnstableApi::class)
interface AudiobookCastPlayerProvider {
    val castPlayer: CastPlayer?
}
