/*
 * Defines the row models of the audiobook track list: discs, disc headers with visibility flags
 * for the delete-all and download-all actions, and tracks. A track carries its title, number,
 * duration, download state, disc-track index and an optional playback icon. Every row exposes an
 * id through the sealed interface. DownloadState is sealed too, so a when over it can be
 * exhaustive without an else branch.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.track.state

import androidx.annotation.FloatRange
import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.kit.common.presentation.component.resource.image.ImageDesc
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc

sealed interface AudiobookTrackListItemUiState {

    val id: String

    data class Disc(
        override val id: String,
        val title: StringDesc,
    ) : AudiobookTrackListItemUiState

    data class DiscHeader(
        override val id: String = "0",
        val title: StringDesc = StringDesc.EMPTY,
        val deleteAllVisible: Boolean = true,
        val downloadAllVisible: Boolean = true,
    ) : AudiobookTrackListItemUiState

    data class Track(
        override val id: String,
        val title: Title,
        val number: StringDesc,
        val duration: StringDesc,
        val downloadState: DownloadState,
        val discTrackIndex: DiscTrackIndex,
        val playbackIcon: ImageDesc?,
    ) : AudiobookTrackListItemUiState {

        data class Title(
            val text: StringDesc,
            val highlighted: Boolean = false,
        )

        sealed interface DownloadState {
            data object NotDownloaded : DownloadState
            data object Downloaded : DownloadState
            /**
             * The annotation names no bounds. The preview providers pass fractions such as 0.2f
             * and 0.8f.
             */
            data class Downloading(@FloatRange val progress: Float) : DownloadState
        }
    }
}
