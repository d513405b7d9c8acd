/*
 * IllegalStateException subtype for track state errors, visible only inside this module.
 */
package com.gardenex.kit.media.data.audiobook

@Deprecated("Moved to audiobook player")
internal class IllegalTrackStateException(message: String) : IllegalStateException(message)
