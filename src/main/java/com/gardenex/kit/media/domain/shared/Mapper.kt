/*
 * Converts download states from the audiobook player and from the downloader into the shared
 * MediaItemDownloadState, so code that watches media items handles one state type. Both are
 * extension functions built on exhaustive when expressions, and each passes Downloading's percent
 * through unchanged.
 */
package com.gardenex.kit.media.domain.shared

import com.gardenex.audiobooks.player.domain.model.AudiobookTrackDownloadState
import com.gardenex.downloader2.domain.model.DownloadState
import com.gardenex.kit.media.domain.shared.model.MediaItemDownloadState

/**
 * Every audiobook state has a counterpart, and a finished track always becomes Downloaded.Full,
 * never Sample.
 */
fun AudiobookTrackDownloadState.mapAudiobookTrackState(): MediaItemDownloadState =
    when (this) {
        is AudiobookTrackDownloadState.Downloading -> MediaItemDownloadState.Downloading(percent = percent)

        AudiobookTrackDownloadState.Downloaded ->  MediaItemDownloadState.Downloaded.Full

        AudiobookTrackDownloadState.Failed ->  MediaItemDownloadState.Failed

        AudiobookTrackDownloadState.NotDownloaded ->  MediaItemDownloadState.NotDownloaded
        AudiobookTrackDownloadState.Waiting ->  MediaItemDownloadState.Waiting
    }

/**
 * Downloaded has no mapping here: that branch throws IllegalStateException, so callers must handle
 * that state before calling.
 */
fun DownloadState.mapDownloadState(): MediaItemDownloadState =
    when (this) {

        is DownloadState.Downloading -> MediaItemDownloadState.Downloading(percent = percent)

        is DownloadState.Downloaded -> error("Cannot be mapped here")

        DownloadState.Failed ->  MediaItemDownloadState.Failed

        DownloadState.NotDownloaded ->  MediaItemDownloadState.NotDownloaded
        DownloadState.Waiting ->  MediaItemDownloadState.Waiting
    }
