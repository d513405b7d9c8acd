package com.gardenex.kit.media.presentation.audiobook.compose.track

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape

import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import com.gardenex.kit.media.presentation.audiobook.compose.track.state.AudiobookTrackListItemUiState
import com.gardenex.kit.media.presentation.audiobook.compose.track.state.AudiobookTrackListScreenUiState

/**
 * Preview content: two discs with tracks in different download states.
 */
internal val audiobookTrackListScreenMultiDiscPreview: @Composable () -> Unit = {
    val modifier = Modifier
        .background(
            color = ExtendedMaterialTheme.colors.background,
            shape = RectangleShape
        )

    val previewUiState = AudiobookTrackListScreenUiState.Success(
        items = listOf(
            AudiobookTrackListItemUiState.DiscHeader(
                title = StringDesc.ofText("CD 1")
            ),
            AudiobookTrackListItemUiState.Track(
                id = "1111111",
                title = AudiobookTrackListItemUiState.Track.Title(
                    text = StringDesc.ofText("Title")
                ),
                number = StringDesc.ofText("1"),
                duration = StringDesc.ofText("17:20"),
                downloadState = AudiobookTrackListItemUiState.Track.DownloadState.NotDownloaded,
                discTrackIndex = DiscTrackIndex.ZERO,
                playbackIcon = null
            ),
            AudiobookTrackListItemUiState.Track(
                id = "2222222",
                title = AudiobookTrackListItemUiState.Track.Title(
                    text = StringDesc.ofText("Title 2")
                ),
                number = StringDesc.ofText("2"),
                duration = StringDesc.ofText("12:08"),
                downloadState = AudiobookTrackListItemUiState.Track.DownloadState.Downloading(
                    progress = 0.7f
                ),
                discTrackIndex = DiscTrackIndex.ZERO,
                playbackIcon = null
            ),
            AudiobookTrackListItemUiState.Disc(
                id = "1",
                title = StringDesc.ofText("CD 2"),
            ),
            AudiobookTrackListItemUiState.Track(
                id = "33333333",
                title = AudiobookTrackListItemUiState.Track.Title(
                    text = StringDesc.ofText("Title")
                ),
                number = StringDesc.ofText("1"),
                duration = StringDesc.ofText("03:19"),
                downloadState = AudiobookTrackListItemUiState.Track.DownloadState.Downloaded,
                discTrackIndex = DiscTrackIndex.ZERO,
                playbackIcon = null
            )
        )
    )

    AudiobookTrackListScreen(
        success = previewUiState,
        onAction = {},
        modifier = modifier
    )
}
