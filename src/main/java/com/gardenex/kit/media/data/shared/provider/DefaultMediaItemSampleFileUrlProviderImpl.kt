/*
 * Supplies sample file URLs for a media item by asking the item for its URL with the sample flag
 * set.
 */
package com.gardenex.kit.media.data.shared.provider

import com.gardenex.kit.media.domain.shared.model.MediaItem
import com.gardenex.kit.media.domain.shared.provider.MediaItemFileUrlProvider

/**
 * Default implementation of [MediaItemFileUrlProvider] for sample [MediaItem] files url.
 */
class DefaultMediaItemSampleFileUrlProviderImpl: MediaItemFileUrlProvider<MediaItem> {

    override fun getFileUrl(item: MediaItem, fileId: Long?): String? {
        // The file id, which may be null, is passed through unchanged.
        return item.getFileUrl(true, fileId)
    }
}
