/*
 * Text media item whose attachments are a nullable list of further magazine items, and which
 * accepts a nullable mutation id for download.
 */
package com.gardenex.kit.media.domain.magazine.model

import com.gardenex.kit.media.domain.shared.model.TextMediaItem

interface MagazineMediaItem : TextMediaItem {

    val attachments: List<MagazineMediaItem>?

    fun setMutationIdToDownload(value: String?)
}
