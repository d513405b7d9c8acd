/*
 * Resolves the download state of one audiobook track. The item maps the disc/track index to a
 * track id, and the player configuration's HTTP data source config turns that id into a download
 * id. The download controller's state for that download id is then mapped to the shared
 * MediaItemDownloadState model.
 */
package com.gardenex.kit.media.data.audiobook.usecase

import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.audiobooks.player.domain.AudiobookDownloadController
import com.gardenex.audiobooks.player.domain.provider.AudiobookPlayerConfigurationProvider
import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem
import com.gardenex.kit.media.domain.audiobook.usecase.GetAudiobookTrackMediaItemDownloadStateUseCase
import com.gardenex.kit.media.domain.shared.mapAudiobookTrackState
import com.gardenex.kit.media.domain.shared.model.MediaItemDownloadState

import javax.inject.Inject

class GetAudiobookTrackMediaItemDownloadStateUseCaseImpl @Inject constructor(
  private val downloadController: AudiobookDownloadController,
  private val configurationProvider: AudiobookPlayerConfigurationProvider,
) : GetAudiobookTrackMediaItemDownloadStateUseCase {

    override suspend fun getTrackDownloadState(
        item: AudiobookMediaItem,
        index: DiscTrackIndex,
    ): MediaItemDownloadState {
        val trackId = item.getTrackId(index)
        // The state is looked up by the track's download id, resolved by the HTTP data source config.
        val downloadId = configurationProvider.httpDataSourceConfig.toDownloadId(trackId)

        // The controller's trackId parameter receives the derived download id's value, not the
        // track id returned by getTrackId.
        val downloadState = downloadController.getDownloadState(trackId = downloadId.value)
        return downloadState.mapAudiobookTrackState()
    }

}
