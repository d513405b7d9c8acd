package cz.o2.domobilu.application

import android.app.ActivityManager
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.os.PowerManager
import androidx.datastore.core.DataStore
import androidx.media3.database.DatabaseProvider
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.WritableDownloadIndex
import androidx.work.WorkManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.gardenex.audiobooks.player.data.TrackPositionSerializer
import com.gardenex.audiobooks.player.domain.AudiobookDownloadController
import com.gardenex.audiobooks.player.domain.AudiobookPlayerController
import com.gardenex.audiobooks.player.domain.browser.AudiobookPlayerMediaBrowser
import com.gardenex.audiobooks.player.domain.cache.AudiobookPlayerCacheKeyFactory
import com.gardenex.audiobooks.player.domain.manager.AudiobookDownloadManager
import com.gardenex.audiobooks.player.domain.manager.cast.AudiobookCastSenderManager
import com.gardenex.audiobooks.player.domain.provider.AudiobookPlayerConfigurationProvider
import com.gardenex.audiobooks.player.domain.provider.AudiobookPlayerDataProvider
import com.gardenex.audiobooks.player.domain.provider.cast.AudiobookCastSenderContextProvider
import com.gardenex.audiobooks.player.domain.repository.AudiobookDownloadDataRepository
import com.gardenex.audiobooks.player.domain.repository.AudiobookPlayerStorageRepository
import com.gardenex.audiobooks.player.domain.sleeptimer.AudiobookPlayerSleepTimer
import com.gardenex.downloader2.data.registry.DownloaderDatabase
import com.gardenex.downloader2.domain.BackgroundDownloader
import com.gardenex.downloader2.domain.mediator.CancelGroupItemMediator
import com.gardenex.downloader2.domain.mediator.DownloadStateMediator
import com.gardenex.downloader2.domain.repository.DataStorageRepository
import com.gardenex.downloader2.domain.repository.WorkManagerRepository
import com.gardenex.downloader2.domain.usecase.AddDownloadItemUseCase
import com.gardenex.downloader2.domain.usecase.RemoveDownloadItemUseCase
import com.gardenex.downloader2.domain.usecase.StopDownloadGroupUseCase
import com.gardenex.downloader2.domain.usecase.StopDownloadItemUseCase
import com.gardenex.kit.common.domain.Downloader
import com.gardenex.kit.common.domain.locale.LocaleRepository
import com.gardenex.kit.common.domain.network.HttpClientCacheStorage
import com.gardenex.kit.common.domain.network.HttpClientDataProvider
import com.gardenex.kit.common.domain.provider.AnalyticsProvider
import com.gardenex.kit.common.domain.repository.connectivity.ConnectivityRepository
import com.gardenex.kit.common.model.Device
import com.gardenex.kit.media.data.shared.database.dao.CacheItemDao
import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem
import com.gardenex.kit.media.domain.audiobook.observer.AudiobookTracksDownloadStatesObserver
import com.gardenex.kit.media.domain.audiobook.provider.AudiobookMediaItemDataProvider
import com.gardenex.kit.media.domain.audiobook.provider.AudiobookMediaItemIdProvider
import com.gardenex.kit.media.domain.book.model.BookMediaItem
import com.gardenex.kit.media.domain.book.usecase.BookMediaItemDownloadStateFlowUseCase
import com.gardenex.kit.media.domain.magazine.model.MagazineDataMediaItem
import com.gardenex.kit.media.domain.magazine.usecase.StartDownloadMagazineMediaItemUseCase
import com.gardenex.kit.media.domain.shared.MediaItemSerializer
import com.gardenex.kit.media.domain.shared.local.MediaItemCacheLocalDataSource
import com.gardenex.kit.media.domain.shared.model.AppReviewUnderlyingData
import com.gardenex.kit.media.domain.shared.repository.FileStorageRepository
import com.gardenex.kit.media.domain.shared.repository.MediaItemPersistentDataRepository
import com.gardenex.kit.media.domain.shared.usecase.IsTextMediaItemDownloadedUseCase
import com.gardenex.kit.media.domain.shared.usecase.ObserveBackgroundDownloaderItemsUseCase
import com.gardenex.kit.media.domain.shared.usecase.StoreMediaItemUseCase
import com.gardenex.tts.domain.manager.factory.TextToSpeechFactory
import com.gardenex.tts.domain.mediator.BookTextToSpeechMediator
import cz.o2.active.api.ExponeaApi
import cz.o2.active.application.UserManager
import cz.o2.active.clean.data.network.ApiClient
import cz.o2.active.clean.data.source.local.preferences.user.UserPreferences
import cz.o2.active.clean.domain.repository.user.UserRepository
import cz.o2.active.clean.domain.session.SessionRepository
import cz.o2.active.clean.ebook.domain.repository.BookRepository
import cz.o2.active.clean.tv.domain.ChannelInfoStorage
import cz.o2.active.clean.tv.domain.NetworkDataSource
import cz.o2.active.clean.tv.domain.RefreshDefaultChannelUseCase
import cz.o2.active.clean.tv.domain.manager.TvChannelManager
import cz.o2.domobilu.api.AudiobooksApi
import cz.o2.domobilu.api.BooksApi
import cz.o2.domobilu.api.MagazinesApi
import cz.o2.domobilu.api.RbtApi
import cz.o2.domobilu.api.TvRecommendedApi
import cz.o2.domobilu.api.UserApi
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.internal.DaggerGenerated
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import dagger.internal.SingleCheck
import io.ktor.client.HttpClient
import java.io.File

