/*
 * Models each entry of a media item's contextual bottom sheet as a closed set of states, and each
 * state fixes the action type it triggers, its icon and its label. The nested groups Open,
 * Favorites and Hiding let several visual states share one action type, so a handler can branch on
 * actionType while the sheet shows the finer state. Most entries are data objects with fixed
 * resources, and only Buy, Downloading and Favorites.Add carry values.
 */
package cz.o2.active.clean.presentation.medialist.compose.state

import androidx.annotation.FloatRange
import com.gardenex.kit.common.presentation.component.resource.image.ImageDesc
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import cz.o2.active.R
import cz.o2.active.clean.presentation.medialist.model.MediaItemContextualBottomSheetActionType

/**
 * text is open so that Buy can redeclare it as a constructor property, which makes the label part
 * of Buy's equality and copy.
 */
sealed class MediaItemContextualBottomSheetItemUiState(
        val actionType: MediaItemContextualBottomSheetActionType,
        val icon: ImageDesc,
        open val text: StringDesc
) {
    data class Buy(override val text: StringDesc) : MediaItemContextualBottomSheetItemUiState(
            actionType = MediaItemContextualBottomSheetActionType.BUY,
            icon = ImageDesc.fromResource(R.drawable.ic_active_24_file_buy),
            text = text
    ) {
        /**
         * The no-argument form gives the standard buy label, and the primary constructor lets a
         * caller supply a different label.
         */
        constructor() : this(StringDesc.ofResource(R.string.media_bottom_sheet_item_buy))
    }

    data object BuyAsGift : MediaItemContextualBottomSheetItemUiState(
            actionType = MediaItemContextualBottomSheetActionType.BUY_AS_GIFT,
            icon = ImageDesc.fromResource(R.drawable.ic_active_24_card_gift),
            text = StringDesc.ofResource(R.string.media_bottom_sheet_item_buy_as_gift)
    )

    data object Delete : MediaItemContextualBottomSheetItemUiState(
            actionType = MediaItemContextualBottomSheetActionType.DELETE,
            icon = ImageDesc.fromResource(R.drawable.ic_active_24_delete),
            text = StringDesc.ofResource(R.string.media_bottom_sheet_item_delete)
    )

    data object DownloadAll : MediaItemContextualBottomSheetItemUiState(
            actionType = MediaItemContextualBottomSheetActionType.DOWNLOAD_ALL,
            icon = ImageDesc.fromResource(R.drawable.ic_active_24_file_download),
            text = StringDesc.ofResource(R.string.media_bottom_sheet_item_download_all)
    )

    data object RecommendToFriend : MediaItemContextualBottomSheetItemUiState(
            actionType = MediaItemContextualBottomSheetActionType.RECOMMEND_TO_FRIEND,
            icon = ImageDesc.fromResource(R.drawable.ic_active_24_share),
            text = StringDesc.ofResource(R.string.media_bottom_sheet_item_recommend_to_friend)
    )

    /**
     * Play and every Read state report OPEN and differ only in icon and label.
     */
    sealed class Open(icon: ImageDesc, title: StringDesc) : MediaItemContextualBottomSheetItemUiState(
            actionType = MediaItemContextualBottomSheetActionType.OPEN,
            icon = icon,
            text = title
    ) {
        data object Play : Open(
                icon = ImageDesc.fromResource(R.drawable.ic_active_24_video),
                title = StringDesc.ofResource(R.string.media_bottom_sheet_item_open_play)
        )

        // All Read states share the book icon, and only the label varies.
        sealed class Read(text: StringDesc) : Open(
                icon = ImageDesc.fromResource(R.drawable.ic_active_24_book),
                title = text
        ) {
            data object DownloadedOrNotDownloaded : Read(StringDesc.ofResource(R.string.media_bottom_sheet_item_open_read))
            data object Waiting : Read(StringDesc.ofResource(R.string.media_bottom_sheet_item_open_when_downloaded))
            /**
             * Waiting and Downloading show the same label, but Downloading also carries a progress
             * value that is 0 when none is given. Because Downloading is a data class, two
             * instances with different progress are unequal.
             */
            data class Downloading(@FloatRange val progress: Float = 0f) : Read(StringDesc.ofResource(R.string.media_bottom_sheet_item_open_when_downloaded))
        }
    }

    /**
     * Every favorites state reports FAVORITES, and the secondary constructor lets a state leave
     * out the icon.
     */
    sealed class Favorites(icon: ImageDesc, title: StringDesc) :
            MediaItemContextualBottomSheetItemUiState(
                    MediaItemContextualBottomSheetActionType.FAVORITES,
                    icon,
                    title
            ) {
        // Uses the default favorites icon
        constructor(title: StringDesc) : this(ImageDesc.fromResource(R.drawable.ic_active_24_favorite), title)

        /**
         * This is the only state that overrides isEnabled, so the add entry can be shown disabled,
         * and isEnabled takes part in Add's equality.
         */
        data class Add(override val isEnabled: Boolean = true) :
                Favorites(StringDesc.ofResource(R.string.media_bottom_sheet_item_favorites_add))

        /**
         * Adding and Removing use the shared processing label with the default favorites icon,
         * while Remove has its own icon.
         */
        data object Adding : Favorites(StringDesc.ofResource(R.string.media_processing))

        data object Remove : Favorites(
                ImageDesc.fromResource(R.drawable.ic_active_24_favorite_remove),
                StringDesc.ofResource(R.string.media_bottom_sheet_item_favorites_remove)
        )

        data object Removing : Favorites(StringDesc.ofResource(R.string.media_processing))
    }

    /**
     * Hide and Reveal both report HIDDEN, so the action type alone does not tell which direction
     * was chosen.
     */
    sealed class Hiding(icon: ImageDesc, title: StringDesc) : MediaItemContextualBottomSheetItemUiState(
            MediaItemContextualBottomSheetActionType.HIDDEN,
            icon,
            title
    ) {
        data object Hide : Hiding(
                icon = ImageDesc.fromResource(R.drawable.ic_active_24_hide),
                title = StringDesc.ofResource(R.string.media_bottom_sheet_item_hide)
        )

        data object Reveal : Hiding(
                icon = ImageDesc.fromResource(R.drawable.ic_active_24_view),
                title = StringDesc.ofResource(R.string.media_bottom_sheet_item_reveal)
        )
    }

    /**
     * This property applies to all states and is true for each of them, except an Add created with
     * false.
     */
    open val isEnabled: Boolean = true
}
