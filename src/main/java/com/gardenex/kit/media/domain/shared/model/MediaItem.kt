package com.gardenex.kit.media.domain.shared.model

import android.net.Uri
import java.util.Date

/**
 * Common contract for media items; TextMediaItem extends it without adding members.
 */
interface MediaItem {

    /**
     * Provides media item unique identifier (Item.getId() on the catalogue's Java items).
     */
    val id: String

    val isPurchasedOrInstant: Boolean

    val isComplete: Boolean

    val isValid: Boolean

    /**
     * Read-only; it changes through setDownloaded, which also records the download time.
     */
    val isDownloaded: Boolean

    /**
     * Identifier of the item.
     *
     * Something what identifies the item uniquely to some extend.
     */
    val uniqueId: String

    /**
     * Some optional value describing the type of the item.
     */
    val typeValue: String?

    /**
     * The name of the item.
     */
    val title: String

    /**
     * The name of the item file.
     */
    val fileName: String

    /**
     * The path to thumbnail.
     */
    val coverUri: Uri?

    /**
     * The time when the item data was set.
     */
    val dataModifiedTime: Date?

    /**
     * Gets the URL path of the item.
     *
     * @param full use full quality or standard quality
     * @param fileSize the size of the file
     */
    fun getFileUrl(full: Boolean, fileSize: Long?): String?

    val originalCoverUri: Uri?

    /**
     * Identifies the provider, basically the alias of the source.
     */
    val provider: String?

    /**
     * Deep link of the item.
     */
    val deepLink: String

    /**
     * Sets the item to be downloaded.
     */
    fun setDownloaded(downloaded: Boolean, downloadedTime: Date?)
}
