package com.gardenex.kit.media.data.audiobook.usecase

import com.gardenex.audiobooks.player.data.model.AudiobookId
import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.audiobooks.player.domain.AudiobookDownloadController
import com.gardenex.audiobooks.player.domain.provider.AudiobookPlayerConfigurationProvider
import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem
import com.gardenex.kit.media.domain.audiobook.usecase.DeleteAudiobookTrackMediaItemUseCase
import javax.inject.Inject
import timber.log.Timber

class DeleteAudiobookTrackMediaItemUseCaseImpl @Inject constructor(
    private val downloadController: AudiobookDownloadController,
    private val configurationProvider: AudiobookPlayerConfigurationProvider,
) : DeleteAudiobookTrackMediaItemUseCase {

    override suspend fun deleteTrackMediaItem(mediaItem: AudiobookMediaItem, discTrackIndex: DiscTrackIndex) {
        Timber.d("Removing audiobook track: ${AudiobookId(mediaItem.id)}, discTrackIndex: $discTrackIndex")

        val httpDataSourceConfig = configurationProvider.getHttpDataSourceConfig()
        val trackId = mediaItem.getTrackId(discTrackIndex)

        // The track ID is set on the shared HTTP data source config before the controller call, so
        // the config already holds this track when that call runs.
        httpDataSourceConfig.trackId = trackId
        downloadController.startDownload(trackId)
    }
}
