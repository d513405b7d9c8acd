package com.gardenex.audiobooks.player.data.model

import kotlin.jvm.JvmInline
import kotlin.jvm.JvmStatic

@JvmInline
value class AudiobookDiscTrackId(val value: String) {

    fun audiobookIdFrom(): AudiobookId {
        val audiobookId = value.substringBefore("|")
        return AudiobookId(audiobookId)
    }

    fun parseDiscTrackIndex(): DiscTrackIndex {
        // Throws NumberFormatException if the text after the first "|" is not an integer.
        val discTrackIndex = value.substringAfter("|").toInt()
        return DiscTrackIndex(discTrackIndex)
    }

    companion object {
        @JvmStatic
        fun compose(audiobookId: AudiobookId, discTrackIndex: DiscTrackIndex): AudiobookDiscTrackId {
            // The format is "<audiobookId>|<packed index>". For example, "abc|65538" means disc 1,
            // track 2.
            return AudiobookDiscTrackId("${audiobookId.value}|${discTrackIndex.value}")
        }
    }
}
