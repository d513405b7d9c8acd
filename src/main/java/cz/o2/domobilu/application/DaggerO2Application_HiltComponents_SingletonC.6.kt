package cz.o2.domobilu.application

import android.app.Service
import androidx.media3.common.util.BitmapLoader
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.session.MediaLibraryService
import com.gardenex.audiobooks.player.data.event.AudiobookPlayerContentIntentEventExecutorImpl
import com.gardenex.audiobooks.player.data.event.AudiobookPlayerEventsObserverImpl
import com.gardenex.audiobooks.player.data.event.AudiobookPlayerLastPlayedEventExecutorImpl
import com.gardenex.audiobooks.player.data.event.AudiobookPlayerTimerWaitForMediaEndEventExecutorImpl
import com.gardenex.audiobooks.player.data.listener.AudiobookPlayerMediaSessionServiceListener
import com.gardenex.audiobooks.player.data.manager.AudiobookDownloadNotificationManagerImpl
import com.gardenex.audiobooks.player.data.manager.AudiobookDownloadServiceIntentManagerImpl
import com.gardenex.audiobooks.player.data.manager.AudiobookPlayerNotificationManagerImpl
import com.gardenex.audiobooks.player.data.provider.CustomCommandsProviderImpl
import com.gardenex.audiobooks.player.data.provider.cast.AudiobookCastPlayerProviderImpl
import com.gardenex.audiobooks.player.domain.event.AudiobookPlayerContentIntentEventExecutor
import com.gardenex.audiobooks.player.domain.event.AudiobookPlayerEventsObserver
import com.gardenex.audiobooks.player.domain.event.AudiobookPlayerLastPlayedEventExecutor
import com.gardenex.audiobooks.player.domain.event.AudiobookPlayerPreCacheEventsExecutor
import com.gardenex.audiobooks.player.domain.event.AudiobookPlayerTimerWaitForMediaEndEventExecutor
import com.gardenex.audiobooks.player.domain.manager.AudiobookDownloadNotificationManager
import com.gardenex.audiobooks.player.domain.manager.AudiobookDownloadServiceIntentManager
import com.gardenex.audiobooks.player.domain.manager.AudiobookPlayerNotificationManager
import com.gardenex.audiobooks.player.domain.player.AudiobookCompositePlayer
import com.gardenex.audiobooks.player.domain.provider.CustomCommandsProvider
import com.gardenex.audiobooks.player.domain.provider.cast.AudiobookCastPlayerProvider
import com.gardenex.audiobooks.player.service.AudiobookDownloadService
import com.gardenex.audiobooks.player.service.AudiobookPlayerMediaLibraryService
import com.gardenex.tts.data.manager.BooksReaderUtteranceManagerImpl
import com.gardenex.tts.data.manager.TextToSpeechManagerImpl
import com.gardenex.tts.data.manager.audiofocus.AudioFocusManagerImpl
import com.gardenex.tts.data.manager.notification.TextToSpeechNotificationManagerImpl
import com.gardenex.tts.data.player.BookTextToSpeechPlayerImpl
import com.gardenex.tts.domain.manager.BooksReaderUtteranceManager
import com.gardenex.tts.domain.manager.TextToSpeechManager
import com.gardenex.tts.domain.manager.audiofocus.AudioFocusManager
import com.gardenex.tts.domain.manager.notification.TextToSpeechNotificationManager
import com.gardenex.tts.domain.player.BookTextToSpeechPlayer
import com.gardenex.tts.service.TextToSpeechBookPlayerService
import cz.o2.active.clean.migration.service.AudiobookDataMigrationService
import cz.o2.active.services.MessagingService
import cz.o2.active.services.MessagingService_MembersInjector
import dagger.internal.DaggerGenerated
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import kotlinx.coroutines.CoroutineScope

// Generated Dagger component. Its nested service component wires the audiobook, text-to-speech,
// messaging and data migration services to their members and builds their providers.
@DaggerGenerated
class DaggerO2Application_HiltComponents_SingletonC {
  class ServiceCImpl : O2Application_HiltComponents.ServiceC {
    lateinit var audiobookDownloadNotificationManagerImplProvider:
        Provider<AudiobookDownloadNotificationManagerImpl>

    lateinit var playerNotificationManagerImpl:
        Provider<AudiobookPlayerNotificationManagerImpl>

    lateinit var audiobookCastPlayerImplProvider:
        Provider<AudiobookCastPlayerProviderImpl>

    lateinit var bookTextToSpeechPlayerImplProvider:
        Provider<BookTextToSpeechPlayerImpl>

    lateinit var booksReaderUtteranceManagerImplProvider:
        Provider<BooksReaderUtteranceManagerImpl>

