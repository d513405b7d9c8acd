package com.gardenex.audiobooks.player.domain.provider.cast.model

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Try to fetch highest resolution - this works in some cases to get the best quality artwork.
 */
@StabilityInferred(parameters = 0)
data class AudiobookCastArtwork(
    val highResRegex: HighResRegex? = null,
) {
    /**
     * Example: "cover-300-abc.jpg" becomes "cover-full-abc.webp"; names without a dash-number-dash
     * segment stay unchanged.
     */
    @StabilityInferred(parameters = 0)
    data class HighResRegex(
        val regex: String = """-[0-9]+-([^-.]+)(\.[^.]+)?${'$'}""",
        val replacement: String = """-full-$1.webp""",
    )
}
