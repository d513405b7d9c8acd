/*
 * Typed Int for a disc number, a separate type from DiscIndex.
 */
package com.gardenex.audiobooks.player.data.model

import kotlin.jvm.JvmInline

@JvmInline
value class DiscNumber(val value: Int)
