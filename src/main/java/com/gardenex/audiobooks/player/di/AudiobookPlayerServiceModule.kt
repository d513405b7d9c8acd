/*
 * Assembles the media playback graph of one player service. An ExoPlayer that reads through the
 * permanent-cache media source factory is wrapped, together with the cast player, in a composite
 * player. That composite, not the ExoPlayer, is what the session, the session callback and the
 * pre-cache executor receive. Scoped bindings are built once per service instance, so they all
 * share one composite and one ExoPlayer, while the bitmap loader and service listener are built
 * anew for each injection.
 */
package com.gardenex.audiobooks.player.di

import android.app.Service
import android.content.Context
import androidx.annotation.OptIn
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.util.BitmapLoader
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.session.CacheBitmapLoader
import androidx.media3.session.MediaLibraryService
import androidx.media3.session.MediaLibraryService.MediaLibrarySession
import androidx.media3.session.SimpleBitmapLoader
import androidx.core.app.NotificationManagerCompat
import com.gardenex.audiobooks.player.data.AudiobookPlayerMediaLibrarySessionCallback
import com.gardenex.audiobooks.player.data.event.cache.AudiobookPlayerPreCacheDisabledEventsExecutorImpl
import com.gardenex.audiobooks.player.data.event.cache.AudiobookPlayerPreCacheEventsExecutorImpl
import com.gardenex.audiobooks.player.data.listener.AudiobookPlayerMediaSessionServiceListener
import com.gardenex.audiobooks.player.data.player.AudiobookCompositePlayerImpl
import com.gardenex.audiobooks.player.domain.event.AudiobookPlayerPreCacheEventsExecutor
import com.gardenex.audiobooks.player.domain.manager.AudiobookDownloadManager
import com.gardenex.audiobooks.player.domain.manager.AudiobookPlayerNotificationManager
import com.gardenex.audiobooks.player.domain.manager.cast.AudiobookCastSenderManager
import com.gardenex.audiobooks.player.domain.player.AudiobookCompositePlayer
import com.gardenex.audiobooks.player.domain.provider.AudiobookPlayerConfigurationProvider
import com.gardenex.audiobooks.player.domain.provider.AudiobookPlayerDataProvider
import com.gardenex.audiobooks.player.domain.provider.CustomCommandsProvider
import com.gardenex.audiobooks.player.domain.provider.cast.AudiobookCastPlayerProvider
import com.gardenex.audiobooks.player.domain.repository.AudiobookPlayerStorageRepository
import com.gardenex.kit.common.domain.repository.connectivity.ConnectivityRepository
import com.gardenex.kit.common.extension.createLaunchPendingIntent
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.android.scopes.ServiceScoped

/**
 * Module for the audiobook player service.
 */
