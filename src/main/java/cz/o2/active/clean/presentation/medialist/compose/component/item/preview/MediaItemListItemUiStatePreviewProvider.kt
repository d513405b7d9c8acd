package cz.o2.active.clean.presentation.medialist.compose.component.item.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.gardenex.kit.common.presentation.component.resource.image.ImageDesc
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import cz.o2.active.clean.presentation.medialist.compose.state.MediaItemHidingSelectionUiState
import cz.o2.active.clean.presentation.medialist.compose.state.MediaItemMarkerUiState
import cz.o2.active.clean.presentation.medialist.compose.state.MediaItemUiState

/**
 * Each media item state becomes one preview, mixing single items and groups of book, magazine,
 * audiobook and Rbt kinds.
 */
class MediaItemListItemUiStatePreviewProvider : PreviewParameterProvider<MediaItemUiState> {

    /**
     * The mediaItemId values run from "1" to "11" and are all distinct. Optional fields are set on
     * only some entries, so each preview isolates one variation against a plain baseline. The two
     * magazine groups share an empty title and differ only by the Downloaded marker. The book and
     * audiobook groups set contentKindIds to a one-element list equal to their own id. The last
     * three entries each show a different hidingSelection value: NotSelected, SelectedReveal and
     * NotHideable.
     */
    override val values: Sequence<MediaItemUiState> = sequenceOf(
        MediaItemUiState.Item.Book(
            mediaItemId = "1",
            title = StringDesc.toStringDesc("Book"),
            coverImage = ImageDesc.fromResource(R.drawable.img_active_cover_book),
        ),
        MediaItemUiState.Item.Magazine(
            mediaItemId = "2",
            title = StringDesc.toStringDesc("Magazine"),
            coverImage = ImageDesc.fromResource(R.drawable.img_active_cover_magazine),
            marker = MediaItemMarkerUiState.Downloaded.instance,
        ),
        MediaItemUiState.Group.Magazine(
            mediaItemId = "3",
            title = StringDesc.toStringDesc(""),
            coverImage = ImageDesc.fromResource(R.drawable.img_active_cover_magazine),
        ),
        MediaItemUiState.Group.Magazine(
            mediaItemId = "4",
            title = StringDesc.toStringDesc(""),
            coverImage = ImageDesc.fromResource(R.drawable.img_active_cover_magazine),
            marker = MediaItemMarkerUiState.Downloaded.instance,
        ),
        MediaItemUiState.Group.Book(
            mediaItemId = "5",
            title = StringDesc.toStringDesc("Book"),
            coverImage = ImageDesc.fromResource(R.drawable.img_active_cover_book),
            contentKindIds = listOf("5"),
            marker = MediaItemMarkerUiState.Downloaded.instance,
        ),
        MediaItemUiState.Item.Audiobook(
            mediaItemId = "6",
            title = StringDesc.toStringDesc("Audiobook"),
            coverImage = ImageDesc.fromResource(R.drawable.img_active_cover_audiobook),
        ),
        MediaItemUiState.Group.Audiobook(
            mediaItemId = "7",
            title = StringDesc.toStringDesc("Audiobook"),
            coverImage = ImageDesc.fromResource(R.drawable.img_active_cover_audiobook),
            contentKindIds = listOf("7"),
            marker = MediaItemMarkerUiState.Downloaded.instance,
        ),
        MediaItemUiState.Item.Rbt(
            mediaItemId = "8",
            title = StringDesc.toStringDesc("Rbt"),
            coverImage = ImageDesc.fromResource(R.drawable.img_active_cover_rbt),
            protectionLabel = StringDesc.toStringDescFromResource(R.string.active_default_preview_rbt_secret_code),
        ),
        MediaItemUiState.Item.Book(
            mediaItemId = "9",
            title = StringDesc.toStringDesc("Book"),
            coverImage = ImageDesc.fromResource(R.drawable.img_active_cover_book),
            hidingSelection = MediaItemHidingSelectionUiState.NotSelected.instance,
        ),
        MediaItemUiState.Item.Magazine(
            mediaItemId = "10",
            title = StringDesc.toStringDesc("Magazine"),
            coverImage = ImageDesc.fromResource(R.drawable.img_active_cover_magazine),
            hidingSelection = MediaItemHidingSelectionUiState.SelectedReveal.instance,
        ),
        MediaItemUiState.Item.Magazine(
            mediaItemId = "11",
            title = StringDesc.toStringDesc("Audiobook"),
            coverImage = ImageDesc.fromResource(R.drawable.img_active_cover_audiobook),
            hidingSelection = MediaItemHidingSelectionUiState.NotHideable.instance,
        ),
    )

}
