package cz.o2.active.clean.audiobook.domain

import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.kit.media.domain.shared.model.MediaItemDownloadState

import cz.o2.active.entities.Audiobook

import kotlinx.coroutines.flow.Flow

import kotlin.time.Duration

@Deprecated(
    message = "Fix options after the generic integration",
    replaceWith = ReplaceWith(
        expression = "This is replaceable by the existing repository layer from the media-kit."
    )
)
/**
 * Most operations suspend and must run in a coroutine. The observe functions return flows, and
 * isDownloaded is a plain blocking call.
 */
interface AudiobookRepository {

    /**
     * Emits Unit only as a signal that something changed, so collectors have to query again for
     * the current data.
     */
    fun observeChanges(): Flow<Unit>

    /**
     * Find an audio book by the given [id].
     */
    suspend fun getAudiobook(id: String): Audiobook?

    /**
     * Save the given audio book.
     */
    suspend fun saveAudiobook(audiobook: Audiobook)

    /**
     * Delete the given audio book.
     */
    suspend fun deleteAudiobook(audiobook: Audiobook)

    /**
     * Returns a download state flow for an audio book with optional detailed distribution up to a track level.
     */
    fun observeDownloadStates(audiobook: Audiobook): Flow<Map<DiscTrackIndex, MediaItemDownloadState>>

    /**
     * Save a [position] in a playlist of the given [audiobook].
     */
    suspend fun savePlaybackPosition(
        audiobook: Audiobook,
        discTrackIndex: DiscTrackIndex?,
        position: Duration?,
        isCompleted: Boolean
    )

    /**
     * Reset a progress and return the audio book to the beginning of the audio book.
     */
    suspend fun resetPlaybackPosition(audiobook: Audiobook)

    /**
     * Check whether the given [Audiobook] is downloaded.
     */
    @Deprecated(
        message = "Fix options after the generic integration",
        replaceWith = ReplaceWith(
            expression = "The API should than works on the reactive layer and return MediaItem (modifiable - nullable)."
        )
    )
    /**
     * Not reactive, so it reflects the download state only at the moment of the call.
     */
    fun isDownloaded(audiobook: Audiobook): Boolean

    /**
     * Refreshes the information for the given [Audiobook].
     */
    suspend fun refreshAudiobook(audiobook: Audiobook)
}
