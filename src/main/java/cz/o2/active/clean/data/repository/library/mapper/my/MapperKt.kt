/*
 * Maps each presentation list type one-to-one to its entity ItemType, and the exhaustive when
 * makes an unmapped new type a compile error.
 */
package cz.o2.active.clean.data.repository.library.mapper.my

import cz.o2.active.clean.presentation.medialist.model.MediaItemListType
import cz.o2.active.entities.ItemType

fun MediaItemListType.toItemType(): ItemType {
    return when (this) {
        MediaItemListType.Rbt -> ItemType.RBT
        MediaItemListType.Book -> ItemType.BOOK
        MediaItemListType.Magazine -> ItemType.MAGAZINE
        MediaItemListType.Audiobook -> ItemType.AUDIOBOOK
    }
}
