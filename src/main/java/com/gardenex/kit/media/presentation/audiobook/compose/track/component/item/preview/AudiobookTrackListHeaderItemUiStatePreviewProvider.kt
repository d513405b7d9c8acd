/*
 * Supplies Compose previews with four disc-header states. The first uses all defaults: an empty
 * title with both actions visible. The other three are labelled "CD 1" to "CD 3" and cover three
 * flag pairs: delete-all and download-all both shown, only download-all, and only delete-all.
 * Every entry is built by createDiscHeader, which fixes the id.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.track.component.item.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.media.presentation.audiobook.compose.track.state.AudiobookTrackListItemUiState

class AudiobookTrackListHeaderItemUiStatePreviewProvider : PreviewParameterProvider<AudiobookTrackListItemUiState.DiscHeader> {

    override val values = sequenceOf(
        createDiscHeader(),
        createDiscHeader(
            desc = StringDesc.ofText("CD 1"),
            deleteAllVisible = true,
            downloadAllVisible = true,
        ),
        createDiscHeader(
            desc = StringDesc.ofText("CD 2"),
            deleteAllVisible = false,
            downloadAllVisible = true,
        ),
        createDiscHeader(
            desc = StringDesc.ofText("CD 3"),
            deleteAllVisible = true,
            downloadAllVisible = false,
        )
    )

    /**
     * The defaults here match those of DiscHeader except for the id, which this builder sets to
     * "1" rather than the class default "0".
     */
    private fun createDiscHeader(
        desc: StringDesc = StringDesc.EMPTY,
        deleteAllVisible: Boolean = true,
        downloadAllVisible: Boolean = true,
    ): AudiobookTrackListItemUiState.DiscHeader {

        return AudiobookTrackListItemUiState.DiscHeader(
            id = "1",
            title = desc,
            deleteAllVisible = deleteAllVisible,
            downloadAllVisible = downloadAllVisible,
        )
    }
}
