package cz.o2.domobilu.application

import android.app.Service
import android.content.Context
import android.media.AudioManager

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import androidx.media3.cast.CastPlayer
import androidx.media3.cast.MediaItemConverter
import androidx.media3.common.AudioAttributes
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.BitmapLoader
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.p
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.session.CacheBitmapLoader
import androidx.media3.session.MediaLibraryService
import androidx.media3.session.SimpleBitmapLoader
import com.gardenex.audiobooks.player.data.AudiobookPlayerMediaLibrarySessionCallback
import com.gardenex.audiobooks.player.data.event.AudiobookPlayerContentIntentEventExecutorImpl
import com.gardenex.audiobooks.player.data.event.AudiobookPlayerEventsObserverImpl
import com.gardenex.audiobooks.player.data.event.AudiobookPlayerLastPlayedEventExecutorImpl
import com.gardenex.audiobooks.player.data.event.AudiobookPlayerTimerWaitForMediaEndEventExecutorImpl
import com.gardenex.audiobooks.player.data.event.cache.AudiobookPlayerPreCacheDisabledEventsExecutorImpl
import com.gardenex.audiobooks.player.data.event.cache.AudiobookPlayerPreCacheEventsExecutorImpl
import com.gardenex.audiobooks.player.data.listener.AudiobookPlayerMediaSessionServiceListener
import com.gardenex.audiobooks.player.data.manager.AudiobookDownloadNotificationManagerImpl
import com.gardenex.audiobooks.player.data.manager.AudiobookDownloadServiceIntentManagerImpl
import com.gardenex.audiobooks.player.data.manager.AudiobookPlayerNotificationManagerImpl
import com.gardenex.audiobooks.player.data.player.AudiobookCompositePlayerImpl
import com.gardenex.audiobooks.player.data.provider.CustomCommandsProviderImpl
import com.gardenex.audiobooks.player.data.provider.cast.AudiobookCastPlayerProviderImpl
import com.gardenex.audiobooks.player.domain.cache.AudiobookPlayerCacheKeyFactory
import com.gardenex.audiobooks.player.domain.event.AudiobookPlayerContentIntentEventExecutor
import com.gardenex.audiobooks.player.domain.event.AudiobookPlayerLastPlayedEventExecutor
import com.gardenex.audiobooks.player.domain.event.AudiobookPlayerPreCacheEventsExecutor
import com.gardenex.audiobooks.player.domain.event.AudiobookPlayerTimerWaitForMediaEndEventExecutor
import com.gardenex.audiobooks.player.domain.manager.AudiobookDownloadManager
import com.gardenex.audiobooks.player.domain.manager.AudiobookDownloadNotificationManager
import com.gardenex.audiobooks.player.domain.manager.AudiobookDownloadServiceIntentManager
import com.gardenex.audiobooks.player.domain.manager.AudiobookPlayerNotificationManager
import com.gardenex.audiobooks.player.domain.manager.cast.AudiobookCastSenderManager
import com.gardenex.audiobooks.player.domain.player.AudiobookCompositePlayer
import com.gardenex.audiobooks.player.domain.provider.AudiobookPlayerConfigurationProvider
import com.gardenex.audiobooks.player.domain.provider.AudiobookPlayerDataProvider
import com.gardenex.audiobooks.player.domain.provider.CustomCommandsProvider
import com.gardenex.audiobooks.player.domain.provider.cast.AudiobookCastPlayerProvider
import com.gardenex.audiobooks.player.domain.provider.cast.AudiobookCastSenderContextProvider
import com.gardenex.audiobooks.player.domain.repository.AudiobookDownloadDataRepository
import com.gardenex.audiobooks.player.domain.repository.AudiobookPlayerStorageRepository
import com.gardenex.audiobooks.player.domain.sleeptimer.AudiobookPlayerSleepTimer
import com.gardenex.kit.common.domain.repository.connectivity.ConnectivityRepository
import com.gardenex.kit.common.extension.createLaunchPendingIntent
import com.gardenex.tts.data.manager.BooksReaderUtteranceManagerImpl
import com.gardenex.tts.data.manager.TextToSpeechManagerImpl
import com.gardenex.tts.data.manager.audiofocus.AudioFocusManagerImpl
import com.gardenex.tts.data.manager.notification.TextToSpeechNotificationManagerImpl
import com.gardenex.tts.data.player.BookTextToSpeechPlayerImpl
import com.gardenex.tts.domain.manager.BooksReaderUtteranceManager
import com.gardenex.tts.domain.manager.TextToSpeechManager
import com.gardenex.tts.domain.manager.audiofocus.AudioFocusManager
import com.gardenex.tts.domain.manager.factory.TextToSpeechFactory
import com.gardenex.tts.domain.mediator.BookTextToSpeechMediator
import com.gardenex.tts.domain.repository.TextToSpeechRepository
import cz.o2.active.clean.data.repository.favorites.MyFavoritesRepositoryImpl
import cz.o2.active.clean.data.repository.library.batch.BatchHideRevealRepositoryImpl
import cz.o2.active.clean.data.repository.library.my.MyHiddenLibraryRepositoryImpl
import cz.o2.active.clean.data.repository.library.my.MyHiddenSubLibraryRepositoryImpl
import cz.o2.active.clean.data.repository.library.my.MyLibraryRepositoryImpl
import cz.o2.active.clean.data.repository.library.my.MySubLibraryRepositoryImpl
import cz.o2.active.clean.domain.repository.favorites.MyFavoritesRepository

