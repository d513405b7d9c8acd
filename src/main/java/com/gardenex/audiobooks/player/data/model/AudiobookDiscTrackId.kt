package com.gardenex.audiobooks.player.data.model

/**
 * Id of one track of an audiobook: "<audiobookId>|<packed disc track index>".
 */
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

    override fun toString(): String = value

    companion object {
        @JvmStatic
        fun compose(audiobookId: String, discTrackIndex: DiscTrackIndex): AudiobookDiscTrackId {
            // The format is "<audiobookId>|<packed index>". For example, "abc|65538" means disc 1,
            // track 2.
            return AudiobookDiscTrackId("$audiobookId|${discTrackIndex.value}")
        }

        /** The audiobook id part of a disc track id string. */
        @JvmStatic
        fun audiobookIdFrom(discTrackId: String): String = AudiobookDiscTrackId(discTrackId).audiobookIdFrom().value

        /** The disc track index part of a disc track id string. */
        @JvmStatic
        fun parseDiscTrackIndex(discTrackId: String): DiscTrackIndex = AudiobookDiscTrackId(discTrackId).parseDiscTrackIndex()
    }
}
