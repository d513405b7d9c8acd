/*
 * Supplies the player service with the media source factory that playback reads audio through.
 * Each item is loaded through a CacheDataSource over the permanent cache, falling back to the
 * resolving HTTP factory for bytes the cache lacks. The download module's DownloadManager uses the
 * same cache, upstream factory and cache key factory type, so playback looks up the entries
 * downloads write. The method is unscoped, so each injection builds a new factory over those
 * shared parts.
 */
package com.gardenex.audiobooks.player.di

import android.content.Context
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.extractor.DefaultExtractorsFactory
import com.gardenex.audiobooks.player.domain.cache.AudiobookPlayerCacheKeyFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.qualifiers.ApplicationContext

/**
 * Module for the audiobook download service.
 */
@InstallIn(ServiceComponent::class)
@Module
@Suppress("UnnecessaryAbstractClass")
abstract class AudiobookDownloadServiceModule {
    /**
     * Opts in to the media3 APIs marked unstable that this factory uses, so their use is not
     * flagged.
     */
    @OptIn(UnstableApi::class)
    companion object {

        /**
         * Media sources of the player read the permanent (download) cache under the player's cache
         * keys and fetch what is missing upstream; playback does not write into the cache.
         */
        @Provides
        @AudiobookPlayerPermanentCacheMediaSourceFactory
        fun providePlayerMediaSourceFactory(
            @ApplicationContext context: Context,
            @AudiobookPlayerPermanentCache mediaCache: Cache,
            @AudiobookPlayerResolvingHttpDataSourceFactory dataSourceFactory: DataSource.Factory,
            cacheKeyFactory: AudiobookPlayerCacheKeyFactory,
        ): MediaSource.Factory =
            DefaultMediaSourceFactory(DefaultDataSource.Factory(context), DefaultExtractorsFactory())
                .setDataSourceFactory(
                    CacheDataSource.Factory()
                        .setCache(mediaCache)
                        .setCacheKeyFactory(cacheKeyFactory)
                        .setUpstreamDataSourceFactory(dataSourceFactory)
                        .setCacheWriteDataSinkFactory(null)
                )
    }
}
