/*
 * Supplies Compose previews of the media list with one success state, built from every sample that
 * the item preview provider yields, in its order.
 */
package cz.o2.active.clean.presentation.medialist.compose.component.list.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import cz.o2.active.clean.presentation.medialist.compose.component.item.preview.MediaItemListItemUiStatePreviewProvider
import cz.o2.active.clean.presentation.medialist.compose.state.MediaItemListScreenUiState
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

class MediaItemListUiStatePreviewProvider : PreviewParameterProvider<MediaItemListScreenUiState.Success> {

    /**
     * Reading value here works although it is declared below, because value is a getter without a
     * backing field.
     */
    override val values: Sequence<MediaItemListScreenUiState.Success> = sequenceOf(value)

    /**
     * A single state with every sample item from the item preview provider.
     */
    private val value
        get() = MediaItemListScreenUiState.Success(
            items = MediaItemListItemUiStatePreviewProvider().values.toList()
        )
}
