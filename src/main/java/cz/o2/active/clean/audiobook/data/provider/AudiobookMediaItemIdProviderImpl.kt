/*
 * Resolves a media item id for an audiobook id by returning Audiobook.idToUnique's result, which
 * may be null.
 */
package cz.o2.active.clean.audiobook.data.provider

import com.gardenex.kit.media.domain.audiobook.provider.AudiobookMediaItemIdProvider

import cz.o2.active.entities.Audiobook

import javax.inject.Inject

class AudiobookMediaItemIdProviderImpl @Inject constructor() : AudiobookMediaItemIdProvider {
    override fun findMediaItemId(id: String): String? {
        return Audiobook.idToUnique(id)
    }
}
