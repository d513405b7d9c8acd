/*
 * Gives a file URL for an item and nullable size, or null.
 */
package com.gardenex.kit.media.domain.shared.provider

import com.gardenex.kit.media.domain.shared.model.MediaItem

interface MediaItemFileUrlProvider<T : MediaItem> {
    fun getFileUrl(item: T, size: Long?): String?
}
