/*
 * Feeds Compose previews four track rows that step through download states: NotDownloaded,
 * Downloading at 0.2 and at 0.8, then Downloaded. The last two rows also carry a playback icon
 * from a drawable resource. The final row has a long repeated title. Every row is built by
 * createTrack, which keeps id, number and disc index fixed, so only icon, title and download state
 * vary between entries.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.track.component.item.preview

import com.gardenex.kit.media.R
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.kit.common.presentation.component.resource.image.ImageDesc
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.media.presentation.audiobook.compose.track.state.AudiobookTrackListItemUiState

class AudiobookTrackListTrackItemUiStatePreviewProvider : PreviewParameterProvider<AudiobookTrackListItemUiState.Track> {

    override val values = sequenceOf(
        createTrack(),
        createTrack(
            state = AudiobookTrackListItemUiState.Track.DownloadState.Downloading(progress = 0.2f)
        ),
        createTrack(
            image = ImageDesc.fromResource(R.drawable.gardenex_ic_play),
            state = AudiobookTrackListItemUiState.Track.DownloadState.Downloading(progress = 0.8f)
        ),
        createTrack(
            image = ImageDesc.fromResource(R.drawable.gardenex_ic_equalizer),
            title = AudiobookTrackListItemUiState.Track.Title(StringDesc.ofText("Title Title Title Title Title Title Title Title Title Title")),
            state = AudiobookTrackListItemUiState.Track.DownloadState.Downloaded,
        )
    )

    /**
     * With no arguments this gives no icon, a non-highlighted title "Title", NotDownloaded, id
     * "1", number "1" and DiscTrackIndex.ZERO.
     */
    private fun createTrack(
        image: ImageDesc? = null,
        title: AudiobookTrackListItemUiState.Track.Title = AudiobookTrackListItemUiState.Track.Title(text = StringDesc.ofText("Title")),
        state: AudiobookTrackListItemUiState.Track.DownloadState = AudiobookTrackListItemUiState.Track.DownloadState.NotDownloaded
    ): AudiobookTrackListItemUiState.Track {

        return AudiobookTrackListItemUiState.Track(
            id = "1",
            title = title,
            number = StringDesc.ofText("1"),
            duration = StringDesc.ofText("${(0..99).random()}:${(0..59).random()}"),
            downloadState = state,
            playbackIcon = image,
            discTrackIndex = DiscTrackIndex.ZERO,
        )
    }
}
