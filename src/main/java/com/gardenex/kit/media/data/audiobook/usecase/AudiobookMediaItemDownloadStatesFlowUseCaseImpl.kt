/*
 * Observes the download state of each track of an audiobook. Each disc track index is mapped to a
 * download id built from its track id by the HTTP data source config. The controller watches those
 * ids, and each state it reports is converted into a MediaItemDownloadState keyed by disc track
 * index.
 */
package com.gardenex.kit.media.data.audiobook.usecase

import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.audiobooks.player.domain.AudiobookDownloadController
import com.gardenex.audiobooks.player.domain.provider.AudiobookPlayerConfigurationProvider
import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem
import com.gardenex.kit.media.domain.audiobook.usecase.AudiobookMediaItemDownloadStatesFlowUseCase
import com.gardenex.kit.media.domain.shared.mapAudiobookTrackState
import com.gardenex.kit.media.domain.shared.model.MediaItemDownloadState
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class AudiobookMediaItemDownloadStatesFlowUseCaseImpl @Inject constructor(
    private val downloadController: AudiobookDownloadController,
    private val configurationProvider: AudiobookPlayerConfigurationProvider,
) : AudiobookMediaItemDownloadStatesFlowUseCase {

    override fun observeDownloadStates(item: AudiobookMediaItem): Flow<Map<DiscTrackIndex, MediaItemDownloadState>> {
        // Transform media item to input parameters.
        val audiobookId = item.id
        // associateBy keys the map by download id, with the disc track index as the value. If two
        // indices resolve to the same download id, only the later index is kept.
        val trackIds = item.discTrackIndexList.associateBy {
            val id = item.getTrackId(discTrackIndex = it)

            // Create download track id.
            configurationProvider.httpDataSourceConfig.toDownloadId(trackId = id)
        }

        // Listen and subscribe to download state changes.
        return downloadController.observeDownloadStates(
            audiobookId = audiobookId,
            trackIds = trackIds,
        ).map {
            // The controller's pairs are rebuilt into a map keyed by disc track index, and a
            // duplicate index keeps its last state.
            it.map { (discTrackIndex, state) -> discTrackIndex to state.mapAudiobookTrackState() }.toMap()
        }
    }
}
