/*
 * Reads the disc track index extra from an intent, turning a null intent or the -1 default into
 * null.
 */
package com.gardenex.audiobooks.player.data.extension

import android.content.Intent
import com.gardenex.audiobooks.player.data.model.DiscTrackIndex

/**
 * Gets [DiscTrackIndex] extra from the [intent].
 */
fun getDiscTrackIndex(intent: Intent?) = intent?.getIntExtra("discTrackIndex", -1)?.let { result ->
    if (result != -1) {
        DiscTrackIndex(result)
    } else {
        null
    }
}