/**
 * Holder for the application-level Hilt component. Its only content is the nested implementation
 * class.
 */
@DaggerGenerated
public class DaggerO2Application_HiltComponents_SingletonC {
  /**
   * Implementation of the singleton component, built from one ApplicationContextModule. Every
   * field below is a lazily resolved Provider, so creating the component builds no dependency;
   * each object is made on the first get() of its field.
   */
  class SingletonCImpl(val applicationContextModule: ApplicationContextModule) :
      O2Application_HiltComponents.SingletonC() {
    /**
     * Refers to this same instance. Nested providers and builders reach the component's fields
     * through it.
     */
    val singletonCImpl: SingletonCImpl = this

    /**
     * Several fields share the type SharedPreferences: this one, audiobookPlayerPreferences and
     * alternateSharedPreferences. They are separate bindings with their own SwitchingProvider ids
     * (3, 45, 59), so swapping an id between them hands consumers the other instance without any
     * compile error.
     */
    val sharedPreferences2: Provider<SharedPreferences>

    val firebaseAnalytics: Provider<FirebaseAnalytics>

    val userManager: Provider<UserManager>

    val sessionRepository: Provider<SessionRepository>

    val httpClientDataProvider: Provider<HttpClientDataProvider>

    /**
     * A second HttpClient binding lives in alternateKtorHttpClient (id 29), while this one uses id
     * 6. Both have the same type, so only the id keeps them apart.
     */
    val httpClient: Provider<HttpClient>

    val firebaseCrashlytics: Provider<FirebaseCrashlytics>

    val analyticsProvider: Provider<AnalyticsProvider>

    val o2Application: Provider<O2Application>

    val connectivityManager: Provider<ConnectivityManager>

    val connectivityRepository: Provider<ConnectivityRepository>

    val downloader: Provider<Downloader>

    val rbtApi: Provider<RbtApi>

    val booksApi: Provider<BooksApi>

    val magazinesApi: Provider<MagazinesApi>

    val audiobooksApi: Provider<AudiobooksApi>

    val gson: Provider<Gson>

    val bookMediaItemSerializer: Provider<MediaItemSerializer<BookMediaItem>>

    val audiobookMediaItemSerializer: Provider<MediaItemSerializer<AudiobookMediaItem>>

    val magazineDataMediaItemSerializer: Provider<MediaItemSerializer<MagazineDataMediaItem>>

    val cacheItemDao: Provider<CacheItemDao>

    val mediaItemCacheLocalDataSource: Provider<MediaItemCacheLocalDataSource>

    val mediaItemPersistentDataRepository: Provider<MediaItemPersistentDataRepository>

    val storeMediaItemUseCase: Provider<StoreMediaItemUseCase>

    /**
     * Four FileStorageRepository bindings share this type: bookFileStorageRepository (26),
     * magazineFileStorageRepository (27), fileStorageRepository (80) and
     * sampleMagazineFileStorageRepository (87). The type alone does not tell them apart.
     */
    val bookFileStorageRepository: Provider<FileStorageRepository>

    val magazineFileStorageRepository: Provider<FileStorageRepository>

    val httpClientCacheStorage: Provider<HttpClientCacheStorage>

    val alternateKtorHttpClient: Provider<HttpClient>

    val userPreferencesDataStore: Provider<DataStore<UserPreferences>>

    val userRepository: Provider<UserRepository>

    val apiClient: Provider<ApiClient>

    val databaseProvider: Provider<DatabaseProvider>

    val cacheDirectory: Provider<File>

    val device: Provider<Device>

    val audiobookPlayerConfigurationProvider: Provider<AudiobookPlayerConfigurationProvider>

    val mediaCache: Provider<Cache>

    val dataSourceFactory: Provider<DataSource.Factory>

    val writableDownloadIndex: Provider<WritableDownloadIndex>

    val audiobookPlayerCacheKeyFactory: Provider<AudiobookPlayerCacheKeyFactory>

    val downloadManager: Provider<DownloadManager>

    val audiobookDownloadDataRepository: Provider<AudiobookDownloadDataRepository>

    val audiobookMediaItemIdProvider: Provider<AudiobookMediaItemIdProvider>

    val audiobookMediaItemDataProvider: Provider<AudiobookMediaItemDataProvider>

    val audiobookPlayerDataProvider: Provider<AudiobookPlayerDataProvider>

    val audiobookPlayerPreferences: Provider<SharedPreferences>

    val trackPositionSerializer: Provider<TrackPositionSerializer>

    val audiobookPlayerStorageRepository: Provider<AudiobookPlayerStorageRepository>

    val localeRepository: Provider<LocaleRepository>

    val audiobookPlayerMediaBrowser: Provider<AudiobookPlayerMediaBrowser>

    val powerManager: Provider<PowerManager>

    val activityManager: Provider<ActivityManager>

    val audiobookDownloadManager: Provider<AudiobookDownloadManager>

    val audiobookPlayerSleepTimer: Provider<AudiobookPlayerSleepTimer>

    val audiobookCastSenderContextProvider: Provider<AudiobookCastSenderContextProvider>

    val audiobookCastSenderManager: Provider<AudiobookCastSenderManager>

    val audiobookPlayerController: Provider<AudiobookPlayerController>

    val audiobookDownloadController: Provider<AudiobookDownloadController>

    val alternateSharedPreferences: Provider<SharedPreferences>

    val appReviewUnderlyingData: Provider<AppReviewUnderlyingData>

    val audiobookTracksDownloadStatesObserver:
        Provider<AudiobookTracksDownloadStatesObserver>

    val channelInfoStorage: Provider<ChannelInfoStorage>

    val tvChannelManager: Provider<TvChannelManager>

    val tvRecommendedApi: Provider<TvRecommendedApi>

    val networkDataSource: Provider<NetworkDataSource>

    val refreshDefaultChannelUseCase: Provider<RefreshDefaultChannelUseCase>

    val exponeaApi: Provider<ExponeaApi>

    val downloaderDatabase: Provider<DownloaderDatabase>

    val dataStorageRepository: Provider<DataStorageRepository>

    /**
     * Fully qualified because the short name FileStorageRepository is already imported from
     * another package.
     */
    val downloaderFileStorageRepository:
        Provider<com.gardenex.downloader2.domain.repository.FileStorageRepository>

    val downloadStateMediator: Provider<DownloadStateMediator>

    val workManager: Provider<WorkManager>

    val cancelGroupItemMediator: Provider<CancelGroupItemMediator>

    val workManagerRepository: Provider<WorkManagerRepository>

    val addDownloadItemUseCase: Provider<AddDownloadItemUseCase>

    val removeDownloadItemUseCase: Provider<RemoveDownloadItemUseCase>

    val stopDownloadItemUseCase: Provider<StopDownloadItemUseCase>

    val stopDownloadGroupUseCase: Provider<StopDownloadGroupUseCase>

    val backgroundDownloader: Provider<BackgroundDownloader>

    val observeBackgroundDownloaderItemsUseCase:
        Provider<ObserveBackgroundDownloaderItemsUseCase>

    val fileStorageRepository: Provider<FileStorageRepository>

    val bookTextToSpeechMediator: Provider<BookTextToSpeechMediator>

    val textToSpeechFactory: Provider<TextToSpeechFactory>

    val isTextMediaItemDownloadedUseCase: Provider<IsTextMediaItemDownloadedUseCase>

    /**
     * Same type as isTextMediaItemDownloadedUseCase; the two are told apart only by ids 84 and 85.
     */
    val alternateIsTextMediaItemDownloadedUseCase: Provider<IsTextMediaItemDownloadedUseCase>

    val bookMediaItemDownloadStateFlowUseCase:
        Provider<BookMediaItemDownloadStateFlowUseCase>

    val bookRepository: Provider<BookRepository>

    val sampleMagazineFileStorageRepository: Provider<FileStorageRepository>

    val startDownloadMagazineMediaItemUseCase:
        Provider<StartDownloadMagazineMediaItemUseCase>

    val userApi: Provider<UserApi>

    /**
     * Each SwitchingProvider id picks one binding case, not the field's position. For example,
     * audiobookPlayerDataProvider gets id 0 although it is the forty-fourth assignment. An id must
     * back exactly one field, because two DoubleCheck wrappers over the same id would each cache
     * their own instance and the binding would no longer be one shared object.
     */
    init {
      // Scoped bindings are cached after the first get(); DoubleCheck is thread-safe, SingleCheck is not.
      sharedPreferences2 = DoubleCheck.provider(SwitchingProvider(this, 3))
      firebaseAnalytics = DoubleCheck.provider(SwitchingProvider(this, 4))
      // No get() is called anywhere in this block, so a field is only read once the component is
      // in use. userManager (id 2) is assigned after ids 3 and 4, yet reordering these lines
      // changes nothing as long as no get() is added here.
      userManager = DoubleCheck.provider(SwitchingProvider(this, 2))
      // If creating a scoped binding calls back into its own DoubleCheck and yields a second
      // instance, DoubleCheck throws IllegalStateException instead of keeping two.
      sessionRepository = DoubleCheck.provider(SwitchingProvider(this, 8))
      httpClientDataProvider = DoubleCheck.provider(SwitchingProvider(this, 7))
      httpClient = DoubleCheck.provider(SwitchingProvider(this, 6))
      firebaseCrashlytics = DoubleCheck.provider(SwitchingProvider(this, 9))
      analyticsProvider = DoubleCheck.provider(SwitchingProvider(this, 5))
      o2Application = DoubleCheck.provider(SwitchingProvider(this, 11))
      connectivityManager = DoubleCheck.provider(SwitchingProvider(this, 14))
      connectivityRepository = DoubleCheck.provider(SwitchingProvider(this, 13))
      downloader = DoubleCheck.provider(SwitchingProvider(this, 12))
      rbtApi = DoubleCheck.provider(SwitchingProvider(this, 10))
      booksApi = DoubleCheck.provider(SwitchingProvider(this, 15))
      magazinesApi = DoubleCheck.provider(SwitchingProvider(this, 16))
      audiobooksApi = DoubleCheck.provider(SwitchingProvider(this, 17))
      gson = DoubleCheck.provider(SwitchingProvider(this, 21))
      bookMediaItemSerializer = DoubleCheck.provider(SwitchingProvider(this, 20))
      audiobookMediaItemSerializer = DoubleCheck.provider(SwitchingProvider(this, 22))
      magazineDataMediaItemSerializer = DoubleCheck.provider(SwitchingProvider(this, 23))
      cacheItemDao = DoubleCheck.provider(SwitchingProvider(this, 25))
      mediaItemCacheLocalDataSource = DoubleCheck.provider(SwitchingProvider(this, 24))
      mediaItemPersistentDataRepository = DoubleCheck.provider(SwitchingProvider(this, 19))
      storeMediaItemUseCase = DoubleCheck.provider(SwitchingProvider(this, 18))
      bookFileStorageRepository = DoubleCheck.provider(SwitchingProvider(this, 26))
      magazineFileStorageRepository = DoubleCheck.provider(SwitchingProvider(this, 27))
      httpClientCacheStorage = DoubleCheck.provider(SwitchingProvider(this, 30))
      alternateKtorHttpClient = DoubleCheck.provider(SwitchingProvider(this, 29))
      userPreferencesDataStore = DoubleCheck.provider(SwitchingProvider(this, 32))
      userRepository = DoubleCheck.provider(SwitchingProvider(this, 31))
      apiClient = DoubleCheck.provider(SwitchingProvider(this, 28))
      databaseProvider = DoubleCheck.provider(SwitchingProvider(this, 36))
      cacheDirectory = DoubleCheck.provider(SwitchingProvider(this, 38))
      device = DoubleCheck.provider(SwitchingProvider(this, 39))
      audiobookPlayerConfigurationProvider = DoubleCheck.provider(SwitchingProvider(this, 37))
      mediaCache = DoubleCheck.provider(SwitchingProvider(this, 35))
      dataSourceFactory = DoubleCheck.provider(SwitchingProvider(this, 40))
      writableDownloadIndex = DoubleCheck.provider(SwitchingProvider(this, 41))
      audiobookPlayerCacheKeyFactory = DoubleCheck.provider(SwitchingProvider(this, 42))
      downloadManager = DoubleCheck.provider(SwitchingProvider(this, 34))
      audiobookDownloadDataRepository = DoubleCheck.provider(SwitchingProvider(this, 33))
      audiobookMediaItemIdProvider = DoubleCheck.provider(SwitchingProvider(this, 43))
      audiobookMediaItemDataProvider = DoubleCheck.provider(SwitchingProvider(this, 1))
      audiobookPlayerDataProvider = DoubleCheck.provider(SwitchingProvider(this, 0))
      audiobookPlayerPreferences = DoubleCheck.provider(SwitchingProvider(this, 45))
      trackPositionSerializer = DoubleCheck.provider(SwitchingProvider(this, 46))
      audiobookPlayerStorageRepository = DoubleCheck.provider(SwitchingProvider(this, 44))
      localeRepository = DoubleCheck.provider(SwitchingProvider(this, 47))
      audiobookPlayerMediaBrowser = DoubleCheck.provider(SwitchingProvider(this, 50))
      powerManager = DoubleCheck.provider(SwitchingProvider(this, 52))
      activityManager = DoubleCheck.provider(SwitchingProvider(this, 53))
      audiobookDownloadManager = DoubleCheck.provider(SwitchingProvider(this, 51))
      audiobookPlayerSleepTimer = DoubleCheck.provider(SwitchingProvider(this, 54))
      audiobookCastSenderContextProvider = DoubleCheck.provider(SwitchingProvider(this, 56))
      audiobookCastSenderManager = DoubleCheck.provider(SwitchingProvider(this, 55))
      audiobookPlayerController = DoubleCheck.provider(SwitchingProvider(this, 49))
      audiobookDownloadController = DoubleCheck.provider(SwitchingProvider(this, 57))
      alternateSharedPreferences = DoubleCheck.provider(SwitchingProvider(this, 59))
      appReviewUnderlyingData = DoubleCheck.provider(SwitchingProvider(this, 58))
      audiobookTracksDownloadStatesObserver = DoubleCheck.provider(SwitchingProvider(this, 48))
      channelInfoStorage = DoubleCheck.provider(SwitchingProvider(this, 60))
      tvChannelManager = DoubleCheck.provider(SwitchingProvider(this, 62))
      tvRecommendedApi = DoubleCheck.provider(SwitchingProvider(this, 63))
      networkDataSource = DoubleCheck.provider(SwitchingProvider(this, 64))
      refreshDefaultChannelUseCase = DoubleCheck.provider(SwitchingProvider(this, 61))
      exponeaApi = DoubleCheck.provider(SwitchingProvider(this, 65))
      downloaderDatabase = DoubleCheck.provider(SwitchingProvider(this, 70))
      dataStorageRepository = DoubleCheck.provider(SwitchingProvider(this, 69))
      downloaderFileStorageRepository = DoubleCheck.provider(SwitchingProvider(this, 71))
      downloadStateMediator = DoubleCheck.provider(SwitchingProvider(this, 68))
      workManager = DoubleCheck.provider(SwitchingProvider(this, 74))
      cancelGroupItemMediator = DoubleCheck.provider(SwitchingProvider(this, 75))
      workManagerRepository = DoubleCheck.provider(SwitchingProvider(this, 73))
      addDownloadItemUseCase = DoubleCheck.provider(SwitchingProvider(this, 72))
      removeDownloadItemUseCase = DoubleCheck.provider(SwitchingProvider(this, 77))
      stopDownloadItemUseCase = DoubleCheck.provider(SwitchingProvider(this, 76))
      stopDownloadGroupUseCase = DoubleCheck.provider(SwitchingProvider(this, 78))
      backgroundDownloader = DoubleCheck.provider(SwitchingProvider(this, 67))
      observeBackgroundDownloaderItemsUseCase = DoubleCheck.provider(SwitchingProvider(this, 79))
      fileStorageRepository = DoubleCheck.provider(SwitchingProvider(this, 80))
      bookTextToSpeechMediator = DoubleCheck.provider(SwitchingProvider(this, 81))
      textToSpeechFactory = DoubleCheck.provider(SwitchingProvider(this, 82))
      isTextMediaItemDownloadedUseCase = DoubleCheck.provider(SwitchingProvider(this, 84))
      alternateIsTextMediaItemDownloadedUseCase = DoubleCheck.provider(SwitchingProvider(this, 85))
      bookMediaItemDownloadStateFlowUseCase = DoubleCheck.provider(SwitchingProvider(this, 83))
      bookRepository = DoubleCheck.provider(SwitchingProvider(this, 66))
      sampleMagazineFileStorageRepository = DoubleCheck.provider(SwitchingProvider(this, 87))
      startDownloadMagazineMediaItemUseCase = DoubleCheck.provider(SwitchingProvider(this, 88))
      startDownloadMagazineMediaItemUseCaseTwo = DoubleCheck.provider(SwitchingProvider(this, 89))
      mediaItemDataUpdateEventUseCase = DoubleCheck.provider(SwitchingProvider(this, 90))
      isMagazineMediaItemDownloadedUseCase = DoubleCheck.provider(SwitchingProvider(this, 92))
      isMagazineMediaItemDownloadedUseCaseTwo = DoubleCheck.provider(SwitchingProvider(this, 93))
      magazineMediaItemDownloadStateFlowUseCase = DoubleCheck.provider(SwitchingProvider(this, 91))
      magazineRepository = DoubleCheck.provider(SwitchingProvider(this, 86))
      audiobookPersistentDataBridgeRepository = DoubleCheck.provider(SwitchingProvider(this, 94))
      wifiManager = DoubleCheck.provider(SwitchingProvider(this, 96))
      notificationManagerCompat = DoubleCheck.provider(SwitchingProvider(this, 98))
      backgroundDownloaderNotificationManager = DoubleCheck.provider(SwitchingProvider(this, 97))
      backgroundDownloaderHttpClient = DoubleCheck.provider(SwitchingProvider(this, 99))
      backgroundDownloaderConfigurationProvider = DoubleCheck.provider(SwitchingProvider(this, 100))
      // These two worker factories are cached without locking. Two threads making the first get()
      // at the same time may each build a factory, so nothing may rely on there being only one
      // factory instance.
      downloadGroupCoroutineWorkerFactory = SingleCheck.provider(SwitchingProvider(this, 95))
      downloadItemCoroutineWorkerFactory = SingleCheck.provider(SwitchingProvider(this, 101))
      userApi = DoubleCheck.provider(SwitchingProvider(this, 102))
      messagingApi = DoubleCheck.provider(SwitchingProvider(this, 103))
      notificationManager = DoubleCheck.provider(SwitchingProvider(this, 105))
      appNotificationManager = DoubleCheck.provider(SwitchingProvider(this, 104))
      usageTimeMeter = DoubleCheck.provider(SwitchingProvider(this, 108))
      usageTimeMeterTwo = DoubleCheck.provider(SwitchingProvider(this, 109))
      remotePositionsDatabase = DoubleCheck.provider(SwitchingProvider(this, 113))
      remotePositionsDao = DoubleCheck.provider(SwitchingProvider(this, 112))
      syncLocationsApi = DoubleCheck.provider(SwitchingProvider(this, 114))
      syncMetadataStorage = DoubleCheck.provider(SwitchingProvider(this, 115))
      remotePositionsStorage = DoubleCheck.provider(SwitchingProvider(this, 111))
      syncReadingListener = DoubleCheck.provider(SwitchingProvider(this, 110))
      userReadingListener = DoubleCheck.provider(SwitchingProvider(this, 107))
      adobeApi = DoubleCheck.provider(SwitchingProvider(this, 117))
      audiobookMediaItemDownloadStatesFlowUseCase = DoubleCheck.provider(SwitchingProvider(this, 119))
      messagesApi = DoubleCheck.provider(SwitchingProvider(this, 118))
      appRemotePositionQuestionProvider = DoubleCheck.provider(SwitchingProvider(this, 121))
      audiobookRemotePositionQuestionProvider = DoubleCheck.provider(SwitchingProvider(this, 123))
      helpRepository = DoubleCheck.provider(SwitchingProvider(this, 122))
      audiobookPlayerMediaKitRepository = DoubleCheck.provider(SwitchingProvider(this, 120))
      userServerCountryProvider = DoubleCheck.provider(SwitchingProvider(this, 125))
      foreignModeRepository = DoubleCheck.provider(SwitchingProvider(this, 124))
      audiobookDetailViewModel = DoubleCheck.provider(SwitchingProvider(this, 116))
      deprecatedUserRepository = DoubleCheck.provider(SwitchingProvider(this, 106))
      sharedPreferences = DoubleCheck.provider(SwitchingProvider(this, 127))
      fileStorageRepositoryThree = DoubleCheck.provider(SwitchingProvider(this, 128))
      audiobookDataMigrationExecutor = DoubleCheck.provider(SwitchingProvider(this, 129))
      audiobookDataMigrationManager = DoubleCheck.provider(SwitchingProvider(this, 126))
      usageTimeMeterThree = DoubleCheck.provider(SwitchingProvider(this, 131))
      appLifecycleObserver = DoubleCheck.provider(SwitchingProvider(this, 132))
      audiobookPlayerAppEventExecutor = DoubleCheck.provider(SwitchingProvider(this, 130))
      messagesApiTwo = DoubleCheck.provider(SwitchingProvider(this, 135))
      pairingApi = DoubleCheck.provider(SwitchingProvider(this, 134))
      deepLinksHandler = DoubleCheck.provider(SwitchingProvider(this, 133))
      audiobookPlayerViewModel = DoubleCheck.provider(SwitchingProvider(this, 136))
      messagesUpdater = DoubleCheck.provider(SwitchingProvider(this, 137))
      applicationApi = DoubleCheck.provider(SwitchingProvider(this, 139))
      applicationUpdater = DoubleCheck.provider(SwitchingProvider(this, 138))
      reviewWebApi = DoubleCheck.provider(SwitchingProvider(this, 141))
      sendToReaderActionCounter = DoubleCheck.provider(SwitchingProvider(this, 142))
      deprecatedReviewRepository = DoubleCheck.provider(SwitchingProvider(this, 140))
      favoritesRepository = DoubleCheck.provider(SwitchingProvider(this, 143))
      textToSpeechPreferencesStore = DoubleCheck.provider(SwitchingProvider(this, 145))
      textToSpeechRepository = DoubleCheck.provider(SwitchingProvider(this, 144))
      audioAttributes = DoubleCheck.provider(SwitchingProvider(this, 146))
      booksRepository = DoubleCheck.provider(SwitchingProvider(this, 147))
      libraryPreferencesStore = DoubleCheck.provider(SwitchingProvider(this, 149))
      storeMediaItemsUseCase = DoubleCheck.provider(SwitchingProvider(this, 150))
      libraryRepository = DoubleCheck.provider(SwitchingProvider(this, 148))
      purchaseApi = DoubleCheck.provider(SwitchingProvider(this, 151))
      rbtSelfcareApi = DoubleCheck.provider(SwitchingProvider(this, 152))
      homeApi = DoubleCheck.provider(SwitchingProvider(this, 153))
      listenPlayerLiveSessionProvider = DoubleCheck.provider(SwitchingProvider(this, 154))
      userRemoteRepository = DoubleCheck.provider(SwitchingProvider(this, 155))
      helpRepositoryTwo = DoubleCheck.provider(SwitchingProvider(this, 156))
      sharedPreferencesTwo = DoubleCheck.provider(SwitchingProvider(this, 157))
      defaultMediaItemConverter = DoubleCheck.provider(SwitchingProvider(this, 159))
      mediaItemConverter = DoubleCheck.provider(SwitchingProvider(this, 158))
      audioManager = DoubleCheck.provider(SwitchingProvider(this, 160))
      afterPurchaseHelper = DoubleCheck.provider(SwitchingProvider(this, 161))
    }
  }
}