@InstallIn(ServiceComponent::class)
@Module
@Suppress("UnnecessaryAbstractClass")
abstract class AudiobookPlayerServiceModule {
    /**
     * Opts in to the media3 APIs marked unstable that the builders below use.
     */
    @OptIn(UnstableApi::class)
    companion object {

        /**
         * The local player: media sources from the permanent cache, audio focus handled, wake lock
         * kept over the network and the configured seek increments.
         */
        @ServiceScoped
        @Provides
        fun provideExoPlayer(
            @ApplicationContext context: Context,
            @AudiobookPlayerPermanentCacheMediaSourceFactory mediaSourceFactory: MediaSource.Factory,
            audioAttributes: AudioAttributes,
            configurationProvider: AudiobookPlayerConfigurationProvider,
        ): ExoPlayer =
            ExoPlayer.Builder(context)
                .setWakeMode(C.WAKE_MODE_NETWORK)
                .setHandleAudioBecomingNoisy(true)
                .setDeviceVolumeControlEnabled(true)
                .setAudioAttributes(audioAttributes, true)
                .setMediaSourceFactory(mediaSourceFactory)
                .setSeekBackIncrementMs(configurationProvider.seekBackIncrement.inWholeMilliseconds)
                .setSeekForwardIncrementMs(configurationProvider.seekForwardIncrement.inWholeMilliseconds)
                .build()

        /**
         * Switches between the local player and the Cast player.
         */
        @ServiceScoped
        @Provides
        fun provideCompositePlayer(
            basicPlayer: ExoPlayer,
            castPlayerProvider: AudiobookCastPlayerProvider,
            castSenderManager: AudiobookCastSenderManager,
        ): AudiobookCompositePlayer =
            AudiobookCompositePlayerImpl(basicPlayer, castPlayerProvider.castPlayer, castSenderManager)

        /**
         * This binding is scoped to the service, so the session and its player live as long as the
         * service instance. The callback passed in is the scoped one, built on the same composite
         * player.
         */
        @ServiceScoped
        @Provides
        fun provideMediaLibrarySession(
            @ApplicationContext context: Context,
            service: Service,
            bitmapLoader: BitmapLoader,
            player: AudiobookCompositePlayer,
            commandsProvider: CustomCommandsProvider,
            callback: MediaLibrarySession.Callback,
        ): MediaLibrarySession {
            // The Service binding is the service that owns this component; any other Service type
            // ends here with IllegalStateException the first time the session is requested.
            val mediaLibraryService = service as? MediaLibraryService
                ?: throw IllegalStateException("MediaLibrarySession can be injected only to the MediaLibraryService!")
            // The session drives the composite player, takes the provider's command buttons as its
            // custom layout and loads artwork through the injected bitmap loader.
            return MediaLibrarySession.Builder(mediaLibraryService, player, callback)
                .setSessionActivity(context.createLaunchPendingIntent())
                .setCustomLayout(commandsProvider.commandButtons)
                .setBitmapLoader(bitmapLoader)
                .build()
        }

        /**
         * This binding is unscoped, so each injection gets its own CacheBitmapLoader. That loader
         * reuses a result only when the same image is requested again right after, so the session
         * holds the one instance that is reused.
         */
        @Provides
        fun provideBitmapLoader(): BitmapLoader = CacheBitmapLoader(SimpleBitmapLoader())

        /**
         * This binding is scoped, so the session gets one callback per service, working on the
         * same composite player it controls.
         */
        @ServiceScoped
        @Provides
        fun provideMediaLibrarySessionCallback(
            player: AudiobookCompositePlayer,
            dataProvider: AudiobookPlayerDataProvider,
            commandsProvider: CustomCommandsProvider,
            storageRepository: AudiobookPlayerStorageRepository,
        ): MediaLibrarySession.Callback =
            AudiobookPlayerMediaLibrarySessionCallback(player, dataProvider, commandsProvider, storageRepository)

        /**
         * This binding is unscoped, so each injection creates a new listener over the notification
         * manager and the player notification manager.
         */
        @Provides
        fun provideMediaSessionServiceListener(
            notificationManagerCompat: NotificationManagerCompat,
            playerNotificationManager: AudiobookPlayerNotificationManager,
        ): AudiobookPlayerMediaSessionServiceListener =
            AudiobookPlayerMediaSessionServiceListener(notificationManagerCompat, playerNotificationManager)

        /**
         * Pre-caching is replaced by a no-op executor when the permanent cache is off.
         */
        @ServiceScoped
        @Provides
        fun providePlayerPreCacheEventsExecutor(
            player: AudiobookCompositePlayer,
            dataProvider: AudiobookPlayerDataProvider,
            downloadManager: AudiobookDownloadManager,
            configurationProvider: AudiobookPlayerConfigurationProvider,
            connectivityRepository: ConnectivityRepository,
        ): AudiobookPlayerPreCacheEventsExecutor =
            if (configurationProvider.permanentCacheConfig.isCacheEnabled) {
                // The executor is chosen once per service from isCacheEnabled at creation. Turning
                // the cache on or off later changes nothing until a new service instance is built.
                AudiobookPlayerPreCacheEventsExecutorImpl(player, dataProvider, downloadManager, connectivityRepository)
            } else {
                // With the permanent cache off, the no-op executor takes none of the player, data,
                // download or connectivity dependencies.
                AudiobookPlayerPreCacheDisabledEventsExecutorImpl()
            }
    }
}
