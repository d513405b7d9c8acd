/*
 * Typed Int for a track number, a separate type from TrackIndex.
 */
package com.gardenex.audiobooks.player.data.model

import kotlin.jvm.JvmInline

@JvmInline
value class TrackNumber(val value: Int)
