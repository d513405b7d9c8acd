/*
 * Translates between Media3 player and download objects and the audiobook player's domain models.
 * Player event batches become playback states, downloads become track download states, and tracks
 * become MediaItems carrying display metadata. A track's identity is also encoded as a UTF-8 JSON
 * payload for a download request, then decoded from each Download to key its state by disc-track
 * id. Track.toPayload and Download.toPayload must stay symmetric, since both rely on the shared
 * json instance and UTF-8.
 */
package com.gardenex.audiobooks.player.data

import androidx.annotation.OptIn
import androidx.core.os.bundleOf
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.MimeTypes
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.offline.Download
import com.gardenex.audiobooks.player.data.model.AudiobookDiscTrackId
import com.gardenex.audiobooks.player.data.model.AudiobookId
import com.gardenex.audiobooks.player.data.model.TrackPayloadData
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerModel
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerModel.Track
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerModel.Track.CompositeId
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackState
import com.gardenex.audiobooks.player.domain.model.AudiobookTrackDownloadState
import com.gardenex.kit.common.data.serialization.json
import com.gardenex.kit.common.extension.isApi33OrNewer
import kotlinx.serialization.builtins.nullable
import timber.log.Timber

/**
 * Returns null when the batch holds none of the loading, playing, playback-state or error events,
 * so callers can skip unrelated batches. The loading/playing branch wins over a playback-state
 * change that arrives in the same batch.
 */
internal fun playbackStateOf(events: Player.Events, player: Player): AudiobookPlayerPlaybackState? {
    return if (events.contains(Player.EVENT_IS_LOADING_CHANGED) || events.contains(Player.EVENT_IS_PLAYING_CHANGED)) {
        if (player.isPlaying) {
            AudiobookPlayerPlaybackState.Playing
        } else if (player.playWhenReady) {
            // Reached when playback is requested but not running. For example, STATE_BUFFERING
            // yields Preparing, and STATE_READY falls to the else branch as a plain Paused.
            if (player.playerError == null) {
                when (player.playbackState) {
                    Player.STATE_IDLE -> AudiobookPlayerPlaybackState.Stopped()
                    Player.STATE_BUFFERING -> AudiobookPlayerPlaybackState.Preparing
                    Player.STATE_ENDED -> AudiobookPlayerPlaybackState.Paused(AudiobookPlayerPlaybackState.Paused.Reason.ENDED)
                    else -> AudiobookPlayerPlaybackState.Paused()
                }
            } else {
                AudiobookPlayerPlaybackState.Paused(AudiobookPlayerPlaybackState.Paused.Reason.ERROR)
            }
        } else {
            AudiobookPlayerPlaybackState.Paused()
        }
    } else if (events.contains(Player.EVENT_PLAYBACK_STATE_CHANGED)) {
        when (player.playbackState) {
            Player.STATE_IDLE -> {
                // An idle transition arriving alone is reported as a FORCED stop. For example, a
                // batch of size 1 holding only EVENT_PLAYBACK_STATE_CHANGED with STATE_IDLE gives
                // Stopped(FORCED).
                if (events.size() > 1) {
                    AudiobookPlayerPlaybackState.Stopped()
                } else {
                    AudiobookPlayerPlaybackState.Stopped(AudiobookPlayerPlaybackState.Stopped.Reason.FORCED)
                }
            }
            Player.STATE_BUFFERING -> AudiobookPlayerPlaybackState.Preparing
            Player.STATE_READY -> {
                if (player.isPlaying) {
                    AudiobookPlayerPlaybackState.Playing
                } else {
                    AudiobookPlayerPlaybackState.Paused()
                }
            }
            Player.STATE_ENDED -> AudiobookPlayerPlaybackState.Paused(AudiobookPlayerPlaybackState.Paused.Reason.ENDED)
            else -> null
        }
    } else if (events.contains(Player.EVENT_PLAYER_ERROR)) {
        // Only reached when neither the loading/playing events nor a playback-state change are in
        // the batch.
        AudiobookPlayerPlaybackState.Paused(AudiobookPlayerPlaybackState.Paused.Reason.ERROR)
    } else {
        null
    }
}

