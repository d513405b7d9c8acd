/*
 * Converts an AudiobookMediaItem into the player's Audiobook model by walking its discs and tracks
 * and building one player track for each. Disc and track indexes come from list position, so the
 * order of the source lists decides each track's DiscTrackIndex. Each track gets a composite media
 * id, a download id from the HTTP data source config, and a source URI that carries the configured
 * headers as query parameters.
 */
package com.gardenex.kit.media.data.audiobook

import android.net.Uri
import com.gardenex.audiobooks.player.data.model.AudiobookDiscTrackId
import com.gardenex.audiobooks.player.data.model.AudiobookId
import com.gardenex.audiobooks.player.data.model.DiscIndex
import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.audiobooks.player.data.model.TrackIndex
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerModel
import com.gardenex.audiobooks.player.domain.provider.AudiobookPlayerConfigurationProvider
import com.gardenex.kit.common.extension.appendQueryParameters
import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem
import kotlin.time.Duration.Companion.milliseconds

internal fun AudiobookMediaItem.toAudiobookPlayerModel(
    configurationProvider: AudiobookPlayerConfigurationProvider,
): AudiobookPlayerModel.Audiobook {
    return AudiobookPlayerModel.Audiobook(
        id = AudiobookId(id),
        discs = discs?.mapIndexed { discIndex, disc ->
            AudiobookPlayerModel.Disc(
                index = DiscIndex(discIndex),
                tracks = disc.tracks?.mapIndexed { trackIndex, track ->
                    track.toAudiobookPlayerTrack(
                        item = this,
                        discTrackIndex = DiscTrackIndex.create(DiscIndex(discIndex), TrackIndex(trackIndex)),
                        configurationProvider = configurationProvider,
                    )
                } ?: listOf()
            )
        } ?: listOf()
    )
}

internal fun AudiobookMediaItem.Track.toAudiobookPlayerTrack(
    item: AudiobookMediaItem,
    discTrackIndex: DiscTrackIndex,
    configurationProvider: AudiobookPlayerConfigurationProvider,
): AudiobookPlayerModel.Track {
    // The media id joins the composed audiobook and disc-track id, a "|" separator and the track's
    // own id, so the same track id under two positions still yields distinct media ids.
    val mediaId = AudiobookDiscTrackId.compose(item.id, discTrackIndex).value + "|" + id
    // The track id is the cache key, the same key the cache key factory reads from a track URI.
    val cacheId = id
    val downloadId = configurationProvider.httpDataSourceConfig.toDownloadId(id)

    var trackUri = Uri.parse(getFileUrl(item.id, item.typeValue, item.provider))
    // Plain headers plus the auth header, when present, are appended to the URI as query
    // parameters.
    configurationProvider.httpDataSourceConfig.let {
        trackUri = trackUri.appendQueryParameters(
            headers = it.headers + listOfNotNull(it.authHeader),
        )
    }

    return AudiobookPlayerModel.Track(
        compositeId = AudiobookPlayerModel.Track.CompositeId(mediaId),
        downloadId = downloadId,
        cacheKey = cacheId,
        sourceUri = trackUri,
        artworkUri = item.coverUri,
        highResArtworkUri = item.originalCoverUri,
        title = if (item.totalTrackCount == 1) item.title else title,
        duration = duration.milliseconds,
        audiobookTitle = item.title,
        audiobookAuthor = item.authorsString,
    )
}
