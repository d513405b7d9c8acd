/*
 * Converts media items between the local player and Google Cast queue items by delegating to the
 * default Media3 converter. Incoming Cast items that cannot be converted become an empty MediaItem
 * instead of an exception. Outgoing items are checked for a local configuration and for the auth
 * query parameter named in the HTTP data source config, and only warnings are logged when these
 * are missing. Below API 33, the artwork URI's token parameter is rewritten with the configured
 * token value before delegating. The two lazy properties read the auth header once, on first use.
 */
package com.gardenex.audiobooks.player.data.converter

import android.net.Uri
import androidx.annotation.OptIn
import androidx.media3.cast.DefaultMediaItemConverter
import androidx.media3.cast.MediaItemConverter
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import com.google.android.gms.cast.MediaQueueItem
import com.gardenex.audiobooks.player.domain.provider.AudiobookPlayerConfigurationProvider
import com.gardenex.kit.common.extension.isApi33OrNewer
import javax.inject.Inject
import timber.log.Timber

@OptIn(UnstableApi::class)
class AudiobookCastMediaItemConverterImpl @Inject constructor(
    private val defaultMediaItemConverter: DefaultMediaItemConverter,
    private val configurationProvider: AudiobookPlayerConfigurationProvider,
) : MediaItemConverter {

    /**
     * Null unless both halves of the auth header are set; it matches the key, "=" and any
     * following letters, digits or underscores, so with key "token" and value "abc",
     * "a.jpg?token=old" becomes "a.jpg?token=abc".
     */
    private val tokenKeyRegex: Regex? by lazy {
        val tokenKeyPair = configurationProvider.httpDataSourceConfig.authHeader
        val tokenKey = tokenKeyPair?.first
        val tokenValue = tokenKeyPair?.second
        if (tokenKey != null && tokenValue != null) Regex(tokenKey + "=\\w*") else null
    }

    /**
     * Built under the same condition as the regex, so the two are either both set or both null.
     */
    private val tokenKeyRegexReplacement: String? by lazy {
        val tokenKeyPair = configurationProvider.httpDataSourceConfig.authHeader
        val tokenKey = tokenKeyPair?.first
        val tokenValue = tokenKeyPair?.second
        if (tokenKey != null && tokenValue != null) tokenKey + "=" + tokenValue else null
    }

    override fun toMediaItem(mediaQueueItem: MediaQueueItem): MediaItem {
        // Any conversion failure is logged and turned into an empty MediaItem, so the Cast session
        // callback never receives an exception from here.
        return try {
            defaultMediaItemConverter.toMediaItem(mediaQueueItem)
        } catch (e: Exception) {
            Timber.d("The Google Cast client is probably trying to connect to a session that was not created by this application and is not supported by MediaItemConverter: ${e.message}")
            MediaItem.Builder().build()
        }
    }

    /**
     * The parameter is shadowed by a var copy so that the artwork rewrite below can replace it.
     */
    @Suppress("NAME_SHADOWING")
    override fun toMediaQueueItem(mediaItem: MediaItem): MediaQueueItem {
        var mediaItem = mediaItem

        val localConfiguration = mediaItem.localConfiguration
        if (localConfiguration == null) {
            Timber.w("Cast player will probably not work without media item local configurations.")
        }

        val tokenKeyPair = configurationProvider.httpDataSourceConfig.authHeader
        val tokenKey = tokenKeyPair?.first

        if (tokenKey != null) {
            // Returns null when the media URI lacks the parameter; conversion continues either
            // way, and only a warning is logged.
            val tokenValue = localConfiguration?.uri?.getQueryParameter(tokenKey)
            if (tokenValue == null || tokenValue.isBlank()) {
                Timber.w("Cast player will probably not work without hardcoded token key.")
            }
        }

        // On API 33 and newer the item is passed through unchanged; older versions get the artwork
        // token rewrite.
        return if (isApi33OrNewer) {
            defaultMediaItemConverter.toMediaQueueItem(mediaItem)
        } else {
            val regex = tokenKeyRegex
            val replacement = tokenKeyRegexReplacement

            if (regex != null && replacement != null) {
                val artworkUri = mediaItem.mediaMetadata.artworkUri
                if (artworkUri != null) {
                    // Only the artwork URI in the metadata is rewritten; the playback URI and
                    // other fields keep their values.
                    mediaItem = mediaItem.buildUpon().setMediaMetadata(
                        mediaItem.mediaMetadata.buildUpon()
                            .setArtworkUri(
                                Uri.parse(
                                    regex.replace(
                                        artworkUri.toString(),
                                        replacement
                                    )
                                )
                            )
                            .build()
                    ).build()
                }
                defaultMediaItemConverter.toMediaQueueItem(mediaItem)
            } else {
                defaultMediaItemConverter.toMediaQueueItem(mediaItem)
            }
        }
    }
}
