package com.gardenex.audiobooks.player.data.extension

import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadIndex
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadRequest

import com.gardenex.audiobooks.player.data.toPayload
import com.gardenex.audiobooks.player.data.model.AudiobookId
import com.gardenex.audiobooks.player.data.model.TrackDownloadId

import java.io.IOException

import kotlin.time.Duration.Companion.milliseconds

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * Gets all [Download]s matching to specified states. Returns an empty list when the index cannot be read.
 */
@OptIn(UnstableApi::class)
suspend fun DownloadIndex.getDownloadList(states: IntArray): List<Download> {
    return withContext(Dispatchers.IO) {
        try {
            val result = mutableListOf<Download>()
            // The states array is spread into varargs, and use closes the cursor even when reading
            // a row throws.
            val cursor = getDownloads(*states)
            cursor.use {
                while (it.moveToNext()) {
                    result.add(it.download)
                }
            }
            result
        } catch (e: IOException) {
            Timber.e(e)
            emptyList()
        }
    }
}


/**
 * Gets the download ID of this [DownloadRequest], the track's [TrackDownloadId] value.
 */
@OptIn(UnstableApi::class)
fun DownloadRequest.getDownloadId(): String = id

/**
 * Checks whether specified [Download] is the last item from its group. Group is determined by [AudiobookId]
 * which is the parent of each [Download]. A [Download] without payload is always treated as the last one.
 */
suspend fun DownloadManager.isLastItemInParentQueue(download: Download): Boolean {
    return withContext(Dispatchers.IO) {
        val oneFourthSecond = 250.milliseconds

        val payload = download.toPayload() ?: return@withContext true
        val parentId = payload.audiobookId

        // Wait a moment before reading the queued and downloading items from the index.
        delay(oneFourthSecond)
        val list = downloadIndex.getDownloadList(intArrayOf(Download.STATE_QUEUED, Download.STATE_DOWNLOADING))
        // Downloads without a decodable payload are dropped and never count toward the audiobook.
        val result = list.mapNotNull { it.toPayload()?.audiobookId }

        // The given download is not excluded, so true also requires it to have left both states.
        result.none { it == parentId }
    }
}
