package com.gardenex.kit.media.presentation.audiobook.compose.track

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.gardenex.kit.media.presentation.audiobook.compose.track.action.AudiobookTrackListScreenAction
import com.gardenex.kit.media.presentation.audiobook.compose.track.component.item.AudiobookTrackListDiscItem
import com.gardenex.kit.media.presentation.audiobook.compose.track.component.item.AudiobookTrackListHeaderItem
import com.gardenex.kit.media.presentation.audiobook.compose.track.component.item.AudiobookTrackListTrackItem
import com.gardenex.kit.media.presentation.audiobook.compose.track.state.AudiobookTrackListItemUiState

/**
 * Lazy list key of a track list item: its id, unique across headers, discs and tracks.
 */
internal object AudiobookTrackListKeyFunction : (AudiobookTrackListItemUiState) -> Any {
    override fun invoke(item: AudiobookTrackListItemUiState): Any = item.id
}

/**
 * One row of the track list: the header, a disc title or a track.
 */
@Composable
internal fun AudiobookTrackListItem(
    item: AudiobookTrackListItemUiState,
    onAction: (AudiobookTrackListScreenAction) -> Unit,
) {
    when (item) {

        // header
        is AudiobookTrackListItemUiState.DiscHeader -> AudiobookTrackListHeaderItem(
            item,
            onDeleteAllClick = { onAction(AudiobookTrackListScreenAction.DeleteAllButtonClick) },
            onDownloadAllClick = { onAction(AudiobookTrackListScreenAction.DownloadAllButtonClick) }
        )

        // disc
        is AudiobookTrackListItemUiState.Disc -> AudiobookTrackListDiscItem(item)

        // track
        is AudiobookTrackListItemUiState.Track -> AudiobookTrackListTrackItem(
            item,
            modifier = Modifier.clickable {
                // A tap on the row opens the track. The delete, download and cancel
                // buttons send their own actions.
                onAction(AudiobookTrackListScreenAction.TrackItemClick(item))
            },
            onClick = { onAction(AudiobookTrackListScreenAction.DeleteTrackClick(item)) },
            onDownloadClick = { onAction(AudiobookTrackListScreenAction.DownloadTrackClick(item)) },
            onCancelClick = { onAction(AudiobookTrackListScreenAction.CancelDownloadTrackClick(item)) }
        )
    }
}
