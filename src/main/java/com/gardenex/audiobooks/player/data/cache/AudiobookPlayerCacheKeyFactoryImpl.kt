/*
 * Builds the string under which a media data request is stored in the player's cache.
 */
package com.gardenex.audiobooks.player.data.cache

import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import com.gardenex.audiobooks.player.domain.cache.AudiobookPlayerCacheKeyFactory
import com.gardenex.audiobooks.player.domain.provider.AudiobookPlayerConfigurationProvider
import com.gardenex.kit.common.extension.uriToCacheKey
import androidx.media3.datasource.DataSpec
import javax.inject.Inject

@OptIn(UnstableApi::class)
class AudiobookPlayerCacheKeyFactoryImpl @Inject constructor(
    private val configurationProvider: AudiobookPlayerConfigurationProvider,
) : AudiobookPlayerCacheKeyFactory {

    override fun buildCacheKey(dataSpec: DataSpec): String {
        // An explicit key on the DataSpec wins, then the URI-derived key; only when that is null
        // does the raw URI string serve, so the result is non-null.
        return dataSpec.key ?: dataSpec.uri.uriToCacheKey() ?: dataSpec.uri.toString()
    }
}
