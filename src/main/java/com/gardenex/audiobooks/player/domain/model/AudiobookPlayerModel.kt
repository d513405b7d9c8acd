package com.gardenex.audiobooks.player.domain.model

import android.net.Uri
import com.gardenex.audiobooks.player.data.model.AudiobookId
import com.gardenex.audiobooks.player.data.model.DiscIndex
import com.gardenex.audiobooks.player.data.model.TrackDownloadId
import kotlin.time.Duration

/**
 * Domain models for preparing single Audiobook to be playable in the player.
 */
sealed interface AudiobookPlayerModel {

    /**
     * Represents Audiobook to be played. Should contain all necessary Audiobook data for playback.
     *
     * @property id serves for distinction between every single Audiobook.
     * @property discs contains all Audiobook's [Disc] available for sequential playback.
     */
    data class Audiobook(
        val id: AudiobookId,
        val discs: List<Disc>
    ) : AudiobookPlayerModel

    /**
     * Holds available Audiobook's [Track] in disc. Multiple discs present multiple CDs.
     *
     * @property index serves for distinction between Audiobook's CDs.
     * @property tracks list of [Track] available for one disc.
     */
    data class Disc(val index: DiscIndex, val tracks: List<Track>) : AudiobookPlayerModel

    /**
     * Holds necessary data for playing single [Track].
     *
      * @property compositeId identification of the track playable by the player.
     * @property downloadId identifier for tracking local download state.
     * @property cacheKey serves for content caching.
     * @property sourceUri source addressable for the player.
     * @property artworkUri artwork used by the player.
     * @property title used by mediaSession.
     * @property duration used by mediaSession.
     * @property audiobookTitle used by mediaSession.
     * @property audiobookAuthor used by mediaSession.
     */
    data class Track(
        val compositeId: CompositeId,
        val downloadId: TrackDownloadId,
        val cacheKey: String,
        val sourceUri: Uri,
        val artworkUri: Uri?,
        val highResArtworkUri: Uri?,
        val title: String,
        val duration: Duration,
        val audiobookTitle: String,
        val audiobookAuthor: String?
    ) : AudiobookPlayerModel {

        /**
         * CompositeId is used for identifying Track build from 2 parts. Track part follows after
         * `|` for Track identification. Audiobook part preceding `|` allows for finding related
         * *Audiobook*.
         */
        @JvmInline
        value class CompositeId(val value: String) {

            /**
             * A composite id is "<audiobookId>|<discTrackIndex>|<trackId>": the disc track id,
             * then the track part after the last `|`.
             */
            companion object {

                /**
                 * Extracts the disc track id ("<audiobookId>|<discTrackIndex>"), the part of
                 * [Track.CompositeId.value] preceding the last `|`. Without a `|` the whole string
                 * is returned.
                 */
                fun extractAudiobookId(compositeId: String): String =
                    compositeId.substringBeforeLast("|")
            }
        }
    }
}
