/*
 * Turns audiobook and track download requests into actions that startDownloadServiceInBackground
 * runs, along with the analytics provider and battery restrictions. Requests by composed
 * disc-track id are resolved to a track through the data provider and then handled by
 * downloadTrack, which checks the stored download state before it builds an ExoPlayer
 * DownloadRequest. Removal, deletion and cancellation all go through RemoveDownloadAction, each
 * with a different mode number, and deletion and cancellation check the repository state first.
 */
package com.gardenex.audiobooks.player.data.manager

import android.content.Context

import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.offline.DownloadRequest

import com.gardenex.audiobooks.player.data.toPayload
import com.gardenex.audiobooks.player.data.model.AudiobookDiscTrackId
import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.audiobooks.player.data.startDownloadServiceInBackground
import com.gardenex.audiobooks.player.domain.manager.AudiobookDownloadManager
import com.gardenex.audiobooks.player.domain.manager.model.AudiobookTrackDownloadPriority
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerModel
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerModel.Track.CompositeId
import com.gardenex.audiobooks.player.domain.model.AudiobookTrackDownloadState
import com.gardenex.audiobooks.player.domain.provider.AudiobookPlayerDataProvider
import com.gardenex.audiobooks.player.domain.provider.model.AudiobookDataProviderResult
import com.gardenex.audiobooks.player.domain.repository.AudiobookDownloadDataRepository
import com.gardenex.kit.common.data.model.SystemBatteryRestrictions
import com.gardenex.kit.common.domain.provider.AnalyticsProvider

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

@OptIn(UnstableApi::class)
internal class AudiobookDownloadManagerImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val analyticsProvider: AnalyticsProvider,
    private val dataProvider: AudiobookPlayerDataProvider,
    private val systemBatteryRestrictions: SystemBatteryRestrictions,
    private val downloadDataRepository: AudiobookDownloadDataRepository,
) : AudiobookDownloadManager {

    /**
     * Removes every track of the audiobook, whereas deleteDownload removes only the given id.
     */
    override fun removeDownload(id: String) {
        val action = RemoveDownloadAction(context, id, 1)

        startDownloadServiceInBackground(analyticsProvider, systemBatteryRestrictions, action)
    }

    override fun cancelAllDownloads(id: String) {
        // This follows the same path as removeDownload and differs only in the mode passed to
        // RemoveDownloadAction.
        val action = RemoveDownloadAction(context, id, 2)

        startDownloadServiceInBackground(analyticsProvider, systemBatteryRestrictions, action)
    }

    override suspend fun downloadDiscTrack(
        audiobookId: String,
        discTrackIndex: DiscTrackIndex?,
        priority: AudiobookTrackDownloadPriority,
    ) {
        // A null disc-track index falls back to DiscTrackIndex.ZERO, so a request without an index
        // is sent to that index of the audiobook.
        val trackId = AudiobookDiscTrackId.compose(
            audiobookId = audiobookId,
            discTrackIndex = discTrackIndex ?: DiscTrackIndex.ZERO,
        )

        prioritizeDownload(trackId.value, priority)
    }

    override suspend fun downloadTrack(
        track: AudiobookPlayerModel.Track,
        priority: AudiobookTrackDownloadPriority,
    ) {
        withContext(Dispatchers.Main) {
            // Waiting, downloading and downloaded tracks are skipped, so repeated calls do not
            // queue a track twice; a failed track is downloaded again.
            when (downloadDataRepository.getTrackDownloadState(track.downloadId.value)) {
                is AudiobookTrackDownloadState.Waiting,
                is AudiobookTrackDownloadState.Downloaded,
                is AudiobookTrackDownloadState.Downloading ->
                    Timber.d("Add: Track ID ${track.compositeId.value} skipped, because is already downloaded or is downloading.")

                is AudiobookTrackDownloadState.Failed,
                is AudiobookTrackDownloadState.NotDownloaded -> {
                    val downloadRequest = getDownloadAction(track)
                    // The foreground flag comes from startDownloadServiceInBackground and is
                    // passed on with the request and priority.
                    val action: (Boolean) -> Unit = { foreground -> AudiobookLambdaGroup(0, context, downloadRequest, priority).invoke(foreground) }

                    startDownloadServiceInBackground(analyticsProvider, systemBatteryRestrictions, action)
                }
            }
        }
    }

    override suspend fun prioritizeDownload(id: String, priority: AudiobookTrackDownloadPriority) {
        // An Error result is only logged, so an id the provider cannot resolve reaches the caller
        // without an exception.
        when (val data = dataProvider.getAudiobookTrack(id)) {
            is AudiobookDataProviderResult.Success -> downloadTrack(data.data, priority)
            is AudiobookDataProviderResult.Error -> Timber.d("Add: Track ID $id skipped, because result is $data.")
        }
    }

    override suspend fun deleteDownload(id: String) {
        // Any state other than NotDownloaded leads to removal, so queued, running and failed
        // downloads are dropped along with finished ones.
        when (downloadDataRepository.getTrackDownloadState(id)) {
            is AudiobookTrackDownloadState.NotDownloaded -> Timber.d("Remove: Track ID $id skipped, because is not downloaded.")

            is AudiobookTrackDownloadState.Waiting,
            is AudiobookTrackDownloadState.Downloading,
            is AudiobookTrackDownloadState.Failed,
            is AudiobookTrackDownloadState.Downloaded -> {
                val action = RemoveDownloadAction(context, id, 0)

                startDownloadServiceInBackground(analyticsProvider, systemBatteryRestrictions, action)
            }
        }
    }

    override suspend fun enqueueDownload(id: String) {
        // Only waiting, downloading or failed tracks reach RemoveDownloadAction; absent or
        // finished tracks are only logged.
        when (downloadDataRepository.getTrackDownloadState(id)) {
            is AudiobookTrackDownloadState.Waiting,
            is AudiobookTrackDownloadState.Downloading,
            is AudiobookTrackDownloadState.Failed -> {
                val action = RemoveDownloadAction(context, id, 0)

                startDownloadServiceInBackground(analyticsProvider, systemBatteryRestrictions, action)
            }

            is AudiobookTrackDownloadState.NotDownloaded,
            is AudiobookTrackDownloadState.Downloaded -> Timber.d("Remove: Track ID $id skipped, because cannot be cancelled.")
        }
    }

    companion object {

        private fun getDownloadAction(track: AudiobookPlayerModel.Track): DownloadRequest {
            // The request id is the track's downloadId, the same key downloadTrack checks in the
            // repository. The custom cache key makes the cache store and find the data under
            // track.cacheKey instead of the source URI.
            return DownloadRequest.Builder(track.downloadId.value, track.sourceUri)
                .setData(track.toPayload())
                .setCustomCacheKey(track.cacheKey)
                .build()
        }
    }
}
