/*
 * Builds the app-wide storage and download stack for audiobooks. One database provider backs both
 * the permanent SimpleCache and the download index. The resolving HTTP factory adds headers to
 * each request, and the DownloadManager writes fetched audio into the permanent cache under the
 * player's cache keys. Each binding is a singleton, which SimpleCache needs, because media3 lets
 * only one instance use a cache directory at a time.
 */
package com.gardenex.audiobooks.player.di

import android.content.Context
import androidx.media3.database.DatabaseProvider
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.ResolvingDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.offline.DefaultDownloadIndex
import androidx.media3.exoplayer.offline.DefaultDownloaderFactory
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.WritableDownloadIndex
import com.gardenex.audiobooks.player.domain.cache.AudiobookPlayerCacheKeyFactory
import com.gardenex.audiobooks.player.domain.provider.AudiobookPlayerConfigurationProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Module for providing dependencies needed for audio exoplayer download logic.
 */
@InstallIn(SingletonComponent::class)
@Module
@Suppress("UnnecessaryAbstractClass")
abstract class AudiobookDownloadSingletonModule {
    companion object {
        @Singleton
        @Provides
        @AudiobookPlayerPermanentCacheDatabaseProvider
        fun providePermanentCacheDatabaseProvider(
            @ApplicationContext context: Context,
        ): StandaloneDatabaseProvider {
            // The same provider is injected into the cache and the download index, so both keep
            // their records in one database.
            return StandaloneDatabaseProvider(context)
        }

        @Singleton
        @Provides
        @AudiobookPlayerPermanentCache
        fun providePermanentCache(
            @AudiobookPlayerPermanentCacheDatabaseProvider permanentCacheDatabaseProvider: DatabaseProvider,
            playerConfigurationProvider: AudiobookPlayerConfigurationProvider,
        ): SimpleCache {
            // NoOpCacheEvictor never removes anything, so downloaded audio stays and the directory
            // grows until content is removed explicitly.
            return SimpleCache(
                playerConfigurationProvider.permanentCacheConfig.cacheDir,
                NoOpCacheEvictor(),
                permanentCacheDatabaseProvider,
            )
        }

        /**
         * This one factory is the upstream for both downloads and playback cache misses, so header
         * changes reach both.
         */
        @Singleton
        @Provides
        @AudiobookPlayerResolvingHttpDataSourceFactory
        fun provideResolvingHttpDataSourceFactory(
            configurationProvider: AudiobookPlayerConfigurationProvider,
        ): ResolvingDataSource.Factory {
            val httpDataSourceFactory = DefaultHttpDataSource.Factory()

            // The lambda reads the configured headers on every request, not once when the factory
            // is built, so a changed sign-in is used by the next request.
            return ResolvingDataSource.Factory(
                httpDataSourceFactory,
            ) { dataSpec ->
                val config = configurationProvider.httpDataSourceConfig
                dataSpec.withAdditionalHeaders((config.headers + listOfNotNull(config.authHeader)).toMap())
            }
        }

        @Singleton
        @Provides
        fun provideDownloadIndex(
            @AudiobookPlayerPermanentCacheDatabaseProvider permanentCacheDatabaseProvider: DatabaseProvider,
        ): DefaultDownloadIndex {
            return DefaultDownloadIndex(permanentCacheDatabaseProvider)
        }

        @Singleton
        @Provides
        fun provideMediaDownloadManager(
            @ApplicationContext context: Context,
            @AudiobookPlayerPermanentCache permanentCache: Cache,
            @AudiobookPlayerResolvingHttpDataSourceFactory
            resolvingHttpDataSourceFactory: DataSource.Factory,
            writableDownloadIndex: WritableDownloadIndex,
            playerCacheKeyFactory: AudiobookPlayerCacheKeyFactory,
        ): DownloadManager {
            // Unlike the playback factory, the write sink is not turned off here, so bytes fetched
            // upstream are written into the permanent cache.
            val downloaderFactory = DefaultDownloaderFactory(
                CacheDataSource.Factory().apply {
                    setCache(permanentCache)
                    // Must produce the same keys as the playback media source factory, or playback
                    // would not find downloaded content.
                    setCacheKeyFactory(playerCacheKeyFactory)
                    // Set upstream data source for downloading.
                    setUpstreamDataSourceFactory(resolvingHttpDataSourceFactory)
                },
            )

            return DownloadManager(
                context,
                writableDownloadIndex,
                downloaderFactory,
            ).apply {
                // A download fails once one retry passes without progress, which is fewer than the
                // library default of five.
                setMinRetryCount(1)
                // The default requirements ask only for a network connection; while it is missing,
                // downloads wait instead of failing.
                setRequirements(DownloadManager.DEFAULT_REQUIREMENTS)
            }
        }
    }
}
