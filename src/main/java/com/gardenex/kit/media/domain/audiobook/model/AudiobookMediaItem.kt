package com.gardenex.kit.media.domain.audiobook.model

import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.kit.media.domain.shared.model.MediaItem

/**
 * Media item that contains audiobook content.
 */
interface AudiobookMediaItem : MediaItem {

    /**
     * Provides a list of authors associated with the item.
     */
    val authorsString: String?

    /**
     * Provides total number of audiobook tracks.
     */
    val totalTrackCount: Int

    /**
     * Provides audiobook content discs.
     */
    val discs: List<Disc>?

    /**
     * Provides disc track indices.
     */
    val discTrackIndexList: List<DiscTrackIndex>

    /**
     * Provides audiobook track.
     *
     * @param idx index of the track the connected audiobook content (disc, track)
     * @return track or null when it does not exist
     */
    fun getTrack(discTrackIndex: DiscTrackIndex): Track?

    /**
     * Provides audiobook track id.
     *
     * @param idx index of the track the connected audiobook content (disc, track)
     * @return audiobook track id
     */
    fun getTrackId(discTrackIndex: DiscTrackIndex): String

    /**
     * Represents audiobook disc and its tracks.
     */
    interface Disc {

        /**
         * Provides audiobook tracks on this disc.
         */
        val tracks: List<Track>?
    }

    /**
     * Represents audiobook track.
     */
    interface Track {

        /**
         * Provides audiobook track unique identifier.
         */
        val id: String

        /**
         * Provides audiobook track title.
         */
        val title: String

        /**
         * Provides audiobook track duration.
         */
        val duration: Long

        /**
         * Provides audiobook track file URL.
         *
         * @param baseUrl base file URL
         * @param fileName file name
         * @param suffix file suffix
         * @return audiobook track file URL
         */
        fun getFileUrl(baseUrl: String?, fileName: String?, suffix: String?): String
    }
}
