/*
 * Feeds Compose previews whole bottom-sheet screen states, each a different list of items. This
 * shows how the sheet lays out several actions, or only one.
 */
package cz.o2.active.clean.presentation.medialist.compose.component.item.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import cz.o2.active.clean.presentation.medialist.compose.state.MediaItemContextualBottomSheetItemUiState
import cz.o2.active.clean.presentation.medialist.compose.state.MediaItemContextualBottomSheetScreenUiState

class ContextualBottomSheetListUiStatePreviewProvider : PreviewParameterProvider<MediaItemContextualBottomSheetScreenUiState> {

    /**
     * The nested let calls bind four shared item states to short names, so the screens below reuse
     * the same instances. The list of four screens is turned into a sequence, wrapped by
     * sequenceOf and then flattened. That gives values four screen states, not one element holding
     * a list. The screens go from four items down to a sheet with only Delete.
     */
    override val values: Sequence<MediaItemContextualBottomSheetScreenUiState> = sequenceOf(
        MediaItemContextualBottomSheetItemUiState.Open.Play.let { open ->
            MediaItemContextualBottomSheetItemUiState.DownloadAll.let { download ->
                MediaItemContextualBottomSheetItemUiState.Favorites.Add(isEnabled = true).let { add ->
                    MediaItemContextualBottomSheetItemUiState.Delete.let { delete ->
                        listOf(
                            MediaItemContextualBottomSheetScreenUiState(items = listOf(open, download, add, delete)),
                            MediaItemContextualBottomSheetScreenUiState(items = listOf(open, MediaItemContextualBottomSheetItemUiState.Favorites.Remove, download)),
                            MediaItemContextualBottomSheetScreenUiState(items = listOf(MediaItemContextualBottomSheetItemUiState.Open.Read.DownloadedOrNotDownloaded, delete)),
                            MediaItemContextualBottomSheetScreenUiState(items = listOf(delete)),
                        )
                    }
                }
            }
        }.asSequence(),
    ).flatten()

}