    lateinit var customCommandsProviderImpl: Provider<CustomCommandsProviderImpl>

    lateinit var contentIntentEventExecutorImpl:
        Provider<AudiobookPlayerContentIntentEventExecutorImpl>

    lateinit var eventsObserverImplProvider: Provider<AudiobookPlayerEventsObserverImpl>

    lateinit var timerWaitForMediaEndEventExecutorImplProvider:
        Provider<AudiobookPlayerTimerWaitForMediaEndEventExecutorImpl>

    lateinit var lastPlayedEventExecutorImplProvider:
        Provider<AudiobookPlayerLastPlayedEventExecutorImpl>

    lateinit var textToSpeechNotificationManagerImplProvider:
        Provider<TextToSpeechNotificationManagerImpl>

    lateinit var audiobookDownloadServiceIntentManagerImplProvider:
        Provider<AudiobookDownloadServiceIntentManagerImpl>

    lateinit var textToSpeechManagerImplProvider: Provider<TextToSpeechManagerImpl>

    lateinit var audioFocusManagerImplProvider: Provider<AudioFocusManagerImpl>

    val audiobookDownloadNotificationManagerProvider:
        Provider<AudiobookDownloadNotificationManager>

    val playerNotificationManager: Provider<AudiobookPlayerNotificationManager>

    val booksReaderUtteranceManager: Provider<BooksReaderUtteranceManager>

    val audioFocusManager: Provider<AudioFocusManager>

    val customCommandsProvider: Provider<CustomCommandsProvider>

    val bookTextToSpeechPlayer: Provider<BookTextToSpeechPlayer>

    val textToSpeechManager: Provider<TextToSpeechManager>

    val mediaLibrarySessionCallback: Provider<MediaLibraryService.MediaLibrarySession.Callback>

    val eventsObserverProvider: Provider<AudiobookPlayerEventsObserver>

    val textToSpeechNotificationManager: Provider<TextToSpeechNotificationManager>

    val bitmapLoader: Provider<BitmapLoader>

    val mediaSourceFactory: Provider<MediaSource.Factory>

    val lastPlayedEventExecutor: Provider<AudiobookPlayerLastPlayedEventExecutor>

    val audiobookPlayerPreCacheEventsExecutorProvider:
        Provider<AudiobookPlayerPreCacheEventsExecutor>

    val timerWaitForMediaEndEventExecutor:
        Provider<AudiobookPlayerTimerWaitForMediaEndEventExecutor>

    val contentIntentEventExecutor:
        Provider<AudiobookPlayerContentIntentEventExecutor>

    val mediaLibrarySession: Provider<MediaLibraryService.MediaLibrarySession>

    val exoPlayer: Provider<ExoPlayer>

    val audiobookCastPlayerProvider: Provider<AudiobookCastPlayerProvider>

    val mediaSessionServiceListenerProvider:
        Provider<AudiobookPlayerMediaSessionServiceListener>

    val audiobookDownloadServiceIntentManagerProvider:
        Provider<AudiobookDownloadServiceIntentManager>

    val coroutineScope: Provider<CoroutineScope>

    val audiobookCompositePlayerProvider: Provider<AudiobookCompositePlayer>

    val singletonCImpl: SingletonCImpl

    val getService: Service

