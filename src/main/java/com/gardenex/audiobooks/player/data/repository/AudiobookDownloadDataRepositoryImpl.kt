/*
 * Reports the download state of audiobook tracks, using a Media3 DownloadManager for live events
 * and its writable download index for stored records. Both flows wrap a manager listener in a
 * channelFlow: the listener is added when collection starts and removed when the collector stops.
 * The per-audiobook flow first reads each requested track's stored state on the IO dispatcher and
 * emits that snapshot. After that, it folds later events for the same audiobook into a mutable map
 * and emits a copy only when a track's state actually changes. The suspend queries read either one
 * stored download or every completed download, decoding each payload to an audiobook id and a
 * disc-track index.
 */
package com.gardenex.audiobooks.player.data.repository

import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.WritableDownloadIndex
import com.gardenex.audiobooks.player.data.toPayload
import com.gardenex.audiobooks.player.data.toPayloadWithKey
import com.gardenex.audiobooks.player.data.downloadStateOf
import com.gardenex.audiobooks.player.data.adapter.AudiobookDownloadEventsListenerAdapter
import com.gardenex.audiobooks.player.data.extension.getDownloadId
import com.gardenex.audiobooks.player.data.extension.getDownloadList
import com.gardenex.audiobooks.player.data.model.AudiobookDiscTrackId
import com.gardenex.audiobooks.player.data.model.AudiobookId
import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.audiobooks.player.data.model.TrackDownloadId
import com.gardenex.audiobooks.player.domain.model.AudiobookTrackDownloadState
import com.gardenex.audiobooks.player.domain.provider.AudiobookPlayerConfigurationProvider
import com.gardenex.audiobooks.player.domain.repository.AudiobookDownloadDataRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.IOException
import javax.inject.Inject
import kotlin.time.Duration.Companion.milliseconds

internal class AudiobookDownloadDataRepositoryImpl @Inject constructor(
    private val downloadManager: DownloadManager,
    private val downloadIndex: WritableDownloadIndex,
    private val configurationProvider: AudiobookPlayerConfigurationProvider
) : AudiobookDownloadDataRepository {

    /**
     * Forwards every download change from any audiobook whose payload decodes to a key. trySend
     * does not suspend, so the listener callback never blocks, and a send that fails is ignored.
     */
    override fun trackDownloadStateChangeFlow(): Flow<Pair<AudiobookDiscTrackId, AudiobookTrackDownloadState>> =
        channelFlow {
            val listener = object : DownloadManager.Listener {
                override fun onDownloadChanged(
                    downloadManager: DownloadManager,
                    download: Download,
                    finalException: Exception?
                ) {
                    download.toPayloadWithKey()?.also { trySend(it) }
                }
            }

            downloadManager.addListener(listener)
            // awaitClose keeps the flow open until the collector cancels. Without the removal
            // here, the listener would stay registered on the manager after collection ends.
            awaitClose { downloadManager.removeListener(listener) }
        }

    override fun tracksDownloadStateFlow(
        audiobookId: AudiobookId,
        trackDownloadIds: LinkedHashMap<TrackDownloadId, DiscTrackIndex>
    ): Flow<Map<DiscTrackIndex, AudiobookTrackDownloadState>> =
        channelFlow {
            // A failed read with an IOException counts as NotDownloaded, so one bad record does
            // not fail the whole flow. If two ids map to the same disc-track index, the later
            // entry wins in toMap.
            val downloads = withContext(Dispatchers.IO) {
                trackDownloadIds
                    .map { (trackDownloadId, discTrackIndex) ->
                        val state = try {
                            downloadStateOf(downloadIndex.getDownload(trackDownloadId.value))
                        } catch (e: IOException) {
                            Timber.e(e)
                            AudiobookTrackDownloadState.NotDownloaded
                        }

                        discTrackIndex to state
                    }
                    .toMap()
            }

            // The listener mutates this map. Each send passes a toMap copy, so a collector never
            // sees later changes through a map it already received.
            val downloadsSoFar = downloads.toMutableMap()
            trySend(downloadsSoFar.toMap())

            // Only downloads of this audiobook update the map; a new map is sent when a state changes
            val downloadProgressChanged: (Download) -> Unit = { download ->
                download.toPayload()
                    ?.takeIf { it.audiobookId == audiobookId }
                    ?.also { payload ->
                        val newState = downloadStateOf(download)
                        // put returns the previous state, or null for a track of this audiobook
                        // that was not requested, so such a track is added and emitted. For
                        // example, if index 3 moves from downloading to completed, put returns the
                        // old state and a new map is sent; an event that leaves the state equal
                        // sends nothing.
                        val oldState = downloadsSoFar.put(payload.discTrackIndex, newState)

                        if (newState != oldState) {
                            trySend(downloadsSoFar.toMap())
                        }
                    }
            }

            // The adapter receives the manager, a 500 ms duration and the callback.
            val listener = AudiobookDownloadEventsListenerAdapter(
                downloadManager,
                500.milliseconds,
                downloadProgressChanged
            )

            downloadManager.addListener(listener)
            awaitClose { downloadManager.removeListener(listener) }
        }

    /**
     * Keeps only completed downloads whose payload belongs to the given audiobook.
     */
    override suspend fun getAudiobookDownloadedTracks(audiobookId: AudiobookId): List<AudiobookDiscTrackId> =
        getAllDownloadedTrackPayloadData()
            .mapNotNull {
                if (audiobookId == it.audiobookId) {
                    AudiobookDiscTrackId.compose(it.audiobookId.value, it.discTrackIndex)
                } else {
                    null
                }
            }

    /**
     * Uses the same fallback as the flow: an IOException while reading the index yields
     * NotDownloaded instead of propagating.
     */
    override suspend fun getTrackDownloadState(trackDownloadId: String) =
        withContext(Dispatchers.IO) {
            try {
                downloadStateOf(downloadIndex.getDownload(trackDownloadId))
            } catch (e: IOException) {
                Timber.e(e)
                AudiobookTrackDownloadState.NotDownloaded
            }
        }

    /**
     * Covers completed downloads of all audiobooks, without filtering by id.
     */
    override suspend fun getAllDownloadedTracks(): List<AudiobookDiscTrackId> =
        getAllDownloadedTrackPayloadData()
            .map {
                AudiobookDiscTrackId.compose(it.audiobookId.value, it.discTrackIndex)
            }

    /**
     * Only completed downloads are read. Those whose payload cannot be decoded are skipped.
     */
    private suspend fun getAllDownloadedTrackPayloadData() =
        downloadIndex.getDownloadList(
            intArrayOf(Download.STATE_COMPLETED)
        )
            .mapNotNull { download -> download.toPayload() }
}
