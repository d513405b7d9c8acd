package com.gardenex.audiobooks.player.domain.model

import android.net.Uri
import com.gardenex.audiobooks.player.data.model.AudiobookDiscTrackId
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
             * Takes an extension on String, so callers pass CompositeId.value rather than the
             * value class itself. The text before the first `|` becomes an AudiobookDiscTrackId,
             * so "a1|t7" gives "a1", and "a|b|c" gives "a" because later bars are ignored. When
             * there is no `|` at all, indexOf returns -1, takeIf turns that into null, and the
             * elvis operator falls back to the whole string. So "a1" gives "a1" and the call never
             * throws.
             */
            companion object {

                /**
                 * Extracts the part of [Track.CompositeId.value] preceding `|`.
                 */
                fun String.extractAudiobookId(): AudiobookDiscTrackId = AudiobookDiscTrackId(
                    this
                        .indexOf("|")
                        .takeIf { it != -1 }
                        ?.let { this.substring(0, it) }
                        ?: this
                )
            }
        }
    }
}
