package com.gardenex.audiobooks.player.data.extension

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat

/**
 * Starts the service of the intent; with foreground it is started as a foreground service, which
 * must then call startForeground.
 */
fun Context.startServiceCompat(intent: Intent, foreground: Boolean) {
    if (foreground) {
        ContextCompat.startForegroundService(this, intent)
    } else {
        startService(intent)
    }
}
