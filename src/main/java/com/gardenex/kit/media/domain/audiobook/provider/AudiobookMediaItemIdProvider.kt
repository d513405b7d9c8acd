package com.gardenex.kit.media.domain.audiobook.provider

/**
 * Used for retrieval IDs of [AudiobookMediaItem] instances that are available from the source.
 */
interface AudiobookMediaItemIdProvider {

    /**
     * Returns media item ID of the item.
     *
     * @return media item ID or null
     */
    fun findMediaItemId(id: String): String?
}
