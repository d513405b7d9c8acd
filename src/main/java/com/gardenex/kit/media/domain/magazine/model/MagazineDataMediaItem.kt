/*
 * Text media item with an optional timestamp and a linked magazine item.
 */
package com.gardenex.kit.media.domain.magazine.model

import com.gardenex.kit.media.domain.shared.model.TextMediaItem

interface MagazineDataMediaItem : TextMediaItem {

    val timestamp: Long?

    val magazine: MagazineMediaItem
}
