/*
 * Feeds Compose previews a fixed sequence of single bottom-sheet item states, so one preview
 * annotated with this provider renders each Open variant and each Favorites state side by side.
 */
package cz.o2.active.clean.presentation.medialist.compose.component.item.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import cz.o2.active.clean.presentation.medialist.compose.state.MediaItemContextualBottomSheetItemUiState

class ContextualBottomSheetListItemUiStatePreviewProvider : PreviewParameterProvider<MediaItemContextualBottomSheetItemUiState> {

    /**
     * Add appears twice, disabled and enabled, so both looks can be compared. Downloading is shown
     * only at progress 0.7, so a partly done bar appears.
     */
    override val values: Sequence<MediaItemContextualBottomSheetItemUiState> = sequenceOf(
        MediaItemContextualBottomSheetItemUiState.Open.Play,
        MediaItemContextualBottomSheetItemUiState.Open.Read.DownloadedOrNotDownloaded,
        MediaItemContextualBottomSheetItemUiState.Open.Read.Waiting,
        MediaItemContextualBottomSheetItemUiState.Open.Read.Downloading(progress = .7f),
        MediaItemContextualBottomSheetItemUiState.Favorites.Add(isEnabled = false),
        MediaItemContextualBottomSheetItemUiState.Favorites.Add(isEnabled = true),
        MediaItemContextualBottomSheetItemUiState.Favorites.Adding,
        MediaItemContextualBottomSheetItemUiState.Favorites.Remove,
    )

}
