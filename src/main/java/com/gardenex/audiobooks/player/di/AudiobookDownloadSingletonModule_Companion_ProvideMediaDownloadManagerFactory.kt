/*
 * Exposes the DownloadManager binding through Dagger's Factory type, with the static method
 * forwarding all five dependencies to the module's companion in the same order. The cache and key
 * factory passed here must be the ones playback uses. The companion builds a downloader that
 * writes into that cache under those keys. Calling get() on an instance only throws.
 */
package com.gardenex.audiobooks.player.di

import android.content.Context
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.WritableDownloadIndex
import com.gardenex.audiobooks.player.domain.cache.AudiobookPlayerCacheKeyFactory
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class AudiobookDownloadSingletonModule_Companion_ProvideMediaDownloadManagerFactory :
    Factory<DownloadManager> {

    // Not backed by providers; the static provide method is used instead.
    override fun get(): DownloadManager {
        throw NullPointerException()
    }

    companion object {
        @JvmStatic
        fun provideMediaDownloadManager(
            context: Context,
            permanentCache: Cache,
            resolvingHttpDataSourceFactory: DataSource.Factory,
            writableDownloadIndex: WritableDownloadIndex,
            playerCacheKeyFactory: AudiobookPlayerCacheKeyFactory,
        ): DownloadManager {
            return AudiobookDownloadSingletonModule.Companion.provideMediaDownloadManager(
                context,
                permanentCache,
                resolvingHttpDataSourceFactory,
                writableDownloadIndex,
                playerCacheKeyFactory,
            )
        }
    }
}