    /**
     * A component is built for one Service, which getService holds. Its scoped objects live as
     * long as this component, while singletonCImpl providers are shared with the rest of the
     * application.
     */
    constructor(singletonCImpl: SingletonCImpl, service: Service) {
      this.singletonCImpl = singletonCImpl
      this.getService = service
      // Each binding is a scoped provider, numbered for SwitchingProvider.
      this.audiobookDownloadServiceIntentManagerProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, this, 0))
      // Ids run from 0 to 22 and each is used exactly once. They are not in field order, because
      // an id only selects a binding inside SwitchingProvider. A new binding needs an unused id,
      // and two fields sharing an id would get the same binding.
      this.audiobookDownloadNotificationManagerProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, this, 1))
      this.mediaSourceFactory = DoubleCheck.provider(SwitchingProvider(singletonCImpl, this, 4))
      this.exoPlayer = DoubleCheck.provider(SwitchingProvider(singletonCImpl, this, 3))
      this.audiobookCastPlayerProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, this, 5))
      this.audiobookCompositePlayerProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, this, 2))
      this.bitmapLoader = DoubleCheck.provider(SwitchingProvider(singletonCImpl, this, 7))
      this.customCommandsProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, this, 8))
      this.mediaLibrarySessionCallback = DoubleCheck.provider(SwitchingProvider(singletonCImpl, this, 9))
      this.mediaLibrarySession = DoubleCheck.provider(SwitchingProvider(singletonCImpl, this, 6))
      this.audiobookPlayerPreCacheEventsExecutorProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, this, 11))
      this.lastPlayedEventExecutor = DoubleCheck.provider(SwitchingProvider(singletonCImpl, this, 12))
      this.contentIntentEventExecutor = DoubleCheck.provider(SwitchingProvider(singletonCImpl, this, 13))
      this.timerWaitForMediaEndEventExecutor = DoubleCheck.provider(SwitchingProvider(singletonCImpl, this, 14))
      this.eventsObserverProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, this, 10))
      this.playerNotificationManager = DoubleCheck.provider(SwitchingProvider(singletonCImpl, this, 15))
      this.mediaSessionServiceListenerProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, this, 16))
      this.coroutineScope = DoubleCheck.provider(SwitchingProvider(singletonCImpl, this, 18))
      this.audioFocusManager = DoubleCheck.provider(SwitchingProvider(singletonCImpl, this, 20))
      this.textToSpeechManager = DoubleCheck.provider(SwitchingProvider(singletonCImpl, this, 19))
      this.booksReaderUtteranceManager = DoubleCheck.provider(SwitchingProvider(singletonCImpl, this, 21))
      this.bookTextToSpeechPlayer = DoubleCheck.provider(SwitchingProvider(singletonCImpl, this, 17))
      this.textToSpeechNotificationManager = DoubleCheck.provider(SwitchingProvider(singletonCImpl, this, 22))
    }

    /**
     * The player, session, events observer, notification manager and listener all come from scoped
     * providers. Calling inject again on the same component hands out the same instances, not new
     * ones.
     */
    override fun inject(service: AudiobookPlayerMediaLibraryService) {
      service.player = audiobookCompositePlayerProvider.get()
      service.mediaLibrarySession = mediaLibrarySession.get()
      service.playerEventsObserver = eventsObserverProvider.get()
      service.notificationManager = playerNotificationManager.get()
      service.mediaSessionServiceListener = mediaSessionServiceListenerProvider.get()
    }

    /**
     * The download manager comes from the singleton component, so every component sees the same
     * one. The intent and notification managers belong to this service component.
     */
    override fun inject(service: AudiobookDownloadService) {
      service.mediaDownloadManager = singletonCImpl.downloadManager.get()
      service.intentManager = audiobookDownloadServiceIntentManagerProvider.get()
      service.downloadNotificationManager = audiobookDownloadNotificationManagerProvider.get()
    }

    /**
     * This service is filled through its generated MembersInjector rather than by setting its
     * properties directly. All three values come from the singleton component, so nothing built
     * here is used.
     */
    override fun inject(service: MessagingService) {
      MessagingService_MembersInjector.injectAnalyticsProvider(service, singletonCImpl.analyticsProvider.get())
      MessagingService_MembersInjector.injectAfterPurchaseHelper(service,
          singletonCImpl.afterPurchaseHelper.get())
      MessagingService_MembersInjector.injectForeignModeRepository(service,
          singletonCImpl.foreignModeRepository.get())
    }

    /**
     * The mediator comes from the singleton component, so it outlives this service. The player and
     * notification manager are scoped to this component.
     */
    override fun injectTextToSpeechBookPlayerService(service: TextToSpeechBookPlayerService) {
      service.bookTextToSpeechPlayer = bookTextToSpeechPlayer.get()
      service.bookTextToSpeechMediator = singletonCImpl.bookTextToSpeechMediatorProvider.get()
      service.textToSpeechNotificationManager = textToSpeechNotificationManager.get()
    }

    /**
     * Both dependencies come from the singleton component, so this service uses none of the
     * bindings built in the constructor.
     */
    override fun injectAudiobookDataMigrationService(service: AudiobookDataMigrationService) {
      service.notificationManagerCompat = singletonCImpl.notificationManagerCompat.get()
      service.audiobookDataMigrationManager = singletonCImpl.audiobookDataMigrationManager.get()
    }

    /**
     * Each instance stands for one binding, picked by id. A single class covers every binding
     * here, and the DoubleCheck wrapper around it handles caching.
     */
    class SwitchingProvider<T> : Provider<T> {
      val singletonCImpl: SingletonCImpl

      val serviceCImpl: ServiceCImpl

      val id: Int

      /**
       * The id must match one of the numbers given in the ServiceCImpl constructor. Both
       * components are kept so a binding can pull dependencies from either scope.
       */
      constructor(singletonCImpl: SingletonCImpl, serviceCImpl: ServiceCImpl, id: Int) {
        this.singletonCImpl = singletonCImpl
        this.serviceCImpl = serviceCImpl
        this.id = id
      }
    }
  }
}
