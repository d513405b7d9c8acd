/*
 * Feeds Compose previews a fixed set of media tile states that mixes Item and Group variants of
 * books, magazines, audiobooks and Rbt. It also covers the Downloaded marker and the three
 * hiding-selection states, so one preview shows each look. Every entry uses bundled drawable and
 * string resources, so the previews need no network or data layer.
 */
package cz.o2.active.clean.presentation.medialist.compose.component.item.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.gardenex.kit.common.presentation.component.resource.image.ImageDesc
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import cz.o2.active.clean.presentation.medialist.compose.state.MediaItemHidingSelectionUiState
import cz.o2.active.clean.presentation.medialist.compose.state.MediaItemMarkerUiState
import cz.o2.active.clean.presentation.medialist.compose.state.MediaItemUiState
import cz.o2.active.R

/**
 * Each id from "1" to "11" is used once, so these previews stay apart if a preview keys items by
 * id.
 */
class MediaItemListItemUiStatePreviewProvider : PreviewParameterProvider<MediaItemUiState> {

    /**
     * Entries that give no marker or hidingSelection leave those arguments at their defaults,
     * which is how the plain tiles are shown. In each Group entry, ids holds only the group's own
     * id, for example group "3" lists just "3". So groups are previewed as if they held a single
     * member. The two Magazine groups, "3" and "4", have empty titles and differ only by the
     * Downloaded marker. Entries "9" to "11" each set a different hidingSelection value:
     * NotSelected, SelectedReveal and NotHideable. The Rbt entry is the only one with a subtitle,
     * taken from a string resource.
     */
    override val values: Sequence<MediaItemUiState> = sequenceOf(
        MediaItemUiState.Item.Book(
            id = "1",
            title = StringDesc.ofText("Book"),
            cover = ImageDesc.fromResource(R.drawable.img_active_cover_book),
        ),
        MediaItemUiState.Item.Magazine(
            id = "2",
            title = StringDesc.ofText("Magazine"),
            cover = ImageDesc.fromResource(R.drawable.img_active_cover_magazine),
            marker = MediaItemMarkerUiState.Downloaded,
        ),
        MediaItemUiState.Group.Magazine(
            id = "3",
            title = StringDesc.ofText(""),
            cover = ImageDesc.fromResource(R.drawable.img_active_cover_magazine),
            ids = listOf("3"),
        ),
        MediaItemUiState.Group.Magazine(
            id = "4",
            title = StringDesc.ofText(""),
            cover = ImageDesc.fromResource(R.drawable.img_active_cover_magazine),
            ids = listOf("4"),
            marker = MediaItemMarkerUiState.Downloaded,
        ),
        MediaItemUiState.Group.Book(
            id = "5",
            title = StringDesc.ofText("Book"),
            cover = ImageDesc.fromResource(R.drawable.img_active_cover_book),
            ids = listOf("5"),
            marker = MediaItemMarkerUiState.Downloaded,
        ),
        MediaItemUiState.Item.Audiobook(
            id = "6",
            title = StringDesc.ofText("Audiobook"),
            cover = ImageDesc.fromResource(R.drawable.img_active_cover_audiobook),
        ),
        MediaItemUiState.Group.Audiobook(
            id = "7",
            title = StringDesc.ofText("Audiobook"),
            cover = ImageDesc.fromResource(R.drawable.img_active_cover_audiobook),
            ids = listOf("7"),
            marker = MediaItemMarkerUiState.Downloaded,
        ),
        MediaItemUiState.Item.Rbt(
            id = "8",
            title = StringDesc.ofText("Rbt"),
            cover = ImageDesc.fromResource(R.drawable.img_active_cover_rbt),
            subtitle = StringDesc.ofResource(R.string.active_default_preview_rbt_secret_code),
        ),
        MediaItemUiState.Item.Book(
            id = "9",
            title = StringDesc.ofText("Book"),
            cover = ImageDesc.fromResource(R.drawable.img_active_cover_book),
            hidingSelection = MediaItemHidingSelectionUiState.NotSelected,
        ),
        MediaItemUiState.Item.Magazine(
            id = "10",
            title = StringDesc.ofText("Magazine"),
            cover = ImageDesc.fromResource(R.drawable.img_active_cover_magazine),
            hidingSelection = MediaItemHidingSelectionUiState.SelectedReveal,
        ),
        MediaItemUiState.Item.Magazine(
            id = "11",
            title = StringDesc.ofText("Audiobook"),
            cover = ImageDesc.fromResource(R.drawable.img_active_cover_audiobook),
            hidingSelection = MediaItemHidingSelectionUiState.NotHideable,
        ),
    )

}
