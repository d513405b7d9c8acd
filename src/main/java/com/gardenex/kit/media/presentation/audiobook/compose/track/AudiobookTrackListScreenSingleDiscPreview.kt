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
 * Preview content: one disc with three tracks, none of them downloaded.
 */
internal val audiobookTrackListScreenSingleDiscPreview: @Composable () -> Unit = {
    val modifier = Modifier
        .background(
            color = ExtendedMaterialTheme.colors.background,
            shape = RectangleShape
        )

    val previewUiState = AudiobookTrackListScreenUiState.Success(
        items = listOf(
            AudiobookTrackListItemUiState.DiscHeader(),
            AudiobookTrackListItemUiState.Track(
                id = "1111111",
                title = AudiobookTrackListItemUiState.Track.Title(StringDesc.ofText("Title")),
                number = StringDesc.ofText("1"),
                duration = StringDesc.ofText("17:20"),
                downloadState = AudiobookTrackListItemUiState.Track.DownloadState.NotDownloaded,
                discTrackIndex = DiscTrackIndex.ZERO,
                playbackIcon = null
            ),
            AudiobookTrackListItemUiState.Track(
                id = "2222222",
                title = AudiobookTrackListItemUiState.Track.Title(StringDesc.ofText("Title 2")),
                number = StringDesc.ofText("2"),
                duration = StringDesc.ofText("12:08"),
                downloadState = AudiobookTrackListItemUiState.Track.DownloadState.NotDownloaded,
                discTrackIndex = DiscTrackIndex.ZERO,
                playbackIcon = null
            ),
            AudiobookTrackListItemUiState.Track(
                id = "33333333",
                title = AudiobookTrackListItemUiState.Track.Title(StringDesc.ofText("Title 3")),
                number = StringDesc.ofText("3"),
                duration = StringDesc.ofText("33:55"),
                downloadState = AudiobookTrackListItemUiState.Track.DownloadState.NotDownloaded,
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
