package com.gardenex.kit.media.domain.audiobook.provider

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
    val isAvailable: Boolean

    /**
     * Provides book data or null of the book cannot be parsed or retrieved.
     *
     * @return [AudiobookMediaItem] or null
     */
    suspend fun fetchMediaItem(): AudiobookMediaItem?

    /**
     * Provides the media item with the given [id].
     *
     * @return [AudiobookMediaItem] or null
     */
    suspend fun fetchMediaItems(id: String): AudiobookMediaItem?

    /**
     * Reads and converts item data to JSON.
     *
     * @return converted JSON
     */
    fun readItemData(id: String): String
}
