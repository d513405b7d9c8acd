/*
 * Supplies Compose previews with three screen states, in order: loading, the first sample from the
 * list preview provider, and an error state.
 */
package cz.o2.active.clean.presentation.medialist.compose.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import cz.o2.active.clean.presentation.common.compose.component.preview.LoadingErrorScreenUiStatePreviewProvider
import cz.o2.active.clean.presentation.medialist.compose.component.list.preview.MediaItemListUiStatePreviewProvider
import cz.o2.active.clean.presentation.medialist.compose.state.MediaItemListScreenUiState

internal class MediaItemListScreenUiStatePreviewProvider :
        PreviewParameterProvider<MediaItemListScreenUiState> {

    override val values = sequenceOf(
            MediaItemListScreenUiState.Loading,
            MediaItemListUiStatePreviewProvider().values.first(),
            LoadingErrorScreenUiStatePreviewProvider().values.first().let {
                MediaItemListScreenUiState.Error(it)
            },
    )
}
