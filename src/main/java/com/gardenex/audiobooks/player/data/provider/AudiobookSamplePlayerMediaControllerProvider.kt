/*
 * Wraps a Player given at construction as a read-only property.
 */
package com.gardenex.audiobooks.player.data.provider

import androidx.media3.common.Player

class AudiobookSamplePlayerMediaControllerProvider(val samplePlayer: Player)
