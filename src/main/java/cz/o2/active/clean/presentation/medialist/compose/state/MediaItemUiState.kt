/*
 * Each media list cell is described as immutable data. Item subtypes stand for single books,
 * magazines, audiobooks and Rbt entries, and Group subtypes stand for several items. Shared rules
 * sit in interface defaults: Items are long-clickable and Groups are not, errorResId falls back to
 * placeholderResId, and key is the runtime class. Each concrete type fixes its own placeholder
 * drawable and itemType, so an Item and a Group of the same kind share both values but still get
 * separate keys.
 */
package cz.o2.active.clean.presentation.medialist.compose.state

import androidx.annotation.DrawableRes
import androidx.compose.ui.geometry.Size
import com.gardenex.kit.common.presentation.component.resource.image.ImageDesc
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import cz.o2.active.R
import cz.o2.active.clean.presentation.medialist.model.MediaItemListType

/**
 * One cell of a media list: a single item or a group (series, author) of items.
 */
sealed interface MediaItemUiState {
    val id: String
    val title: StringDesc
    /**
     * Every concrete type defaults this to true.
     */
    val titleVisible: Boolean
    /**
     * Every concrete type defaults this to null.
     */
    val subtitle: StringDesc?
    val cover: ImageDesc
    /**
     * Every concrete type defaults this to null.
     */
    val coverRatio: Float?
    val marker: MediaItemMarkerUiState?
    val hidingSelection: MediaItemHidingSelectionUiState?

    /**
     * Only single items open the long-press action sheet.
     */
    val isLongClickable: Boolean

    /**
     * Last-read cells are drawn highlighted.
     */
    val isHighlighted: Boolean
        get() = false

    /**
     * The kind of media the cell shows, a single item or a group alike.
     */
    val itemType: MediaItemListType

    /**
     * Content type of the cell: the grid reuses compositions only between cells of one kind.
     */
    val key: Any
        get() = this::class

    /**
     * Each concrete type fixes this per kind: Item.Book and Group.Book both return
     * img_active_cover_book, and Rbt returns img_active_cover_rbt.
     */
    @get:DrawableRes
    val placeholderResId: Int

    /**
     * No concrete type overrides this, so the error image is always the placeholder of the same
     * kind.
     */
    @get:DrawableRes
    val errorResId: Int
        get() = placeholderResId

    /**
     * Every Item subtype requires id, title and cover and makes all other fields optional; none
     * overrides isHighlighted, so single items are never highlighted.
     */
    sealed interface Item : MediaItemUiState {
        override val isLongClickable: Boolean
            get() = true

        data class Book(
            override val id: String,
            override val title: StringDesc,
            override val cover: ImageDesc,
            override val subtitle: StringDesc? = null,
            override val coverRatio: Float? = null,
            override val marker: MediaItemMarkerUiState? = null,
            override val hidingSelection: MediaItemHidingSelectionUiState? = null,
            override val titleVisible: Boolean = true,
        ) : Item {
            override val placeholderResId: Int get() = R.drawable.img_active_cover_book
            override val itemType: MediaItemListType get() = MediaItemListType.Book
        }

        data class Magazine(
            override val id: String,
            override val title: StringDesc,
            override val cover: ImageDesc,
            override val subtitle: StringDesc? = null,
            override val coverRatio: Float? = null,
            override val marker: MediaItemMarkerUiState? = null,
            override val hidingSelection: MediaItemHidingSelectionUiState? = null,
            override val titleVisible: Boolean = true,
        ) : Item {
            override val placeholderResId: Int get() = R.drawable.img_active_cover_magazine
            override val itemType: MediaItemListType get() = MediaItemListType.Magazine
        }

        data class Audiobook(
            override val id: String,
            override val title: StringDesc,
            override val cover: ImageDesc,
            override val subtitle: StringDesc? = null,
            override val coverRatio: Float? = null,
            override val marker: MediaItemMarkerUiState? = null,
            override val hidingSelection: MediaItemHidingSelectionUiState? = null,
            override val titleVisible: Boolean = true,
        ) : Item {
            override val placeholderResId: Int get() = R.drawable.img_active_cover_audiobook
            override val itemType: MediaItemListType get() = MediaItemListType.Audiobook
        }

        /**
         * Group has no Rbt subtype, so Rbt entries only ever appear as single cells.
         */
        data class Rbt(
            override val id: String,
            override val title: StringDesc,
            override val cover: ImageDesc,
            override val subtitle: StringDesc? = null,
            override val coverRatio: Float? = null,
            override val marker: MediaItemMarkerUiState? = null,
            override val hidingSelection: MediaItemHidingSelectionUiState? = null,
            override val titleVisible: Boolean = true,
        ) : Item {
            override val placeholderResId: Int get() = R.drawable.img_active_cover_rbt
            override val itemType: MediaItemListType get() = MediaItemListType.Rbt
        }
    }

    /**
     * A group cell; [ids] are the ids of the items it stands for.
     */
    sealed interface Group : MediaItemUiState {
        /**
         * This field has no default, so every group must be built with its item list; this code
         * does not reject an empty list.
         */
        val ids: List<String>

        /**
         * Because of this override, a group cell never opens the long-press sheet, whatever its
         * kind.
         */
        override val isLongClickable: Boolean
            get() = false

        data class Book(
            override val id: String,
            override val title: StringDesc,
            override val cover: ImageDesc,
            override val ids: List<String>,
            override val subtitle: StringDesc? = null,
            override val coverRatio: Float? = null,
            override val marker: MediaItemMarkerUiState? = null,
            override val hidingSelection: MediaItemHidingSelectionUiState? = null,
            override val titleVisible: Boolean = true,
        ) : Group {
            override val placeholderResId: Int get() = R.drawable.img_active_cover_book
            override val itemType: MediaItemListType get() = MediaItemListType.Book
        }

        /**
         * This is the only subtype that takes isHighlighted in its constructor, so Group.Magazine
         * is the one cell type that can be highlighted; the value defaults to false.
         */
        data class Magazine(
            override val id: String,
            override val title: StringDesc,
            override val cover: ImageDesc,
            override val ids: List<String>,
            override val subtitle: StringDesc? = null,
            override val coverRatio: Float? = null,
            override val isHighlighted: Boolean = false,
            override val marker: MediaItemMarkerUiState? = null,
            override val hidingSelection: MediaItemHidingSelectionUiState? = null,
            override val titleVisible: Boolean = true,
        ) : Group {
            override val placeholderResId: Int get() = R.drawable.img_active_cover_magazine
            override val itemType: MediaItemListType get() = MediaItemListType.Magazine
        }

        data class Audiobook(
            override val id: String,
            override val title: StringDesc,
            override val cover: ImageDesc,
            override val ids: List<String>,
            override val subtitle: StringDesc? = null,
            override val coverRatio: Float? = null,
            override val marker: MediaItemMarkerUiState? = null,
            override val hidingSelection: MediaItemHidingSelectionUiState? = null,
            override val titleVisible: Boolean = true,
        ) : Group {
            override val placeholderResId: Int get() = R.drawable.img_active_cover_audiobook
            override val itemType: MediaItemListType get() = MediaItemListType.Audiobook
        }
    }

    /**
     * The preload size of 300 by 450 has a 2:3 width-to-height shape.
     */
    companion object {
        /**
         * Size the list preloads covers at, in pixels.
         */
        val preloadImageSize = Size(300f, 450f)
    }
}
