/*
 * Converts media items to a string and back; deserialize takes the modification time and the
 * downloaded flag separately from the string.
 */
package com.gardenex.kit.media.domain.shared

import com.gardenex.kit.media.domain.shared.model.MediaItem
import java.util.Date

interface MediaItemSerializer<T : MediaItem> {

    fun serialize(item: T): String

    fun deserialize(data: String, dataModifiedTime: Date, downloaded: Boolean): T
}
