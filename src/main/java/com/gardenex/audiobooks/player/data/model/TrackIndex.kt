/*
 * Zero-based track position; DiscTrackIndex keeps it in the low 16 bits.
 */
package com.gardenex.audiobooks.player.data.model

import kotlin.jvm.JvmInline

@JvmInline
value class TrackIndex(val value: Int)
