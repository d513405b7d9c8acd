/*
 * Moves legacy audiobook player data into newer storage. migrateTrack copies a file already on
 * disk into the permanent Media3 cache with a ProgressiveDownloader and records it in the download
 * index, first as queued and then as completed. migrateAll reads the player's SharedPreferences,
 * passes each parsed track position and the last played book id to the storage repository, and
 * removes the legacy keys it handles. needsMigration checks for those keys and gates migrateAll.
 * All work runs on the IO dispatcher, and exceptions are logged and returned as false instead of
 * being thrown.
 */
package com.gardenex.audiobooks.player.migration.data

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadProgress
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.offline.ProgressiveDownloader
import androidx.media3.exoplayer.offline.WritableDownloadIndex
import com.gardenex.audiobooks.player.data.TrackPositionSerializer
import com.gardenex.audiobooks.player.data.model.AudiobookId
import com.gardenex.audiobooks.player.data.toPayload
import com.gardenex.audiobooks.player.di.AudiobookPlayerPermanentCache
import com.gardenex.audiobooks.player.di.AudiobookPlayerSharedPreferences
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerModel
import com.gardenex.audiobooks.player.domain.repository.AudiobookPlayerStorageRepository
import com.gardenex.audiobooks.player.migration.domain.AudiobookDataMigrationExecutor
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.File
import javax.inject.Inject

/**
 * Keys starting with this prefix hold serialized track positions; both migrateAll and
 * needsMigration match on it.
 */
private const val TRACK_POSITION_PREFIX = "trackPosition-Audiobook-"

@OptIn(UnstableApi::class)
internal class AudiobookDataMigrationExecutorImpl @Inject constructor(
    @ApplicationContext context: Context,
    @AudiobookPlayerPermanentCache private val permanentCache: Cache,
    @AudiobookPlayerSharedPreferences private val sharedPreferences: SharedPreferences,
    private val downloadIndex: WritableDownloadIndex,
    private val trackPositionSerializer: TrackPositionSerializer,
    private val audiobookPlayerStorageRepository: AudiobookPlayerStorageRepository,
) : AudiobookDataMigrationExecutor {

    /**
     * Copied bytes are written into the permanent cache, and the upstream DefaultDataSource is
     * what reads the file URI that migrateTrack builds.
     */
    private val cacheDataSourceFactory: CacheDataSource.Factory = CacheDataSource.Factory()
        .setCache(permanentCache)
        .setUpstreamDataSourceFactory(DefaultDataSource.Factory(context))

    override suspend fun migrateTrack(track: AudiobookPlayerModel.Track, file: File): Boolean = withContext(Dispatchers.IO) {
        try {
            // The request keeps the track's real source URI and cache key, so later playback looks
            // up the copied bytes under that key; the toPayload data is stored with it.
            val request = DownloadRequest.Builder(track.downloadId.value, track.sourceUri)
                .setData(track.toPayload())
                .setCustomCacheKey(track.cacheKey)
                .build()
            // The media item reads from the local file but reuses the request's cache key, so the
            // bytes are cached as if they had been fetched from the source URI.
            val mediaItem = MediaItem.Builder()
                .setUri(Uri.fromFile(file))
                .setCustomCacheKey(request.customCacheKey)
                .build()
            val downloader = ProgressiveDownloader(mediaItem, cacheDataSourceFactory)
            val now = System.currentTimeMillis()
            // Queued entry with content length 0 and identical start and update times, written to
            // the index before any copying starts.
            var download = Download(
                request,
                Download.STATE_QUEUED,
                now,
                now,
                0,
                Download.STOP_REASON_NONE,
                Download.FAILURE_REASON_NONE,
            )
            downloadIndex.putDownload(download)
            var bytesDownloaded = 0L
            // Copies the existing file into the permanent cache
            downloader.download { _, bytesDownloadedNow, _ -> bytesDownloaded = bytesDownloadedNow }
            // Rebuilt as completed, keeping the original start time, with progress set to the last
            // byte count reported by the callback and 100 percent.
            download = Download(
                download.request,
                Download.STATE_COMPLETED,
                download.startTimeMs,
                System.currentTimeMillis(),
                download.contentLength,
                download.stopReason,
                Download.FAILURE_REASON_NONE,
                DownloadProgress()
                    .apply {
                        this.bytesDownloaded = bytesDownloaded
                        this.percentDownloaded = 100F
                    }
            )
            downloadIndex.putDownload(download)
            true
        } catch (e: Exception) {
            // Any exception during the build, copy or index writes makes the call return false.
            Timber.e(e)
            false
        }
    }

    override suspend fun migrateAll(): Boolean = withContext(Dispatchers.IO) {
        // When no legacy keys remain, this returns true without reading or writing anything else.
        if (!needsMigration()) return@withContext true
        try {
            val settings = sharedPreferences.all

            settings.entries
                .filter { it.key.startsWith(TRACK_POSITION_PREFIX) }
                .forEach { (key, value) ->
                    if (value is String) {
                        trackPositionSerializer.deserialize(value)?.let { trackPosition ->
                            val separatorIndex = key.indexOf("-", key.indexOf("-") + 1)
                            // The id is everything after the second dash: for
                            // "trackPosition-Audiobook-42" the dashes sit at 13 and 23, giving
                            // "42"; with no second dash the whole key is used.
                            audiobookPlayerStorageRepository.savePosition(
                                AudiobookId(key.takeIf { separatorIndex == -1 } ?: key.substring(separatorIndex + 1)),
                                trackPosition,
                            )
                        }
                        // Runs for every String value, even when deserialize returned null, so an
                        // unparsable entry is dropped.
                        sharedPreferences.edit().remove(key).apply()
                    }
                }

            // The book id is the text before the first dash, so "abc-3" becomes "abc"; the key is
            // removed only when its value is a String.
            if (settings.containsKey("lastPlayed")) {
                (settings.getValue("lastPlayed") as? String)
                    ?.substringBefore("-")
                    ?.let {
                        audiobookPlayerStorageRepository.setCurrentBookId(AudiobookId(it))
                        sharedPreferences.edit().remove("lastPlayed").apply()
                    }
            }
            true
        } catch (e: Exception) {
            Timber.e(e)
            false
        }
    }

    /**
     * A failure while reading preferences is treated as nothing to migrate.
     */
    override fun needsMigration(): Boolean = try {
        sharedPreferences.all.keys.any { it == "lastPlayed" || it.startsWith(TRACK_POSITION_PREFIX) }
    } catch (_: Exception) {
        false
    }
}
