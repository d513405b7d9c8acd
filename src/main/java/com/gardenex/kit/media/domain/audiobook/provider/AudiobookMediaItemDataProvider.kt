package com.gardenex.kit.media.domain.audiobook.provider

import com.gardenex.audiobooks.player.data.model.AudiobookId
import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem

/**
 * Provider for Audiobook [MediaItem] data.
 *
 * The data provider that implements this interface is used as data source for audiobook information.
 */
interface AudiobookMediaItemDataProvider {

    /**
     * Indicates whether data contains references to the book contents.
     */
    fun isAvailable(): Boolean

    /**
     * Provides the books or null if they cannot be retrieved.
     *
     * @return list of [AudiobookMediaItem] or null
     */
    suspend fun getAudiobookMediaItems(): List<AudiobookMediaItem>?

    /**
     * Provides the media item with the given [id], or null if the book cannot be parsed or
     * retrieved.
     *
     * @return [AudiobookMediaItem] or null
     */
    suspend fun getAudiobookMediaItem(id: AudiobookId): AudiobookMediaItem?

    /**
     * Reads and converts item data to JSON.
     *
     * @return converted JSON
     */
    fun readItemData(id: String): String
}