import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.internal.DaggerGenerated
import dagger.internal.Preconditions
import dagger.internal.Provider

import kotlinx.coroutines.CoroutineScope

@DaggerGenerated
class DaggerO2Application_HiltComponents_SingletonC {
  class Builder

  /**
   * Service-scoped component. The switching provider reaches its sibling bindings through these
   * providers, so one service-scoped object can depend on another without constructing it
   * directly.
   */
  class ServiceCImpl(

    val singletonCImpl: SingletonCImpl,

    val service: Service,

    val audiobookDownloadServiceIntentManagerProvider: Provider<AudiobookDownloadServiceIntentManager>,

    val audiobookDownloadNotificationManagerProvider: Provider<AudiobookDownloadNotificationManager>,

    val mediaSourceFactory: Provider<MediaSource.Factory>,

    val exoPlayer: Provider<ExoPlayer>,

    val audiobookCastPlayerProvider: Provider<AudiobookCastPlayerProvider>,

    val audiobookCompositePlayerProvider: Provider<AudiobookCompositePlayer>,

    val bitmapLoader: Provider<BitmapLoader>,

    val customCommandsProvider: Provider<CustomCommandsProvider>,

    val mediaLibrarySessionCallback: Provider<MediaLibraryService.MediaLibrarySession.Callback>,

    val mediaLibrarySession: Provider<MediaLibraryService.MediaLibrarySession>,

    val audiobookPlayerPreCacheEventsExecutorProvider: Provider<AudiobookPlayerPreCacheEventsExecutor>,

    val lastPlayedEventExecutor: Provider<AudiobookPlayerLastPlayedEventExecutor>,

    val contentIntentEventExecutor: Provider<AudiobookPlayerContentIntentEventExecutor>,

    val timerWaitForMediaEndEventExecutor: Provider<AudiobookPlayerTimerWaitForMediaEndEventExecutor>,

    val playerNotificationManager: Provider<AudiobookPlayerNotificationManager>,

    val coroutineScope: Provider<CoroutineScope>,

    val audioFocusManager: Provider<AudioFocusManager>,

    val textToSpeechManager: Provider<TextToSpeechManager>,

    val booksReaderUtteranceManager: Provider<BooksReaderUtteranceManager>,
  ) : O2Application_HiltComponents.ServiceC() {
    // These providers are assigned after construction. Reading one before that throws
    // UninitializedPropertyAccessException.
    lateinit var audiobookDownloadServiceIntentManagerImplProvider: Provider<AudiobookDownloadServiceIntentManagerImpl>

    lateinit var audiobookDownloadNotificationManagerImplProvider: Provider<AudiobookDownloadNotificationManagerImpl>

    lateinit var audiobookCastPlayerImplProvider: Provider<AudiobookCastPlayerProviderImpl>

    lateinit var customCommandsProviderImpl: Provider<CustomCommandsProviderImpl>

    lateinit var contentIntentEventExecutorImpl:
        Provider<AudiobookPlayerContentIntentEventExecutorImpl>

    lateinit var playerNotificationManagerImpl: Provider<AudiobookPlayerNotificationManagerImpl>

    // Builds the service-scoped binding selected by id.
    class SwitchingProvider<T>(
      val singletonCImpl: SingletonCImpl,

      val serviceCImpl: ServiceCImpl,

      val id: Int,
    ) : Provider<T> {

      // Because of erasure, a T that does not match what the id builds is not caught here. It
      // fails later, at the first use of the returned object.
      @Suppress("UNCHECKED_CAST")
      override fun get(): T {
        // get() keeps nothing between calls. Each call builds a new object from the current
        // dependencies. The exception is 18, which hands back the service's existing lifecycle
        // scope.
        return when (id) {
          0 -> {
            val downloadManager: DownloadManager = singletonCImpl.providesDownloadManagerProvider.get()
            val dataProvider: AudiobookPlayerDataProvider = singletonCImpl.audiobookPlayerDataProviderImplProvider.get()
            val repository: AudiobookDownloadDataRepository = singletonCImpl.audiobookDownloadDataRepositoryImplProvider.get()
            AudiobookDownloadServiceIntentManagerImpl(downloadManager, dataProvider, repository) as T
          }

          1 -> {
            val context: Context = singletonCImpl.applicationContextModule.a
            Preconditions.b(context)
            val dataProvider: AudiobookPlayerDataProvider = singletonCImpl.audiobookPlayerDataProviderImplProvider.get()
            val notificationManagerCompat: NotificationManagerCompat = singletonCImpl.provideNotificationManagerCompatProvider.get()
            AudiobookDownloadNotificationManagerImpl(context, dataProvider, notificationManagerCompat) as T
          }

          // The composite player gets both the local ExoPlayer and the cast player held by the
          // cast player provider, plus the singleton cast sender manager.
          2 -> {
            val basicPlayer: ExoPlayer = serviceCImpl.exoPlayer.get()
            val castPlayerProvider: AudiobookCastPlayerProvider = serviceCImpl.audiobookCastPlayerProvider.get()
            val castSenderManager: AudiobookCastSenderManager = singletonCImpl.audiobookCastSenderManagerImplProvider.get()
            val castPlayer: CastPlayer = castPlayerProvider.castPlayer
            AudiobookCompositePlayerImpl(basicPlayer, castPlayer, castSenderManager) as T
          }

          3 -> {
            val context: Context = singletonCImpl.applicationContextModule.a
            Preconditions.b(context)
            // The player's media sources come from the service-scoped factory, and its audio
            // attributes and seek increments come from singleton configuration.
            val mediaSourceFactory: MediaSource.Factory = serviceCImpl.mediaSourceFactory.get()
            val audioAttributes: AudioAttributes = singletonCImpl.provideAudioAttributesProvider.get()
            val configurationProvider: AudiobookPlayerConfigurationProvider =
                singletonCImpl.audiobookPlayerConfigurationProviderImplProvider.get()
            val builder = ExoPlayer.Builder(context)
            Assertions.g(!builder.z)
            builder.m = 2
            Assertions.g(!builder.z)
            builder.n = true
            Assertions.g(!builder.z)
            builder.o = true
            Assertions.g(!builder.z)
            builder.k = audioAttributes
            builder.l = true
            Assertions.g(!builder.z)
            builder.d = p(1, mediaSourceFactory)
            // inWholeMilliseconds truncates toward zero. For example, 10 s gives 10000, but 500 µs
            // gives 0, which makes the condition in the next check false. Both seek increments
            // must be at least 1 ms.
            val seekBackIncrementMs = configurationProvider.seekBackIncrement.inWholeMilliseconds
            Assertions.b(seekBackIncrementMs > 0L)
            Assertions.g(!builder.z)
            builder.s = seekBackIncrementMs
            // The same positivity rule as for the seek-back increment applies here. For example,
            // 30 s gives 30000.
            val seekForwardIncrementMs = configurationProvider.seekForwardIncrement.inWholeMilliseconds
            Assertions.b(seekForwardIncrementMs > 0L)
            Assertions.g(!builder.z)
            builder.t = seekForwardIncrementMs
            builder.a() as T
          }

          4 -> {
            val context: Context = singletonCImpl.applicationContextModule.a
            Preconditions.b(context)
            val mediaCache: Cache = singletonCImpl.provideMediaCacheProvider.get()
            val dataSourceFactory: DataSource.Factory = singletonCImpl.provideCacheDataSourceFactoryProvider.get()
            val cacheKeyFactory: AudiobookPlayerCacheKeyFactory = singletonCImpl.audiobookPlayerCacheKeyFactoryImplProvider.get()
            // Combines the singleton media cache, its cache key factory and the singleton upstream
            // data source factory into one CacheDataSource.Factory that this media source factory
            // uses.
            val defaultMediaSourceFactory = DefaultMediaSourceFactory(DefaultDataSource.Factory(context),
                DefaultExtractorsFactory())
            val cacheDataSourceFactory = CacheDataSource.Factory()
            cacheDataSourceFactory.a = mediaCache
            cacheDataSourceFactory.c = cacheKeyFactory
            cacheDataSourceFactory.e = dataSourceFactory
            cacheDataSourceFactory.d = true
            defaultMediaSourceFactory.e(cacheDataSourceFactory)
            defaultMediaSourceFactory as T
          }

          5 -> {
            val mediaItemConverter: MediaItemConverter = singletonCImpl.provideMediaItemConverterProvider.get()
            val castSenderContextProvider: AudiobookCastSenderContextProvider =
                singletonCImpl.audiobookCastSenderContextProviderImplProvider.get()
            val configurationProvider: AudiobookPlayerConfigurationProvider =
                singletonCImpl.audiobookPlayerConfigurationProviderImplProvider.get()
            AudiobookCastPlayerProviderImpl(mediaItemConverter, castSenderContextProvider, configurationProvider) as T
          }

          6 -> {
            val context: Context = singletonCImpl.applicationContextModule.a
            Preconditions.b(context)
            val service: Service = serviceCImpl.service
            val bitmapLoader: BitmapLoader = serviceCImpl.bitmapLoader.get()
            // The session is given the composite player, not the ExoPlayer directly.
            val player: AudiobookCompositePlayer = serviceCImpl.audiobookCompositePlayerProvider.get()
            val commandsProvider: CustomCommandsProvider = serviceCImpl.customCommandsProvider.get()
            val configurationProvider: AudiobookPlayerConfigurationProvider =
                singletonCImpl.audiobookPlayerConfigurationProviderImplProvider.get()
            val callback: MediaLibraryService.MediaLibrarySession.Callback = serviceCImpl.mediaLibrarySessionCallback.get()
            val mediaLibraryService: MediaLibraryService = try {
              // A service that is not a MediaLibraryService surfaces as an IllegalStateException
              // with this message instead of a ClassCastException, so the session binding can only
              // be built inside a MediaLibraryService.
              service as MediaLibraryService
            } catch (e: ClassCastException) {
              throw IllegalStateException("MediaLibrarySession can be injected only to the MediaLibraryService!")
            }
            val builder = MediaLibraryService.MediaLibrarySession.Builder(mediaLibraryService, player, callback)
            builder.d(context.createLaunchPendingIntent())
            builder.c(commandsProvider.customCommands)
            builder.b(bitmapLoader)
            builder.a() as T
          }

          // CacheBitmapLoader reuses the last loaded bitmap when the same URI is asked for again,
          // so repeated artwork requests are not fetched twice.
          7 -> {
            val loader = SimpleBitmapLoader()
            CacheBitmapLoader(loader) as T
          }

          8 -> {
            val context: Context = singletonCImpl.applicationContextModule.a
            Preconditions.b(context)
            CustomCommandsProviderImpl(context) as T
          }

          9 -> {
            val player: AudiobookCompositePlayer = serviceCImpl.audiobookCompositePlayerProvider.get()
            val commandsProvider: CustomCommandsProvider = serviceCImpl.customCommandsProvider.get()
            val storageRepository: AudiobookPlayerStorageRepository =
                singletonCImpl.audiobookPlayerStorageRepositoryImplProvider.get()
            val dataProvider: AudiobookPlayerDataProvider = singletonCImpl.audiobookPlayerDataProviderImplProvider.get()
            AudiobookPlayerMediaLibrarySessionCallback(player, dataProvider, commandsProvider, storageRepository) as T
          }

          // Building the observer builds all four event executors, including the session-dependent
          // content intent one.
          10 -> {
            val preCacheEventsExecutor: AudiobookPlayerPreCacheEventsExecutor =
                serviceCImpl.audiobookPlayerPreCacheEventsExecutorProvider.get()
            val lastPlayedEventExecutor: AudiobookPlayerLastPlayedEventExecutor = serviceCImpl.lastPlayedEventExecutor.get()
            val contentIntentEventExecutor: AudiobookPlayerContentIntentEventExecutor =
                serviceCImpl.contentIntentEventExecutor.get()
            val timerWaitForMediaEndEventExecutor: AudiobookPlayerTimerWaitForMediaEndEventExecutor =
                serviceCImpl.timerWaitForMediaEndEventExecutor.get()
            AudiobookPlayerEventsObserverImpl(preCacheEventsExecutor, lastPlayedEventExecutor,
                contentIntentEventExecutor, timerWaitForMediaEndEventExecutor) as T
          }

          // The configuration is read each time this binding is built. Changing isPreCacheEnabled
          // later does not replace an executor that was already built.
          11 -> {
            val player: AudiobookCompositePlayer = serviceCImpl.audiobookCompositePlayerProvider.get()
            val dataProvider: AudiobookPlayerDataProvider = singletonCImpl.audiobookPlayerDataProviderImplProvider.get()
            val downloadManager: AudiobookDownloadManager = singletonCImpl.audiobookDownloadManagerImplProvider.get()
            val configurationProvider: AudiobookPlayerConfigurationProvider =
                singletonCImpl.audiobookPlayerConfigurationProviderImplProvider.get()
            val connectivityRepository: ConnectivityRepository = singletonCImpl.provideConnectivityRepositoryProvider.get()
            // Pre-caching is replaced by a no-op executor when the configuration turns it off.
            if (configurationProvider.cacheConfiguration.isPreCacheEnabled) {
              AudiobookPlayerPreCacheEventsExecutorImpl(player, dataProvider, downloadManager,
                  connectivityRepository) as T
            } else {
              AudiobookPlayerPreCacheDisabledEventsExecutorImpl() as T
            }
          }

          12 -> {
            val player: AudiobookCompositePlayer = serviceCImpl.audiobookCompositePlayerProvider.get()
            val storageRepository: AudiobookPlayerStorageRepository =
                singletonCImpl.audiobookPlayerStorageRepositoryImplProvider.get()
            AudiobookPlayerLastPlayedEventExecutorImpl(player, storageRepository) as T
          }

          // This executor needs the built media library session. Building it therefore also builds
          // the session, the composite player and the session callback if they do not exist yet.
          13 -> {
            val context: Context = singletonCImpl.applicationContextModule.a
            Preconditions.b(context)
            val player: AudiobookCompositePlayer = serviceCImpl.audiobookCompositePlayerProvider.get()
            val dataProvider: AudiobookPlayerDataProvider = singletonCImpl.audiobookPlayerDataProviderImplProvider.get()
            val mediaLibrarySession: MediaLibraryService.MediaLibrarySession = serviceCImpl.mediaLibrarySession.get()
            AudiobookPlayerContentIntentEventExecutorImpl(context, player, dataProvider, mediaLibrarySession) as T
          }

          14 -> {
            val player: AudiobookCompositePlayer = serviceCImpl.audiobookCompositePlayerProvider.get()
            val sleepTimer: AudiobookPlayerSleepTimer = singletonCImpl.audiobookPlayerSleepTimerImplProvider.get()
            AudiobookPlayerTimerWaitForMediaEndEventExecutorImpl(player, sleepTimer) as T
          }

          15 -> {
            val context: Context = singletonCImpl.applicationContextModule.a
            Preconditions.b(context)
            val notificationManagerCompat: NotificationManagerCompat = singletonCImpl.provideNotificationManagerCompatProvider.get()
            AudiobookPlayerNotificationManagerImpl(context, notificationManagerCompat) as T
          }

          // The session service listener receives the player notification manager from the service
          // scope and the notification manager from the singleton scope.
          16 -> {
            val notificationManagerCompat: NotificationManagerCompat = singletonCImpl.provideNotificationManagerCompatProvider.get()
            val playerNotificationManager: AudiobookPlayerNotificationManager = serviceCImpl.playerNotificationManager.get()
            AudiobookPlayerMediaSessionServiceListener(notificationManagerCompat, playerNotificationManager) as T
          }

          // The player, its text-to-speech manager and that manager's audio focus manager are all
          // built from service-scoped providers. Only the mediator and repository come from the
          // singleton component.
          17 -> {
            val coroutineScope: CoroutineScope = serviceCImpl.coroutineScope.get()
            val mediator: BookTextToSpeechMediator = singletonCImpl.bookTextToSpeechMediatorProvider.get()
            val textToSpeechManager: TextToSpeechManager = serviceCImpl.textToSpeechManager.get()
            val textToSpeechRepository: TextToSpeechRepository = singletonCImpl.textToSpeechRepositoryProvider.get()
            val booksReaderUtteranceManager: BooksReaderUtteranceManager = serviceCImpl.booksReaderUtteranceManager.get()
            BookTextToSpeechPlayerImpl(coroutineScope, mediator, textToSpeechManager, textToSpeechRepository,
                booksReaderUtteranceManager) as T
          }

          18 -> {
            // The service's own lifecycle scope.
            val service: Service = serviceCImpl.service
            (service as LifecycleService).lifecycleScope as T
          }

          // The text-to-speech manager uses the same service-scoped coroutineScope provider as the
          // text-to-speech player.
          19 -> {
            val context: Context = singletonCImpl.applicationContextModule.a
            Preconditions.b(context)
            val coroutineScope: CoroutineScope = serviceCImpl.coroutineScope.get()
            val audioFocusManager: AudioFocusManager = serviceCImpl.audioFocusManager.get()
            val textToSpeechFactory: TextToSpeechFactory = singletonCImpl.textToSpeechFactoryImplProvider.get()
            TextToSpeechManagerImpl(context, coroutineScope, audioFocusManager, textToSpeechFactory) as T
          }

          20 -> {
            val audioManager: AudioManager = singletonCImpl.provideAudioManagerProvider.get()
            AudioFocusManagerImpl(audioManager) as T
          }

          21 -> {
            val context: Context = singletonCImpl.applicationContextModule.a
            Preconditions.b(context)
            BooksReaderUtteranceManagerImpl(context) as T
          }

          22 -> {
            val context: Context = singletonCImpl.applicationContextModule.a
            Preconditions.b(context)
            val notificationManagerCompat: NotificationManagerCompat = singletonCImpl.provideNotificationManagerCompatProvider.get()
            TextToSpeechNotificationManagerImpl(context, notificationManagerCompat) as T
          }

          else -> throw AssertionError(id)
        }
      }
    }
  }

  /**
   * Activity-retained component that holds the favourites and library repository providers for one
   * retained lifecycle.
   */
  class ActivityRetainedCImpl(

    val singletonC: SingletonCImpl,

    val activityRetainedLifecycle: Provider<ActivityRetainedLifecycle>,

    val myFavoritesRepositoryProvider: Provider<MyFavoritesRepository>,
  ) : O2Application_HiltComponents.ActivityRetainedC() {
    /**
     * These providers are assigned after construction. Reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var myFavoritesRepositoryImplProvider: Provider<MyFavoritesRepositoryImpl>

    lateinit var batchHideRevealRepositoryImplProvider: Provider<BatchHideRevealRepositoryImpl>

    lateinit var myHiddenLibraryRepositoryImplProvider: Provider<MyHiddenLibraryRepositoryImpl>

    lateinit var myHiddenSubLibraryRepositoryImplProvider: Provider<MyHiddenSubLibraryRepositoryImpl>

    lateinit var myLibraryRepositoryImplProvider: Provider<MyLibraryRepositoryImpl>

    lateinit var mySubLibraryRepositoryImplProvider: Provider<MySubLibraryRepositoryImpl>

    val self: ActivityRetainedCImpl = this
  }
}
