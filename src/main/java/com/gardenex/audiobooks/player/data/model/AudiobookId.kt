/*
 * Typed wrapper for an audiobook id string, serialized as the plain string.
 */
package com.gardenex.audiobooks.player.data.model

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@JvmInline
@Serializable
value class AudiobookId(val value: String)
