/*
 * Zero-based disc position; DiscTrackIndex packs it into the upper 16 bits.
 */
package com.gardenex.audiobooks.player.data.model

import kotlin.jvm.JvmInline

@JvmInline
value class DiscIndex(val value: Int)
