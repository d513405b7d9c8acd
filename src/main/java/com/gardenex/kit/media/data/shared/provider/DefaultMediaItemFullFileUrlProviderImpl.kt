package com.gardenex.kit.media.data.shared.provider

import com.gardenex.kit.media.domain.shared.model.MediaItem
import com.gardenex.kit.media.domain.shared.provider.MediaItemFileUrlProvider

/**
 * Default implementation of [MediaItemFileUrlProvider] for full (not sample) [MediaItem] files url.
 */
class DefaultMediaItemFullFileUrlProviderImpl: MediaItemFileUrlProvider<MediaItem> {

    override fun getFileUrl(item: MediaItem, fileId: Long?): String? {
        // false requests the full file rather than the sample; a null fileId is passed through
        // unchanged.
        return item.getFileUrl(false, fileId)
    }
}
