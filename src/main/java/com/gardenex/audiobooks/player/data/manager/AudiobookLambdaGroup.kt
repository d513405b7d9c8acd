/*
 * Packs four unrelated one-argument callbacks into one function object, chosen by kind, with up to
 * three captured values held untyped in first, second and third. Kind 0 queues a track download,
 * kind 1 folds download updates into a per-track state map and emits it, kind 2 mirrors a float
 * into Compose state, and any other kind answers HTTP header lookups. Each branch casts its
 * captured values and the argument back to the types it expects, so a mismatched kind and values
 * throws ClassCastException.
 */
package com.gardenex.audiobooks.player.data.manager

import android.content.Context

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.offline.DownloadService

import com.gardenex.audiobooks.player.data.toPayloadWithKey
import com.gardenex.audiobooks.player.data.extension.startServiceCompat
import com.gardenex.audiobooks.player.data.model.AudiobookDiscTrackId
import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.audiobooks.player.domain.manager.AudiobookDownloadServiceIntentManager
import com.gardenex.audiobooks.player.domain.manager.model.AudiobookTrackDownloadPriority
import com.gardenex.audiobooks.player.domain.model.AudiobookTrackDownloadState
import com.gardenex.audiobooks.player.service.AudiobookDownloadService

import io.ktor.http.HttpHeaders
import io.ktor.http.content.OutgoingContent

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.onFailure

import timber.log.Timber

import kotlin.math.roundToInt

class AudiobookLambdaGroup(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?
) : (Any?) -> Any? {

    /**
     * Header-lookup form: kind 3 falls to the else branch, where the content is checked first and
     * the two lookups are only fallbacks.
     */
    constructor(
        content: OutgoingContent,
        headerLookup: (String) -> String?,
        allHeadersLookup: (String) -> List<String>?
    ) : this(3, content, headerLookup, allHeadersLookup)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(argument: Any?): Any? {
        return when (kind) {
            0 -> {
                val foreground = argument as Boolean
                val context = first as Context
                val request = second as DownloadRequest
                val priority = third as AudiobookTrackDownloadPriority
                // Medium passes stop reason 0 to the media3 add intent, so the download is not
                // held stopped; High uses a custom action and carries the request as an extra
                // instead.
                val downloadServiceIntent = when (priority) {
                    AudiobookTrackDownloadPriority.Medium ->
                        DownloadService.buildAddDownloadIntent(context, AudiobookDownloadService::class.java, request, 0, foreground)
                    AudiobookTrackDownloadPriority.High ->
                        AudiobookDownloadServiceIntentManager.createIntent(
                            context,
                            "com.gardenex.audiobooks.player.domain.manager.ACTION_ADD_AUDIOBOOK_HIGH_PRIORITY_DOWNLOAD",
                            foreground
                        ).apply {
                            putExtra(DownloadService.KEY_DOWNLOAD_REQUEST, request)
                        }
                }
                context.startServiceCompat(downloadServiceIntent, foreground)
                Unit
            }
            1 -> {
                // When toPayloadWithKey gives null the update is dropped without touching the map.
                val downloadPair = (argument as Download).toPayloadWithKey()
                if (downloadPair != null) {
                    val audiobookId = first as String
                    // The audiobook id is the part of the track id before the first '|', so
                    // "abc|rest" gives "abc"; an id with no '|' is compared whole.
                    val trackId: AudiobookDiscTrackId = downloadPair.first
                    // Only tracks belonging to the observed audiobook are forwarded
                    val trackPair = if (trackId.value.substringBefore("|") == audiobookId) {
                        trackId.parseDiscTrackIndex() to downloadPair.second
                    } else {
                        null
                    }
                    if (trackPair != null) {
                        val (index, state) = trackPair
                        val states = second as LinkedHashMap<DiscTrackIndex, AudiobookTrackDownloadState>
                        // Only a changed state is stored and emitted, so repeated updates with an
                        // equal state send nothing; trySend does not suspend and a failed send is
                        // only logged.
                        if (states[index] != state) {
                            states[index] = state
                            (third as ProducerScope<Map<DiscTrackIndex, AudiobookTrackDownloadState>>)
                                .trySend(states)
                                .onFailure { Timber.e(it) }
                        }
                    }
                }
                Unit
            }
            2 -> {
                val value = argument as Float
                (second as MutableFloatState).floatValue = value
                // roundToInt rounds halves up, so 2.5 gives 3 and 2.4 gives 2, and NaN throws; 2.6
                // then 2.9 both give 3, so the callback in first fires at most once across them.
                val rounded = value.roundToInt()
                val intState = third as MutableIntState
                if (rounded != intState.intValue) {
                    intState.intValue = rounded
                    (first as (Int) -> Any?)(rounded)
                }
                Unit
            }
            else -> {
                val header = argument as String
                val content = first as OutgoingContent
                when (header) {
                    // Length and type come only from the content; a missing value becomes an empty
                    // string, not null.
                    HttpHeaders.ContentLength -> content.contentLength?.toString() ?: ""
                    HttpHeaders.ContentType -> content.contentType?.toString() ?: ""
                    // User-Agent tries the content headers, then the second lookup, then the fixed
                    // default.
                    HttpHeaders.UserAgent -> content.headers[HttpHeaders.UserAgent]
                        ?: (second as (String) -> String?)(HttpHeaders.UserAgent)
                        ?: "ktor-client"
                    else -> {
                        // Other headers try the content, then the third lookup; several values are
                        // joined with ';' and no values give an empty string.
                        val values = content.headers.getAll(header)
                            ?: (third as (String) -> List<String>?)(header)
                            ?: emptyList()
                        values.joinToString(";")
                    }
                }
            }
        }
    }
}
