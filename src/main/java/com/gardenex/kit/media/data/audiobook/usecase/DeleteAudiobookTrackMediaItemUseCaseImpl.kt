/*
 * Turns an audiobook item and a disc track index into a track id, converts that id to a download
 * id through the player configuration's HTTP data source config, and passes the download id's
 * value to the download controller's startDownload.
 */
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

        // The media item itself derives the track id from the disc track index; no range check on
        // the index is made here.
        val trackId = mediaItem.getTrackId(discTrackIndex)

        // The controller is given the track's download id, resolved by the HTTP data source config.
        downloadController.startDownload(configurationProvider.httpDataSourceConfig.toDownloadId(trackId).value)
    }
}
