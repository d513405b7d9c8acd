package com.gardenex.kit.media.data.audiobook.usecase

import com.gardenex.audiobooks.player.data.model.AudiobookId
import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.audiobooks.player.domain.AudiobookDownloadController
import com.gardenex.audiobooks.player.domain.provider.AudiobookPlayerConfigurationProvider
import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem
import com.gardenex.kit.media.domain.audiobook.usecase.CancelDownloadAudiobookTrackMediaItemUseCase
import javax.inject.Inject
import timber.log.Timber

internal class CancelDownloadAudiobookTrackMediaItemUseCaseImpl @Inject constructor(
    private val downloadController: AudiobookDownloadController,
    private val configurationProvider: AudiobookPlayerConfigurationProvider,
) : CancelDownloadAudiobookTrackMediaItemUseCase {

    /**
     * The track id is resolved to its TrackDownloadId in the same way the states use case builds
     * its keys, so both refer to the same download.
     */
    override suspend fun cancelTrackDownload(item: AudiobookMediaItem, discTrackIndex: DiscTrackIndex) {
        val audiobookId = item.id
        Timber.d("Cancelling track download: $audiobookId, discTrackIndex: $discTrackIndex")

        // Resolve the track's download id.
        val downloadTrackId = configurationProvider.httpDataSourceConfig.toDownloadId(
            trackId = item.getTrackId(discTrackIndex = discTrackIndex),
        )

        // Cancel download of the given track.
        downloadController.retryDownload(trackId = downloadTrackId)
    }
}