@OptIn(UnstableApi::class)
internal fun downloadStateOf(download: Download?): AudiobookTrackDownloadState {
    // A missing download gives a null state and maps to NotDownloaded, as does any unlisted state.
    return when (download?.state) {
        null -> AudiobookTrackDownloadState.NotDownloaded
        Download.STATE_COMPLETED -> AudiobookTrackDownloadState.Downloaded
        Download.STATE_QUEUED,
        Download.STATE_STOPPED,
        Download.STATE_RESTARTING -> AudiobookTrackDownloadState.Waiting
        // The !! cannot fail here, because a null download produces a null state, which the first
        // branch already matched.
        Download.STATE_DOWNLOADING -> AudiobookTrackDownloadState.Downloading(download!!.percentDownloaded)
        Download.STATE_FAILED -> AudiobookTrackDownloadState.Failed
        else -> AudiobookTrackDownloadState.NotDownloaded
    }
}

@OptIn(UnstableApi::class)
@JvmName("audiobooksToMediaItems")
internal fun List<AudiobookPlayerModel.Audiobook>.toMediaItems(): List<MediaItem> {
    // Flattens in audiobook, then disc, then track order, so list positions follow that nesting.
    return flatMap { audiobook ->
        audiobook.discs.flatMap { disc ->
            disc.tracks.toMediaItems()
        }
    }
}

@OptIn(UnstableApi::class)
internal fun Download?.toPayload(): TrackPayloadData? {
    // Missing or empty request data gives null. A decode failure is logged and gives null, and a
    // JSON null literal also decodes to null through the nullable serializer.
    return this?.request?.data
        ?.takeIf { it.isNotEmpty() }
        ?.toString(Charsets.UTF_8)
        ?.let { value ->
            runCatching {
                json.value.decodeFromString(TrackPayloadData.serializer().nullable, value)
            }
        }
        ?.onFailure(Timber::e)
        ?.getOrNull()
}

@OptIn(UnstableApi::class)
internal fun Download.toPayloadWithKey(): Pair<AudiobookDiscTrackId, AudiobookTrackDownloadState>? {
    // Downloads without a readable payload are dropped as null; the rest pair their composed
    // disc-track id with their current download state.
    return toPayload()
        ?.let {
            AudiobookDiscTrackId.compose(it.audiobookId.value, it.discTrackIndex)
        }
        ?.let { it to downloadStateOf(this) }
}

internal fun Track.toPayload(): ByteArray {
    // The audiobook id is the text before the first "|", or the whole string if there is none. The
    // disc track index is parsed from that same extracted string.
    val discTrackId = CompositeId.extractAudiobookId(compositeId.value)
    return TrackPayloadData(
        audiobookId = AudiobookId(discTrackId.substringBefore(delimiter = "|")),
        discTrackIndex = AudiobookDiscTrackId.parseDiscTrackIndex(discTrackId),
        title = title,
        audiobookTitle = audiobookTitle
    )
        .let {
            // Must use the same json instance and serializer that Download.toPayload decodes with.
            json.value.encodeToString(TrackPayloadData.serializer(), it)
        }
        .toByteArray(Charsets.UTF_8)
}

@OptIn(UnstableApi::class)
internal fun Track.toMediaItem(): MediaItem {
    // On API 33 or newer the high-res artwork is used, falling back to artworkUri when it is null;
    // older APIs use artworkUri. The artist falls back to the audiobook title when there is no
    // author, and the duration travels in the extras in milliseconds.
    val metadata = MediaMetadata.Builder()
        .setTitle(title)
        .setArtist(audiobookAuthor ?: audiobookTitle)
        .setAlbumTitle(audiobookTitle)
        .setIsBrowsable(false)
        .setIsPlayable(true)
        .setArtworkUri(
            highResArtworkUri
                .takeIf { isApi33OrNewer }
                ?: artworkUri
        )
        .setMediaType(MediaMetadata.MEDIA_TYPE_MUSIC)
        .setExtras(
            bundleOf(
                "ITEM_METADATA_EXTRAS_DURATION" to duration.inWholeMilliseconds
            )
        )
        .build()
    // The media id carries the composite id value, the same string Track.toPayload parses. The
    // custom cache key decouples the cache entry from the source URI.
    return MediaItem
        .Builder()
        .setUri(sourceUri)
        .setMediaId(compositeId.value)
        .setCustomCacheKey(cacheKey)
        .setMimeType(MimeTypes.AUDIO_MPEG)
        .setMediaMetadata(metadata)
        .build()
}

@OptIn(UnstableApi::class)
@JvmName("tracksToMediaItems")
internal fun List<Track>.toMediaItems(): List<MediaItem> {
    // Yields one item per track, in input order.
    return map { it.toMediaItem() }
}
