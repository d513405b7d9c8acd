package cz.o2.domobilu.application;
import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.PowerManager;

import androidx.core.app.NotificationManagerCompat;
import androidx.datastore.core.DataStore;
import androidx.media3.cast.DefaultMediaItemConverter;
import androidx.media3.common.AudioAttributes;
import androidx.media3.database.DatabaseProvider;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.cache.Cache;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.offline.WritableDownloadIndex;
import androidx.work.WorkManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.gardenex.audiobooks.player.data.AudiobookDownloadControllerImpl;
import com.gardenex.audiobooks.player.data.AudiobookPlayerControllerImpl;
import com.gardenex.audiobooks.player.data.TrackPositionSerializer;
import com.gardenex.audiobooks.player.data.browser.AudiobookPlayerMediaBrowserImpl;
import com.gardenex.audiobooks.player.data.cache.AudiobookPlayerCacheKeyFactoryImpl;
import com.gardenex.audiobooks.player.data.converter.AudiobookCastMediaItemConverterImpl;
import com.gardenex.audiobooks.player.data.manager.AudiobookDownloadManagerImpl;
import com.gardenex.audiobooks.player.data.repository.AudiobookDownloadDataRepositoryImpl;
import com.gardenex.audiobooks.player.data.repository.AudiobookPlayerStorageRepositoryImpl;
import com.gardenex.audiobooks.player.data.timer.AudiobookPlayerSleepTimerImpl;
import com.gardenex.audiobooks.player.di.AudiobookCastPlayerSingletonModule_Companion_ProvideCastSenderContextProviderFactory;
import com.gardenex.audiobooks.player.di.AudiobookCastPlayerSingletonModule_Companion_ProvideCastSenderManagerFactory;
import com.gardenex.audiobooks.player.di.AudiobookDownloadSingletonModule_Companion_ProvideDownloadIndexFactory;
import com.gardenex.audiobooks.player.di.AudiobookDownloadSingletonModule_Companion_ProvideMediaDownloadManagerFactory;
import com.gardenex.audiobooks.player.di.AudiobookDownloadSingletonModule_Companion_ProvidePermanentCacheDatabaseProviderFactory;
import com.gardenex.audiobooks.player.di.AudiobookDownloadSingletonModule_Companion_ProvidePermanentCacheFactory;
import com.gardenex.audiobooks.player.di.AudiobookDownloadSingletonModule_Companion_ProvideResolvingHttpDataSourceFactoryFactory;
import com.gardenex.audiobooks.player.di.AudiobookPlayerSingletonModule_Companion_ProvideAudiobookPlayerSharedPreferencesFactory;
import com.gardenex.audiobooks.player.domain.AudiobookDownloadController;
import com.gardenex.audiobooks.player.domain.AudiobookPlayerController;
import com.gardenex.audiobooks.player.domain.browser.AudiobookPlayerMediaBrowser;
import com.gardenex.audiobooks.player.domain.cache.AudiobookPlayerCacheKeyFactory;
import com.gardenex.audiobooks.player.domain.manager.AudiobookDownloadManager;
import com.gardenex.audiobooks.player.domain.manager.cast.AudiobookCastSenderManager;
import com.gardenex.audiobooks.player.domain.provider.AudiobookPlayerConfigurationProvider;
import com.gardenex.audiobooks.player.domain.provider.AudiobookPlayerDataProvider;
import com.gardenex.audiobooks.player.domain.provider.cast.AudiobookCastSenderContextProvider;
import com.gardenex.audiobooks.player.domain.repository.AudiobookDownloadDataRepository;
import com.gardenex.audiobooks.player.domain.repository.AudiobookPlayerStorageRepository;
import com.gardenex.audiobooks.player.domain.sleeptimer.AudiobookPlayerSleepTimer;
import com.gardenex.audiobooks.player.migration.data.AudiobookDataMigrationExecutorImpl;
import com.gardenex.audiobooks.player.migration.domain.AudiobookDataMigrationExecutor;
import com.gardenex.downloader2.BackgroundDownloaderModule_Companion_ProvideDataStorageRepositoryFactory;
import com.gardenex.downloader2.BackgroundDownloaderModule_Companion_ProvideDownloaderDatabaseFactory;
import com.gardenex.downloader2.BackgroundDownloaderModule_Companion_ProvideWorkManagerFactory;
import com.gardenex.downloader2.data.BackgroundDownloaderImpl;
import com.gardenex.downloader2.data.manager.BackgroundDownloaderNotificationManagerImpl;
import com.gardenex.downloader2.data.mediator.CancelGroupItemMediatorImpl;
import com.gardenex.downloader2.data.mediator.DownloadStateMediatorImpl;
import com.gardenex.downloader2.data.registry.DownloaderDatabase;
import com.gardenex.downloader2.data.repository.FileStorageRepositoryImpl;
import com.gardenex.downloader2.data.repository.WorkManagerRepositoryImpl;
import com.gardenex.downloader2.domain.BackgroundDownloader;
import com.gardenex.downloader2.domain.manager.BackgroundDownloaderNotificationManager;
import com.gardenex.downloader2.domain.mediator.CancelGroupItemMediator;
import com.gardenex.downloader2.domain.mediator.DownloadStateMediator;
import com.gardenex.downloader2.domain.repository.DataStorageRepository;
import com.gardenex.downloader2.domain.repository.WorkManagerRepository;
import com.gardenex.downloader2.domain.usecase.AddDownloadItemUseCase;
import com.gardenex.downloader2.domain.usecase.RemoveDownloadItemUseCase;
import com.gardenex.downloader2.domain.usecase.StopDownloadGroupUseCase;
import com.gardenex.downloader2.domain.usecase.StopDownloadItemUseCase;
import com.gardenex.kit.common.data.AppLifecycleObserverImpl;
import com.gardenex.kit.common.data.DownloaderImpl;
import com.gardenex.kit.common.data.foreign.ForeignModeRepositoryImpl;
import com.gardenex.kit.common.data.locale.receiver.LocaleRepositoryImpl;
import com.gardenex.kit.common.data.model.SystemBatteryRestrictions;
import com.gardenex.kit.common.data.network.storage.HttpClientCacheStorageImpl;
import com.gardenex.kit.common.data.repository.connectivity.ConnectivityRepositoryImpl;
import com.gardenex.kit.common.di.KitCommonSingletonModule_Companion_ProvideActivityManagerFactory;
import com.gardenex.kit.common.di.KitCommonSingletonModule_Companion_ProvideApplicationSharedPreferencesFactory;
import com.gardenex.kit.common.di.KitCommonSingletonModule_Companion_ProvideAudioManagerFactory;
import com.gardenex.kit.common.di.KitCommonSingletonModule_Companion_ProvideAuthorizedHttpCacheClientFactory;
import com.gardenex.kit.common.di.KitCommonSingletonModule_Companion_ProvideAuthorizedHttpClientFactory;
import com.gardenex.kit.common.di.KitCommonSingletonModule_Companion_ProvideConnectivityManagerFactory;
import com.gardenex.kit.common.di.KitCommonSingletonModule_Companion_ProvideDeviceFactory;
import com.gardenex.kit.common.di.KitCommonSingletonModule_Companion_ProvideNotificationManagerCompatFactory;
import com.gardenex.kit.common.di.KitCommonSingletonModule_Companion_ProvideNotificationManagerFactory;
import com.gardenex.kit.common.di.KitCommonSingletonModule_Companion_ProvidePowerManagerFactory;
import com.gardenex.kit.common.di.KitCommonSingletonModule_Companion_ProvideUnauthorizedHttpClientFactory;
import com.gardenex.kit.common.di.KitCommonSingletonModule_Companion_ProvideWifiManagerFactory;
import com.gardenex.kit.common.domain.AppLifecycleObserver;
import com.gardenex.kit.common.domain.Downloader;
import com.gardenex.kit.common.domain.foreign.UserServerCountryProvider;
import com.gardenex.kit.common.domain.locale.LocaleRepository;
import com.gardenex.kit.common.domain.network.HttpClientCacheStorage;
import com.gardenex.kit.common.domain.network.HttpClientDataProvider;
import com.gardenex.kit.common.domain.provider.AnalyticsProvider;
import com.gardenex.kit.common.domain.repository.connectivity.ConnectivityRepository;
import com.gardenex.kit.common.model.Device;
import com.gardenex.kit.common.presentation.toast.ToastPresenter;
import com.gardenex.kit.media.data.audiobook.local.AudiobookPlayerMediaKitLocalDataSourceImpl;
import com.gardenex.kit.media.data.audiobook.provider.AudiobookPlayerDataProviderImpl;
import com.gardenex.kit.media.data.audiobook.repository.AudiobookPlayerMediaKitRepositoryImpl;
import com.gardenex.kit.media.data.audiobook.usecase.AudiobookMediaItemDownloadStatesFlowUseCaseImpl;
import com.gardenex.kit.media.data.audiobook.usecase.CancelDownloadAudiobookMediaItemUseCaseImpl;
import com.gardenex.kit.media.data.audiobook.usecase.DeleteAudiobookMediaItemUseCaseImpl;
import com.gardenex.kit.media.data.audiobook.usecase.GetAllDownloadedAudiobookMediaItemsUseCaseImpl;
import com.gardenex.kit.media.data.audiobook.usecase.GetAudiobookMediaItemUseCaseImpl;
import com.gardenex.kit.media.data.audiobook.usecase.GetAudiobookTrackMediaItemDownloadStateUseCaseImpl;
import com.gardenex.kit.media.data.audiobook.usecase.GetLastPlayedPositionUseCaseImpl;
import com.gardenex.kit.media.data.audiobook.usecase.IsAnyAudiobookTrackMediaItemDownloadedUseCaseImpl;
import com.gardenex.kit.media.data.audiobook.usecase.PlayAudiobookMediaItemUseCaseImpl;
import com.gardenex.kit.media.data.audiobook.usecase.PrepareAudiobookMediaItemUseCaseImpl;
import com.gardenex.kit.media.data.audiobook.usecase.SetLastPlayedPositionUseCaseImpl;
import com.gardenex.kit.media.data.audiobook.usecase.StartDownloadAudiobookMediaItemUseCaseImpl;
import com.gardenex.kit.media.data.audiobook.usecase.StartDownloadAudiobookTrackMediaItemUseCaseImpl;
import com.gardenex.kit.media.data.book.usecase.BookMediaItemDownloadStateFlowUseCaseImpl;
import com.gardenex.kit.media.data.book.usecase.StartDownloadBookMediaItemUseCaseImpl;
import com.gardenex.kit.media.data.magazine.usecase.MagazineMediaItemDownloadStateFlowUseCaseImpl;
import com.gardenex.kit.media.data.shared.database.dao.CacheItemDao;
import com.gardenex.kit.media.data.shared.local.MediaItemCacheLocalDataSourceImpl;
import com.gardenex.kit.media.data.shared.provider.DefaultMediaItemFullFileUrlProviderImpl;
import com.gardenex.kit.media.data.shared.provider.DefaultMediaItemSampleFileUrlProviderImpl;
import com.gardenex.kit.media.data.shared.repository.MediaItemPersistentDataRepositoryImpl;
import com.gardenex.kit.media.data.shared.usecase.DeleteTextMediaItemUseCaseImpl;
import com.gardenex.kit.media.data.shared.usecase.GetTextMediaItemUseCaseImpl;
import com.gardenex.kit.media.data.shared.usecase.MediaItemDataUpdateEventUseCaseImpl;
import com.gardenex.kit.media.data.shared.usecase.ObserveBackgroundDownloaderItemsUseCaseImpl;
import com.gardenex.kit.media.data.shared.usecase.StartMediaItemBackgroundDownloadUseCaseImpl;
import com.gardenex.kit.media.data.shared.usecase.StoreMediaItemUseCaseImpl;
import com.gardenex.kit.media.data.shared.usecase.StoreMediaItemsUseCaseImpl;
import com.gardenex.kit.media.di.BookModule_Companion_ProvideGetBookUseCaseFactory;
import com.gardenex.kit.media.di.BookModule_Companion_ProvideIsBookDownloadedUseCaseFactory;
import com.gardenex.kit.media.di.BookModule_Companion_ProvideIsSampleBookDownloadedUseCaseFactory;
import com.gardenex.kit.media.di.BookModule_Companion_ProvideStartDownloadSampleBookUseCaseFactory;
import com.gardenex.kit.media.di.MagazineModule_Companion_ProvideGetMagazineUseCaseFactory;
import com.gardenex.kit.media.di.MagazineModule_Companion_ProvideIsMagazineDownloadedUseCaseFactory;
import com.gardenex.kit.media.di.MagazineModule_Companion_ProvideIsSampleMagazineDownloadedUseCaseFactory;
import com.gardenex.kit.media.di.MagazineModule_Companion_ProvideStartDownloadMagazineUseCaseFactory;
import com.gardenex.kit.media.di.MagazineModule_Companion_ProvideStartDownloadSampleMagazineUseCaseFactory;
import com.gardenex.kit.media.di.SharedModule_Companion_ProvideCacheDatabaseItemDaoFactory;
import com.gardenex.kit.media.di.SharedModule_Companion_ProvideGsonFactory;
import com.gardenex.kit.media.domain.audiobook.local.AudiobookPlayerMediaKitLocalDataSource;
import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem;
import com.gardenex.kit.media.domain.audiobook.observer.AudiobookTracksDownloadStatesObserver;
import com.gardenex.kit.media.domain.audiobook.provider.AudiobookMediaItemDataProvider;
import com.gardenex.kit.media.domain.audiobook.provider.AudiobookMediaItemIdProvider;
import com.gardenex.kit.media.domain.audiobook.provider.AudiobookRemotePositionQuestionProvider;
import com.gardenex.kit.media.domain.audiobook.usecase.AudiobookMediaItemDownloadStatesFlowUseCase;
import com.gardenex.kit.media.domain.book.model.BookMediaItem;
import com.gardenex.kit.media.domain.book.usecase.BookMediaItemDownloadStateFlowUseCase;
import com.gardenex.kit.media.domain.magazine.model.MagazineDataMediaItem;
import com.gardenex.kit.media.domain.magazine.usecase.IsMagazineMediaItemDownloadedUseCase;
import com.gardenex.kit.media.domain.magazine.usecase.MagazineMediaItemDownloadStateFlowUseCase;
import com.gardenex.kit.media.domain.magazine.usecase.StartDownloadMagazineMediaItemUseCase;
import com.gardenex.kit.media.domain.shared.MediaItemSerializer;
import com.gardenex.kit.media.domain.shared.local.MediaItemCacheLocalDataSource;
import com.gardenex.kit.media.domain.shared.model.AppReviewUnderlyingData;
import com.gardenex.kit.media.domain.shared.repository.FileStorageRepository;
import com.gardenex.kit.media.domain.shared.repository.MediaItemPersistentDataRepository;
import com.gardenex.kit.media.domain.shared.usecase.IsTextMediaItemDownloadedUseCase;
import com.gardenex.kit.media.domain.shared.usecase.MediaItemDataUpdateEventUseCase;
import com.gardenex.kit.media.domain.shared.usecase.ObserveBackgroundDownloaderItemsUseCase;
import com.gardenex.kit.media.domain.shared.usecase.StoreMediaItemUseCase;
import com.gardenex.kit.media.domain.shared.usecase.StoreMediaItemsUseCase;
import com.gardenex.tts.data.manager.factory.TextToSpeechFactoryImpl;
import com.gardenex.tts.data.mediator.BookTextToSpeechMediatorImpl;
import com.gardenex.tts.data.repository.TextToSpeechRepositoryImpl;
import com.gardenex.tts.data.source.local.preferences.TextToSpeechPreferences;
import com.gardenex.tts.di.TextToSpeechPlayerSingletonModule_Companion_ProvideTextToSpeechPreferencesFactory;
import cz.o2.active.api.ExponeaApi;
import cz.o2.active.application.UserManager;
import cz.o2.active.clean.audiobook.AudiobookModule_Companion_ProvideAudiobookDetailViewModelFactory;
import cz.o2.active.clean.audiobook.AudiobookModule_Companion_ProvideAudiobookPlayerViewModelFactory;
import cz.o2.active.clean.audiobook.AudiobookModule_Companion_ProvideAudiobookRemotePositionQuestionProviderFactory;
import cz.o2.active.clean.audiobook.AudiobookModule_Companion_ProvideAudiobooksApiFactory;
import cz.o2.active.clean.audiobook.AudiobookModule_Companion_ProvideAudiobooksPermanentCacheDirFactory;
import cz.o2.active.clean.audiobook.data.AudiobookPersistentDataBridgeRepositoryImpl;
import cz.o2.active.clean.audiobook.data.AudiobookPlayerAppEventExecutorImpl;
import cz.o2.active.clean.audiobook.data.AudiobookPlayerConfigurationProviderImpl;
import cz.o2.active.clean.audiobook.data.AudiobookRepositoryImpl;
import cz.o2.active.clean.audiobook.data.DefaultListenPlayerLiveSessionProviderImpl;
import cz.o2.active.clean.audiobook.data.provider.AppRemotePositionQuestionProviderImpl;
import cz.o2.active.clean.audiobook.data.provider.AudiobookMediaItemDataProviderImpl;
import cz.o2.active.clean.audiobook.data.provider.AudiobookMediaItemIdProviderImpl;
import cz.o2.active.clean.audiobook.data.serializer.AudiobookMediaItemSerializerImpl;
import cz.o2.active.clean.audiobook.domain.AudiobookRepository;
import cz.o2.active.clean.audiobook.domain.provider.AppRemotePositionQuestionProvider;
import cz.o2.active.clean.audiobook.presentation.AudiobookDetailViewModel;
import cz.o2.active.clean.data.manager.AppNotificationManagerImpl;
import cz.o2.active.clean.data.network.ApiClient;
import cz.o2.active.clean.data.provider.AnalyticsProviderImpl;
import cz.o2.active.clean.data.provider.BackgroundDownloaderConfigurationProviderImpl;
import cz.o2.active.clean.data.provider.HttpClientDataProviderImpl;
import cz.o2.active.clean.data.repository.favorites.FavoritesRepositoryImpl;
import cz.o2.active.clean.data.repository.help.HelpRepositoryImpl;
import cz.o2.active.clean.data.repository.item.books.BooksRepositoryImpl;
import cz.o2.active.clean.data.repository.library.LibraryRepositoryImpl;
import cz.o2.active.clean.data.repository.library.batch.usecase.UpdateDownloadedMediaItemsUseCase;
import cz.o2.active.clean.data.repository.library.usecase.LoadLibraryItemsUseCase;
import cz.o2.active.clean.data.repository.user.UserRemoteRepositoryImpl;
import cz.o2.active.clean.data.repository.user.UserRepositoryImpl;
import cz.o2.active.clean.data.session.SessionRepositoryImpl;
import cz.o2.active.clean.data.source.local.preferences.library.LibraryPreferences;
import cz.o2.active.clean.data.source.local.preferences.user.UserPreferences;
import cz.o2.active.clean.data.source.remote.books.BooksRemoteDataSourceImpl;
import cz.o2.active.clean.data.source.remote.help.HelpRemoteDataSourceImpl;
import cz.o2.active.clean.data.source.remote.items.favorites.FavoritesRemoteDataSourceImpl;
import cz.o2.active.clean.data.source.remote.items.library.LibraryRemoteDataSourceImpl;
import cz.o2.active.clean.data.source.remote.user.UserRemoteDataSourceImpl;
import cz.o2.active.clean.di.SingletonModule_Companion_ProvideFavoritesSharedPreferencesFactory;
import cz.o2.active.clean.di.SingletonModule_Companion_ProvideLibraryDataStorePreferencesFactory;
import cz.o2.active.clean.di.SingletonModule_Companion_ProvideUserDataStorePreferencesFactory;
import cz.o2.active.clean.di.SingletonModule_Companion_ProvideUserOrdersPagerFactory;
import cz.o2.active.clean.di.SingletonModule_Companion_ProvideUserOrdersPagingSourceFactory;
import cz.o2.active.clean.domain.repository.user.UserRepository;
import cz.o2.active.clean.domain.session.SessionRepository;
import cz.o2.active.clean.domain.usecase.item.LoadFullItemUseCase;
import cz.o2.active.clean.ebook.BookModule_Companion_ProvideBookFileStorageRepositoryFactory;
import cz.o2.active.clean.ebook.BookModule_Companion_ProvideBooksApiFactory;
import cz.o2.active.clean.ebook.BookModule_Companion_ProvideSampleBookFileStorageRepositoryFactory;
import cz.o2.active.clean.ebook.data.BookRepositoryImpl;
import cz.o2.active.clean.ebook.data.serializer.BookMediaItemSerializerImpl;
import cz.o2.active.clean.ebook.domain.usecase.DeleteBookUseCase;
import cz.o2.active.clean.magazine.MagazineModule_Companion_ProvideMagazineFileStorageRepositoryFactory;
import cz.o2.active.clean.magazine.MagazineModule_Companion_ProvideMagazinesApiFactory;
import cz.o2.active.clean.magazine.MagazineModule_Companion_ProvideSampleMagazineFileStorageRepositoryFactory;
import cz.o2.active.clean.magazine.data.MagazineRepositoryImpl;
import cz.o2.active.clean.magazine.data.serializer.MagazineDataMediaItemSerializerImpl;
import cz.o2.active.clean.magazine.domain.usecase.GetMagazineDataUseCase;
import cz.o2.active.clean.magazine.domain.usecase.StoreMagazineInfoUseCase;
import cz.o2.active.clean.migration.`MigrationsModule_Companion_ProvideAudiobookPlayerSharedPreferences$app_releaseFactory`;
import cz.o2.active.clean.migration.MigrationsModule_Companion_ProvideOldAudiobookFileStorageRepositoryFactory;
import cz.o2.active.clean.migration.data.manager.AudiobookDataMigrationManagerImpl;
import cz.o2.active.clean.review.ReviewModule_Companion_ProvideAppReviewUnderlyingDataFactory;
import cz.o2.active.clean.review.ReviewModule_Companion_ProvideAudiobookUsageTimeMeterFactory;
import cz.o2.active.clean.review.ReviewModule_Companion_ProvideBookUsageTimeMeterFactory;
import cz.o2.active.clean.review.ReviewModule_Companion_ProvideDeprecatedReviewRepositoryFactory;
import cz.o2.active.clean.review.ReviewModule_Companion_ProvideMagazineUsageTimeMeterFactory;
import cz.o2.active.clean.review.ReviewModule_Companion_ProvideReviewSharedPreferencesFactory;
import cz.o2.active.clean.review.ReviewModule_Companion_ProvideSendToReaderActionCounterFactory;
import cz.o2.active.clean.review.ReviewModule_Companion_ProvideUserReadingListenerFactory;
import cz.o2.active.clean.review.data.ReviewWebApiImpl;
import cz.o2.active.clean.review.domain.ReviewWebApi;
import cz.o2.active.clean.review.domain.UsageTimeMeter;
import cz.o2.active.clean.sync.SyncModule_Companion_ProvideRemotePositionsDaoFactory;
import cz.o2.active.clean.sync.SyncModule_Companion_ProvideRemotePositionsDatabaseFactory;
import cz.o2.active.clean.sync.SyncModule_Companion_ProvideSyncReadingListenerFactory;
import cz.o2.active.clean.sync.data.RemotePositionsDao;
import cz.o2.active.clean.sync.data.RemotePositionsDatabase;
import cz.o2.active.clean.sync.data.RemotePositionsStorageImpl;
import cz.o2.active.clean.sync.data.SyncMetadataStorageImpl;
import cz.o2.active.clean.sync.domain.RemotePositionsStorage;
import cz.o2.active.clean.sync.domain.SyncMetadataStorage;
import cz.o2.active.clean.tv.TvModule_Companion_ProvideAfterPurchaseHelperFactory;
import cz.o2.active.clean.tv.TvModule_Companion_ProvideRefreshDefaultChannelUseCaseFactory;
import cz.o2.active.clean.tv.TvModule_Companion_ProvideTvRecommendedApiFactory;
import cz.o2.active.clean.tv.data.ChannelInfoStorageImpl;
import cz.o2.active.clean.tv.data.NetworkDataSourceImpl;
import cz.o2.active.clean.tv.data.TvChannelManagerImpl;
import cz.o2.active.clean.tv.domain.ChannelInfoStorage;
import cz.o2.active.clean.tv.domain.NetworkDataSource;
import cz.o2.active.clean.tv.domain.RefreshDefaultChannelUseCase;
import cz.o2.active.clean.tv.domain.manager.TvChannelManager;
import cz.o2.active.clean.tv.domain.usecase.AfterPurchaseUseCase;
import cz.o2.active.clean.user.UserModule_Companion_ProvideUserManagerFactory;
import cz.o2.active.clean.user.data.DeprecatedUserRepositoryImpl;
import cz.o2.active.clean.user.data.UserServerCountryProviderImpl;
import cz.o2.domobilu.UserReadingListener;
import cz.o2.domobilu.api.AudiobooksApi;
import cz.o2.domobilu.api.BooksApi;
import cz.o2.domobilu.api.MagazinesApi;
import cz.o2.domobilu.api.RbtApi;
import cz.o2.domobilu.api.SyncLocationsApi;
import cz.o2.domobilu.api.TvRecommendedApi;
import cz.o2.domobilu.api.impl.LoggingApiProdImpl;
import cz.o2.domobilu.api.impl.SyncLocationsApiImpl;
import dagger.hilt.android.internal.Contexts;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.ktor.client.HttpClient;

import java.io.File;

@DaggerGenerated
class DaggerO2Application_HiltComponents_SingletonC {

  /**
   * Holds one Provider field per binding, and several fields share a Kotlin type. The type checker
   * cannot catch a field used in the place of a sibling of the same type, so arguments must be
   * matched by field name.
   */
  class SingletonCImpl : O2Application_HiltComponents.SingletonC() {
    /**
     * These five are lateinit. Reading one before it has been assigned throws
     * UninitializedPropertyAccessException, so nothing that touches them may run before they are
     * set.
     */
    lateinit var audiobookMediaItemSerializerImplProvider: Provider<AudiobookMediaItemSerializerImpl>
    lateinit var cancelGroupItemMediatorImplProvider: Provider<CancelGroupItemMediatorImpl>
    lateinit var connectivityRepositoryImplProvider: Provider<ConnectivityRepositoryImpl>
    lateinit var downloaderImplProvider: Provider<DownloaderImpl>
    lateinit var bookMediaItemSerializerImplProvider: Provider<BookMediaItemSerializerImpl>
    /**
     * This is a self reference: code holding the component as singletonCImpl reaches the same
     * provider fields as code holding this.
     */
    @JvmField val singletonCImpl: SingletonCImpl = this
    @JvmField val applicationContextModule: ApplicationContextModule
    /**
     * Three SharedPreferences bindings share this type: this field,
     * audiobookPlayerSharedPreferencesProvider and reviewSharedPreferencesProvider. Only the name
     * tells them apart, and a swapped field still compiles but reads other preferences.
     */
    @JvmField val sharedPreferencesProvider: Provider<SharedPreferences>
    @JvmField val providesFirebaseAnalyticsProvider: Provider<FirebaseAnalytics>
    @JvmField val userManagerProvider: Provider<UserManager>
    @JvmField val sessionRepositoryProvider: Provider<SessionRepository>
    @JvmField val httpClientDataProviderProvider: Provider<HttpClientDataProvider>
    /**
     * Two HttpClient bindings share a type: this one and httpCacheClientProvider. ApiClient (id
     * 28) takes both, in that order.
     */
    @JvmField val httpClientProvider: Provider<HttpClient>
    @JvmField val providesFirebaseCrashlyticsProvider: Provider<FirebaseCrashlytics>
    @JvmField val analyticsProviderProvider: Provider<AnalyticsProvider>
    @JvmField val o2ApplicationProvider: Provider<O2Application>
    @JvmField val connectivityManagerProvider: Provider<ConnectivityManager>
    @JvmField val connectivityRepositoryProvider: Provider<ConnectivityRepository>
    @JvmField val downloaderProvider: Provider<Downloader>
    @JvmField val providesRbtApiProvider: Provider<RbtApi>
    @JvmField val providesBooksApiProvider: Provider<BooksApi>
    @JvmField val providesMagazinesApiProvider: Provider<MagazinesApi>
    @JvmField val providesAudiobooksApiProvider: Provider<AudiobooksApi>
    @JvmField val gsonProvider: Provider<Gson>
    /**
     * The three serializers differ only in the type argument of MediaItemSerializer. Id 19 hands
     * all three to MediaItemPersistentDataRepositoryImpl in the order book, audiobook, magazine.
     */
    @JvmField val bookMediaItemSerializerProvider: Provider<MediaItemSerializer<BookMediaItem>>
    @JvmField val audiobookMediaItemSerializerProvider: Provider<MediaItemSerializer<AudiobookMediaItem>>
    @JvmField val magazineDataMediaItemSerializerProvider: Provider<MediaItemSerializer<MagazineDataMediaItem>>
    @JvmField val cacheDatabaseItemDaoProvider: Provider<CacheItemDao>
    @JvmField val mediaItemCacheLocalDataSourceProvider: Provider<MediaItemCacheLocalDataSource>
    @JvmField val mediaItemPersistentDataRepositoryProvider: Provider<MediaItemPersistentDataRepository>
    @JvmField val storeMediaItemUseCaseProvider: Provider<StoreMediaItemUseCase>
    /**
     * Book, magazine, sample book and sample magazine storage are four fields of one
     * FileStorageRepository type. Each download and "is downloaded" branch pairs a specific one
     * with its URL provider, so they are not interchangeable.
     */
    @JvmField val bookFileStorageRepositoryProvider: Provider<FileStorageRepository>
    @JvmField val magazineFileStorageRepositoryProvider: Provider<FileStorageRepository>
    @JvmField val httpClientCacheStorageProvider: Provider<HttpClientCacheStorage>
    @JvmField val httpCacheClientProvider: Provider<HttpClient>
    @JvmField val userPreferencesDataStoreProvider: Provider<DataStore<UserPreferences>>
    @JvmField val userRepositoryProvider: Provider<UserRepository>
    @JvmField val apiClientProvider: Provider<ApiClient>
    @JvmField val databaseProvider: Provider<DatabaseProvider>
    @JvmField val audiobooksPermanentCacheDirProvider: Provider<File>
    @JvmField val deviceProvider: Provider<Device>
    @JvmField val audiobookPlayerConfigurationProviderProvider: Provider<AudiobookPlayerConfigurationProvider>
    @JvmField val mediaCacheProvider: Provider<Cache>
    @JvmField val resolvingHttpDataSourceFactoryProvider: Provider<DataSource.Factory>
    @JvmField val writableDownloadIndexProvider: Provider<WritableDownloadIndex>
    @JvmField val audiobookPlayerCacheKeyFactoryProvider: Provider<AudiobookPlayerCacheKeyFactory>
    @JvmField val downloadManagerProvider: Provider<DownloadManager>
    @JvmField val audiobookDownloadDataRepositoryProvider: Provider<AudiobookDownloadDataRepository>
    @JvmField val audiobookMediaItemIdProviderProvider: Provider<AudiobookMediaItemIdProvider>
    @JvmField val audiobookMediaItemDataProviderProvider: Provider<AudiobookMediaItemDataProvider>
    @JvmField val audiobookPlayerDataProviderProvider: Provider<AudiobookPlayerDataProvider>
    @JvmField val audiobookPlayerSharedPreferencesProvider: Provider<SharedPreferences>
    @JvmField val trackPositionSerializerProvider: Provider<TrackPositionSerializer>
    @JvmField val audiobookPlayerStorageRepositoryProvider: Provider<AudiobookPlayerStorageRepository>
    @JvmField val localeRepositoryProvider: Provider<LocaleRepository>
    @JvmField val audiobookPlayerMediaBrowserProvider: Provider<AudiobookPlayerMediaBrowser>
    @JvmField val powerManagerProvider: Provider<PowerManager>
    @JvmField val activityManagerProvider: Provider<ActivityManager>
    @JvmField val audiobookDownloadManagerProvider: Provider<AudiobookDownloadManager>
    @JvmField val audiobookPlayerSleepTimerProvider: Provider<AudiobookPlayerSleepTimer>
    @JvmField val audiobookCastSenderContextProviderProvider: Provider<AudiobookCastSenderContextProvider>
    @JvmField val audiobookCastSenderManagerProvider: Provider<AudiobookCastSenderManager>
    @JvmField val audiobookPlayerControllerProvider: Provider<AudiobookPlayerController>
    @JvmField val audiobookDownloadControllerProvider: Provider<AudiobookDownloadController>
    @JvmField val reviewSharedPreferencesProvider: Provider<SharedPreferences>
    @JvmField val appReviewUnderlyingDataProvider: Provider<AppReviewUnderlyingData>
    @JvmField val channelInfoStorageProvider: Provider<ChannelInfoStorage>
    @JvmField val tvChannelManagerProvider: Provider<TvChannelManager>
    @JvmField val tvRecommendedApiProvider: Provider<TvRecommendedApi>
    @JvmField val networkDataSourceProvider: Provider<NetworkDataSource>
    @JvmField val refreshDefaultChannelUseCaseProvider: Provider<RefreshDefaultChannelUseCase>
    @JvmField val exponeaApiProvider: Provider<ExponeaApi>
    @JvmField val downloaderDatabaseProvider: Provider<DownloaderDatabase>
    @JvmField val dataStorageRepositoryProvider: Provider<DataStorageRepository>
    /**
     * This is fully qualified because the downloader's FileStorageRepository shares its simple
     * name with the imported media FileStorageRepository used by the book and magazine fields. The
     * two types are unrelated.
     */
    @JvmField val fileStorageRepositoryProvider: Provider<com.gardenex.downloader2.domain.repository.FileStorageRepository>
    @JvmField val downloadStateMediatorProvider: Provider<DownloadStateMediator>
    @JvmField val workManagerProvider: Provider<WorkManager>
    @JvmField val cancelGroupItemMediatorProvider: Provider<CancelGroupItemMediator>
    @JvmField val workManagerRepositoryProvider: Provider<WorkManagerRepository>
    @JvmField val addDownloadItemUseCaseProvider: Provider<AddDownloadItemUseCase>
    @JvmField val removeDownloadItemUseCaseProvider: Provider<RemoveDownloadItemUseCase>
    @JvmField val stopDownloadItemUseCaseProvider: Provider<StopDownloadItemUseCase>
    @JvmField val stopDownloadGroupUseCaseProvider: Provider<StopDownloadGroupUseCase>
    @JvmField val backgroundDownloaderProvider: Provider<BackgroundDownloader>
    @JvmField val observeBackgroundDownloaderItemsUseCaseProvider: Provider<ObserveBackgroundDownloaderItemsUseCase>
    @JvmField val sampleBookFileStorageRepositoryProvider: Provider<FileStorageRepository>
    @JvmField val isBookDownloadedUseCaseProvider: Provider<IsTextMediaItemDownloadedUseCase>
    @JvmField val isSampleBookDownloadedUseCaseProvider: Provider<IsTextMediaItemDownloadedUseCase>
    @JvmField val bookMediaItemDownloadStateFlowUseCaseProvider: Provider<BookMediaItemDownloadStateFlowUseCase>
    @JvmField val sampleMagazineFileStorageRepositoryProvider: Provider<FileStorageRepository>
    @JvmField val notificationManagerProvider: Provider<NotificationManager>

    /**
     * A single Provider class serves every binding: get() selects the construction branch by id.
     * Each branch resolves its dependencies eagerly with get() before calling a constructor, so
     * one request can build a long chain. For example, id 49 builds the media browser, download
     * manager, sleep timer, cast sender manager and storage repository before the player
     * controller itself.
     */
    class SwitchingProvider<T> : Provider<T> {

      // The cast to T is unchecked because T is erased at runtime. If a provider is paired with an
      // id whose branch builds some other type, get() still returns normally and the
      // ClassCastException shows up where the caller first uses the value. For example, id 21
      // builds Gson, so a Provider<SharedPreferences> carrying id 21 would fail in its caller, not
      // here.
      @Suppress("UNCHECKED_CAST")
      override fun get(): T {
        // ids are grouped by hundreds: 0..99 below, 100..161 here
        val group = id / 100
        val component = singletonCImpl
        // Group 1 is handled first and returns from inside this block. Only group 0 falls through
        // to the when at the end of the method.
        if (group != 0) {
          if (group != 1) {
            // Any id of 200 or more ends here, for example 250 gives group 2, and so does any id
            // of -100 or below. A binding numbered past 199 therefore needs a new group branch,
            // not just another case.
            throw AssertionError(id)
          }
          // Cases 100 through 161 are taken. Any other id from 162 to 199 reaches the else of this
          // when and throws AssertionError.
          val o: Any? = when (id) {
            100 -> {
              val context: Context = component.applicationContextModule.provideContext()
              Preconditions.b(context)
              val userManager: UserManager = component.userManagerProvider.get()
              BackgroundDownloaderConfigurationProviderImpl(context, userManager)
            }
            // The object built here is handed this SwitchingProvider itself as its only argument.
            101 -> `DaggerO2Application_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$2`(this)
            102 -> ApiModule_Companion_ProvideUserApiFactory.provideUserApi(component.gsonProvider.get(),
                component.downloaderProvider.get(), component.exponeaApiProvider.get(),
                component.userManagerProvider.get(), component.userRepositoryProvider.get(),
                component.o2ApplicationProvider.get())
            103 -> ApiModule_Companion_ProvideMessagingApiFactory.provideMessagingApi(component.gsonProvider.get(),
                component.downloaderProvider.get(), component.userManagerProvider.get())
            // The manager receives both the platform NotificationManager and the downloader's
            // notification manager. Building it also builds whatever
            // backgroundDownloaderNotificationManagerProvider needs.
            104 -> {
              val context: Context = component.applicationContextModule.provideContext()
              Preconditions.b(context)
              val notificationManager: NotificationManager = component.notificationManagerProvider.get()
              val downloaderNotificationManager: BackgroundDownloaderNotificationManager =
                  component.backgroundDownloaderNotificationManagerProvider.get()
              AppNotificationManagerImpl(context, notificationManager, downloaderNotificationManager)
            }
            105 -> {
              val context: Context = component.applicationContextModule.provideContext()
              Preconditions.b(context)
              KitCommonSingletonModule_Companion_ProvideNotificationManagerFactory.provideNotificationManager(context)
            }
            // The repository takes an AudiobookDetailViewModel from a component field. Building it
            // therefore also builds that view model along with its player controller and purchase
            // use cases.
            106 -> {
              val userManager: UserManager = component.userManagerProvider.get()
              val userReadingListener: UserReadingListener = component.userReadingListenerProvider.get()
              val remotePositionsStorage: RemotePositionsStorage = component.remotePositionsStorageProvider.get()
              val configurationProvider: AudiobookPlayerConfigurationProvider =
                  component.audiobookPlayerConfigurationProviderProvider.get()
              val audiobookDetailViewModel: AudiobookDetailViewModel = component.audiobookDetailViewModelProvider.get()
              DeprecatedUserRepositoryImpl(userManager, userReadingListener, remotePositionsStorage,
                  configurationProvider, audiobookDetailViewModel)
            }
            // The reading listener combines the book and magazine usage meters, the review
            // preferences and the sync reading listener. Building it also builds the sync
            // listener's remote position storage chain.
            107 -> ReviewModule_Companion_ProvideUserReadingListenerFactory.provideUserReadingListener(
                component.bookUsageTimeMeterProvider.get(), component.magazineUsageTimeMeterProvider.get(),
                component.reviewSharedPreferencesProvider.get(), component.syncReadingListenerProvider.get())
            108 -> ReviewModule_Companion_ProvideBookUsageTimeMeterFactory.provideBookUsageTimeMeter(
                component.reviewSharedPreferencesProvider.get())
            109 -> ReviewModule_Companion_ProvideMagazineUsageTimeMeterFactory.provideMagazineUsageTimeMeter(
                component.reviewSharedPreferencesProvider.get())
            110 -> SyncModule_Companion_ProvideSyncReadingListenerFactory.provideSyncReadingListener(
                component.remotePositionsStorageProvider.get())
            // The storage takes the DAO and the database through two separate fields. The DAO
            // branch (id 112) derives its DAO from remotePositionsDatabaseProvider, so the pair
            // refers to one database only if that field yields a single instance.
            111 -> {
              val remotePositionsDao: RemotePositionsDao = component.remotePositionsDaoProvider.get()
              val userManager: UserManager = component.userManagerProvider.get()
              val remotePositionsDatabase: RemotePositionsDatabase = component.remotePositionsDatabaseProvider.get()
              val syncLocationsApi: SyncLocationsApi = component.syncLocationsApiProvider.get()
              val syncMetadataStorage: SyncMetadataStorage = component.syncMetadataStorageProvider.get()
              RemotePositionsStorageImpl(remotePositionsDao, userManager, remotePositionsDatabase, syncLocationsApi,
                  syncMetadataStorage)
            }
            112 -> SyncModule_Companion_ProvideRemotePositionsDaoFactory.provideRemotePositionsDao(
                component.remotePositionsDatabaseProvider.get())
            113 -> {
              val context: Context = component.applicationContextModule.provideContext()
              Preconditions.b(context)
              SyncModule_Companion_ProvideRemotePositionsDatabaseFactory.provideRemotePositionsDatabase(context)
            }
            114 -> {
              val gson: Gson = component.gsonProvider.get()
              val downloader: Downloader = component.downloaderProvider.get()
              val userManager: UserManager = component.userManagerProvider.get()
              SyncLocationsApiImpl(gson, downloader, userManager)
            }
            115 -> {
              val preferences: SharedPreferences = component.sharedPreferencesProvider.get()
              SyncMetadataStorageImpl(preferences)
            }
            // The purchase tracking and purchase option use cases come from SingletonCImpl helpers
            // at this point. Every other argument comes from a provider field, including the
            // player controller and the media kit repository.
            116 -> AudiobookModule_Companion_ProvideAudiobookDetailViewModelFactory.provideAudiobookDetailViewModel(
                component.adobeApiProvider.get(), component.exponeaApiProvider.get(),
                component.userManagerProvider.get(), component.o2ApplicationProvider.get(),
                component.providesAudiobooksApiProvider.get(), component.userRepositoryProvider.get(),
                component.providesFirebaseAnalyticsProvider.get(), component.audiobookRepositoryProvider.get(),
                component.audiobookPlayerControllerProvider.get(),
                component.audiobookPlayerMediaKitRepositoryProvider.get(),
                SingletonCImpl.purchaseActionTrackingUseCase(component),
                SingletonCImpl.getPurchaseOptionActionUseCase(component))
            117 -> {
              val context: Context = component.applicationContextModule.provideContext()
              Preconditions.b(context)
              ApiModule_Companion_ProvideAdobeApiFactory.provideAdobeApi(context, component.deviceProvider.get(),
                  component.downloaderProvider.get(), component.userManagerProvider.get(),
                  component.userRepositoryProvider.get())
            }
            // The use cases created with constructors here are new objects owned by this
            // repository; only values fetched with get() can be shared with other bindings. The
            // download controller is fetched once per use case that needs it, four times in all.
            118 -> {
              val storeMediaItemUseCase: StoreMediaItemUseCase = component.storeMediaItemUseCaseProvider.get()
              val dataUpdateEventUseCase: MediaItemDataUpdateEventUseCase =
                  component.mediaItemDataUpdateEventUseCaseProvider.get()
              val getAudiobookUseCase: GetAudiobookMediaItemUseCaseImpl =
                  SingletonCImpl.getAudiobookMediaItemUseCaseImpl(component)
              val playAudiobookUseCase: PlayAudiobookMediaItemUseCaseImpl =
                  SingletonCImpl.playAudiobookMediaItemUseCaseImpl(component)
              val toastPresenter: ToastPresenter = component.toastPresenter()
              val deleteController: AudiobookDownloadController = component.audiobookDownloadControllerProvider.get()
              val deleteAudiobookUseCase = DeleteAudiobookMediaItemUseCaseImpl(toastPresenter, deleteController)
              val analyticsProvider: AnalyticsProvider = component.analyticsProviderProvider.get()
              val trackStoreMediaItemUseCase: StoreMediaItemUseCase = component.storeMediaItemUseCaseProvider.get()
              val trackDownloadController: AudiobookDownloadController =
                  component.audiobookDownloadControllerProvider.get()
              val startDownloadTrackUseCase = StartDownloadAudiobookTrackMediaItemUseCaseImpl(analyticsProvider,
                  trackStoreMediaItemUseCase, trackDownloadController)
              val startDownloadAudiobookUseCase = StartDownloadAudiobookMediaItemUseCaseImpl(startDownloadTrackUseCase)
              val cancelController: AudiobookDownloadController = component.audiobookDownloadControllerProvider.get()
              val cancelDownloadUseCase = CancelDownloadAudiobookMediaItemUseCaseImpl(cancelController)
              val downloadStatesFlowUseCase: AudiobookMediaItemDownloadStatesFlowUseCase =
                  component.audiobookMediaItemDownloadStatesFlowUseCaseProvider.get()
              val stateController: AudiobookDownloadController = component.audiobookDownloadControllerProvider.get()
              val configurationProvider: AudiobookPlayerConfigurationProvider =
                  component.audiobookPlayerConfigurationProviderProvider.get()
              // The per-track state use case needs the configuration provider as well as the
              // controller. The "any track downloaded" check is layered on top of it, so both are
              // rebuilt whenever this branch runs.
              val trackDownloadStateUseCase = GetAudiobookTrackMediaItemDownloadStateUseCaseImpl(stateController,
                  configurationProvider)
              val isAnyTrackDownloadedUseCase = IsAnyAudiobookTrackMediaItemDownloadedUseCaseImpl(trackDownloadStateUseCase)
              AudiobookRepositoryImpl(storeMediaItemUseCase, dataUpdateEventUseCase, getAudiobookUseCase,
                  playAudiobookUseCase, deleteAudiobookUseCase, startDownloadAudiobookUseCase, cancelDownloadUseCase,
                  downloadStatesFlowUseCase, isAnyTrackDownloadedUseCase)
            }
            119 -> {
              val downloadController: AudiobookDownloadController = component.audiobookDownloadControllerProvider.get()
              val configurationProvider: AudiobookPlayerConfigurationProvider =
                  component.audiobookPlayerConfigurationProviderProvider.get()
              AudiobookMediaItemDownloadStatesFlowUseCaseImpl(downloadController, configurationProvider)
            }
            // The player controller is fetched twice: once for the repository and once for the
            // prepare use case built here.
            120 -> {
              val playerController: AudiobookPlayerController = component.audiobookPlayerControllerProvider.get()
              val dataUpdateEventUseCase: MediaItemDataUpdateEventUseCase =
                  component.mediaItemDataUpdateEventUseCaseProvider.get()
              val getAudiobookUseCase: GetAudiobookMediaItemUseCaseImpl =
                  SingletonCImpl.getAudiobookMediaItemUseCaseImpl(component)
              val localDataSource: AudiobookPlayerMediaKitLocalDataSource =
                  component.audiobookPlayerMediaKitLocalDataSourceProvider.get()
              val prepareController: AudiobookPlayerController = component.audiobookPlayerControllerProvider.get()
              val configurationProvider: AudiobookPlayerConfigurationProvider =
                  component.audiobookPlayerConfigurationProviderProvider.get()
              val prepareUseCase = PrepareAudiobookMediaItemUseCaseImpl(prepareController, configurationProvider)
              val remotePositionQuestionProvider: AudiobookRemotePositionQuestionProvider =
                  component.audiobookRemotePositionQuestionProviderProvider.get()
              AudiobookPlayerMediaKitRepositoryImpl(playerController, dataUpdateEventUseCase, getAudiobookUseCase,
                  localDataSource, prepareUseCase, remotePositionQuestionProvider)
            }
            121 -> {
              val preferences: SharedPreferences = component.sharedPreferencesProvider.get()
              AudiobookPlayerMediaKitLocalDataSourceImpl(preferences)
            }
            122 -> {
              val provider: AppRemotePositionQuestionProvider = component.appRemotePositionQuestionProviderProvider.get()
              // the module method hands back the same instance, so its result is not needed
              AudiobookModule_Companion_ProvideAudiobookRemotePositionQuestionProviderFactory
                  .provideAudiobookRemotePositionQuestionProvider(provider)
              // The object bound for this id is the AppRemotePositionQuestionProvider itself.
              // Requests for either type therefore end with what
              // appRemotePositionQuestionProviderProvider returned.
              provider
            }
            // This GetLastPlayedPositionUseCaseImpl is created new for the question provider. The
            // player view model branch (id 136) builds its own, so the two are never the same
            // object.
            123 -> {
              val remotePositionsStorage: RemotePositionsStorage = component.remotePositionsStorageProvider.get()
              val playerController: AudiobookPlayerController = component.audiobookPlayerControllerProvider.get()
              val lastPlayedPositionUseCase = GetLastPlayedPositionUseCaseImpl(playerController)
              AppRemotePositionQuestionProviderImpl(remotePositionsStorage, lastPlayedPositionUseCase)
            }
            124 -> {
              val preferences: SharedPreferences = component.sharedPreferencesProvider.get()
              val localeRepository: LocaleRepository = component.localeRepositoryProvider.get()
              val countryProvider: UserServerCountryProvider = component.userServerCountryProviderProvider.get()
              ForeignModeRepositoryImpl(preferences, localeRepository, countryProvider)
            }
            125 -> {
              val userManager: UserManager = component.userManagerProvider.get()
              UserServerCountryProviderImpl(userManager)
            }
            // The migration manager takes its player preferences from
            // migrationAudiobookPlayerSharedPreferencesProvider. The executor (id 129) and the
            // player storage repository (id 44) take audiobookPlayerSharedPreferencesProvider
            // instead. Ids 127 and 45 hold two separate module methods that each build player
            // preferences, so these are distinct bindings.
            126 -> {
              val context: Context = component.applicationContextModule.provideContext()
              Preconditions.b(context)
              val preferences: SharedPreferences = component.migrationAudiobookPlayerSharedPreferencesProvider.get()
              val oldFileStorageRepository: FileStorageRepository =
                  component.oldAudiobookFileStorageRepositoryProvider.get()
              val device: Device = component.deviceProvider.get()
              val sessionRepository: SessionRepository = component.sessionRepositoryProvider.get()
              val configurationProvider: AudiobookPlayerConfigurationProvider =
                  component.audiobookPlayerConfigurationProviderProvider.get()
              val persistentDataRepository: MediaItemPersistentDataRepository =
                  component.mediaItemPersistentDataRepositoryProvider.get()
              val migrationExecutor: AudiobookDataMigrationExecutor = component.audiobookDataMigrationExecutorProvider.get()
              AudiobookDataMigrationManagerImpl(context, preferences, oldFileStorageRepository, device,
                  sessionRepository, configurationProvider, persistentDataRepository, migrationExecutor)
            }
            // The $app_release suffix is Kotlin's mangling of an internal member's name. The
            // backticks are needed because of the $, and the method can be called only from within
            // its own Kotlin module.
            127 -> {
              val context: Context = component.applicationContextModule.provideContext()
              Preconditions.b(context)
              `MigrationsModule_Companion_ProvideAudiobookPlayerSharedPreferences$app_releaseFactory`
                  .`provideAudiobookPlayerSharedPreferences$app_release`(context)
            }
            128 -> {
              val context: Context = component.applicationContextModule.provideContext()
              Preconditions.b(context)
              MigrationsModule_Companion_ProvideOldAudiobookFileStorageRepositoryFactory
                  .provideOldAudiobookFileStorageRepository(context)
            }
            // This executor and the media download manager (id 34) both read mediaCacheProvider
            // and writableDownloadIndexProvider. They see the same cache and index only if those
            // fields hand out one instance each.
            129 -> {
              val context: Context = component.applicationContextModule.provideContext()
              Preconditions.b(context)
              val cache: Cache = component.mediaCacheProvider.get()
              val preferences: SharedPreferences = component.audiobookPlayerSharedPreferencesProvider.get()
              val downloadIndex: WritableDownloadIndex = component.writableDownloadIndexProvider.get()
              val serializer: TrackPositionSerializer = component.trackPositionSerializerProvider.get()
              val storageRepository: AudiobookPlayerStorageRepository =
                  component.audiobookPlayerStorageRepositoryProvider.get()
              AudiobookDataMigrationExecutorImpl(context, cache, preferences, downloadIndex, serializer,
                  storageRepository)
            }
            130 -> {
              val usageTimeMeter: UsageTimeMeter = component.audiobookUsageTimeMeterProvider.get()
              val lifecycleObserver: AppLifecycleObserver = component.appLifecycleObserverProvider.get()
              val playerController: AudiobookPlayerController = component.audiobookPlayerControllerProvider.get()
              val remotePositionsStorage: RemotePositionsStorage = component.remotePositionsStorageProvider.get()
              AudiobookPlayerAppEventExecutorImpl(usageTimeMeter, lifecycleObserver, playerController,
                  remotePositionsStorage)
            }
            131 -> ReviewModule_Companion_ProvideAudiobookUsageTimeMeterFactory.provideAudiobookUsageTimeMeter(
                component.reviewSharedPreferencesProvider.get())
            132 -> AppLifecycleObserverImpl()
            // The deep links handler needs the pairing and messages APIs. The pairing API (id 134)
            // itself takes messagesApiProvider, so both paths resolve the messages API.
            133 -> ApplicationModule_Companion_ProvideDeepLinksHandlerFactory.provideDeepLinksHandler(
                component.pairingApiProvider.get(), component.messagesApiProvider.get(),
                component.userManagerProvider.get(), component.userRepositoryProvider.get(),
                component.foreignModeRepositoryProvider.get())
            134 -> ApiModule_Companion_ProvidePairingApiFactory.providePairingApi(component.gsonProvider.get(),
                component.downloaderProvider.get(), component.userManagerProvider.get(),
                component.messagesApiProvider.get())
            // The messages API depends on the foreign mode repository. That repository (id 124)
            // pulls in locale and server country providers, so requesting messages builds those
            // too.
            135 -> {
              val application: O2Application = component.o2ApplicationProvider.get()
              val downloader: Downloader = component.downloaderProvider.get()
              val userManager: UserManager = component.userManagerProvider.get()
              ApiModule_Companion_ProvideMessagesApiFactory.provideMessagesApi(downloader,
                  component.foreignModeRepositoryProvider.get(), userManager, application)
            }
            // The player controller is fetched three times: once passed directly and once for each
            // of the two position use cases created here. Both position use cases are new objects
            // owned by the view model.
            136 -> {
              val playerController: AudiobookPlayerController = component.audiobookPlayerControllerProvider.get()
              val remotePositionsStorage: RemotePositionsStorage = component.remotePositionsStorageProvider.get()
              val setPositionController: AudiobookPlayerController = component.audiobookPlayerControllerProvider.get()
              val setLastPlayedPositionUseCase = SetLastPlayedPositionUseCaseImpl(setPositionController)
              val getPositionController: AudiobookPlayerController = component.audiobookPlayerControllerProvider.get()
              AudiobookModule_Companion_ProvideAudiobookPlayerViewModelFactory.provideAudiobookPlayerViewModel(
                  playerController, remotePositionsStorage, setLastPlayedPositionUseCase,
                  GetLastPlayedPositionUseCaseImpl(getPositionController),
                  component.audiobookPlayerMediaKitRepositoryProvider.get(),
                  SingletonCImpl.playAudiobookMediaItemUseCaseImpl(component),
                  component.appRemotePositionQuestionProviderProvider.get())
            }
            137 -> ApplicationModule_Companion_ProvideMessagesUpdaterFactory.provideMessagesUpdater(
                component.messagesApiProvider.get(), component.userManagerProvider.get())
            138 -> ApplicationModule_Companion_ProvideApplicationUpdaterFactory.provideApplicationUpdater(
                component.applicationApiProvider.get())
            139 -> {
              val application: O2Application = component.o2ApplicationProvider.get()
              ApiModule_Companion_ProvideApplicationApiFactory.provideApplicationApi(component.downloaderProvider.get(),
                  component.userManagerProvider.get(), application)
            }
            // This repository takes all three usage meters along with the review web API and the
            // send-to-reader counter; each comes from its own field.
            140 -> {
              val context: Context = component.applicationContextModule.provideContext()
              Preconditions.b(context)
              val bookUsageTimeMeter: UsageTimeMeter = component.bookUsageTimeMeterProvider.get()
              val magazineUsageTimeMeter: UsageTimeMeter = component.magazineUsageTimeMeterProvider.get()
              val audiobookUsageTimeMeter: UsageTimeMeter = component.audiobookUsageTimeMeterProvider.get()
              val reviewWebApi: ReviewWebApi = component.reviewWebApiProvider.get()
              val userRepository: UserRepository = component.userRepositoryProvider.get()
              ReviewModule_Companion_ProvideDeprecatedReviewRepositoryFactory.provideDeprecatedReviewRepository(context,
                  component.appReviewUnderlyingDataProvider.get(), userRepository, reviewWebApi,
                  component.sendToReaderActionCounterProvider.get(), bookUsageTimeMeter, magazineUsageTimeMeter,
                  audiobookUsageTimeMeter)
            }
            141 -> {
              val userRepository: UserRepository = component.userRepositoryProvider.get()
              ReviewWebApiImpl(userRepository)
            }
            142 -> ReviewModule_Companion_ProvideSendToReaderActionCounterFactory.provideSendToReaderActionCounter(
                component.reviewSharedPreferencesProvider.get())
            // The remote data source is created new here and belongs to this repository. The
            // downloaded audiobooks use case comes from a component method.
            143 -> {
              val apiClient: ApiClient = component.apiClientProvider.get()
              val remoteDataSource = FavoritesRemoteDataSourceImpl(apiClient)
              val downloadedAudiobooksUseCase: GetAllDownloadedAudiobookMediaItemsUseCaseImpl =
                  component.getAllDownloadedAudiobookMediaItemsUseCaseImpl()
              FavoritesRepositoryImpl(remoteDataSource, downloadedAudiobooksUseCase)
            }
            144 -> {
              val store: DataStore<TextToSpeechPreferences> = component.textToSpeechPreferencesDataStoreProvider.get()
              TextToSpeechRepositoryImpl(store)
            }
            145 -> {
              val context: Context = component.applicationContextModule.provideContext()
              Preconditions.b(context)
              TextToSpeechPlayerSingletonModule_Companion_ProvideTextToSpeechPreferencesFactory
                  .provideTextToSpeechPreferences(context)
            }
            146 -> {
              // content type 2 (music), usage 1 (media)
              val builder = AudioAttributes.Builder()
              builder.setContentType(2)
              builder.setUsage(1)
              // A new AudioAttributes is built each time this branch runs.
              builder.build()
            }
            147 -> {
              val apiClient: ApiClient = component.apiClientProvider.get()
              val remoteDataSource = BooksRemoteDataSourceImpl(apiClient)
              BooksRepositoryImpl(remoteDataSource)
            }
            // GetMagazineDataUseCase and UpdateDownloadedMediaItemsUseCase are created new here
            // and owned by the library repository.
            148 -> {
              val store: DataStore<LibraryPreferences> = component.libraryPreferencesDataStoreProvider.get()
              val remoteDataSource: LibraryRemoteDataSourceImpl = component.libraryRemoteDataSourceImpl()
              val storeMediaItemsUseCase: StoreMediaItemsUseCase = component.storeMediaItemsUseCaseProvider.get()
              val persistentDataRepository: MediaItemPersistentDataRepository =
                  component.mediaItemPersistentDataRepositoryProvider.get()
              val getMagazineDataUseCase = GetMagazineDataUseCase(persistentDataRepository)
              val updateDownloadedUseCase = UpdateDownloadedMediaItemsUseCase(storeMediaItemsUseCase,
                  getMagazineDataUseCase)
              LibraryRepositoryImpl(store, remoteDataSource, updateDownloadedUseCase)
            }
            149 -> {
              val context: Context = component.applicationContextModule.provideContext()
              Preconditions.b(context)
              SingletonModule_Companion_ProvideLibraryDataStorePreferencesFactory.provideLibraryDataStorePreferences(context)
            }
            // This is the plural store use case. The singular one (id 18) wraps the same
            // persistent data repository field.
            150 -> {
              val persistentDataRepository: MediaItemPersistentDataRepository =
                  component.mediaItemPersistentDataRepositoryProvider.get()
              StoreMediaItemsUseCaseImpl(persistentDataRepository)
            }
            151 -> ApiModule_Companion_ProvidePurchaseApiFactory.providePurchaseApi(component.gsonProvider.get(),
                component.downloaderProvider.get(), component.userManagerProvider.get(),
                component.o2ApplicationProvider.get())
            152 -> {
              val context: Context = component.applicationContextModule.provideContext()
              Preconditions.b(context)
              ApiModule_Companion_ProvideRbtSelfCareApiFactory.provideRbtSelfCareApi(context,
                  component.userManagerProvider.get())
            }
            153 -> {
              val application: O2Application = component.o2ApplicationProvider.get()
              ApiModule_Companion_ProvideHomeApiFactory.provideHomeApi(component.downloaderProvider.get(),
                  component.userManagerProvider.get(), application)
            }
            154 -> DefaultListenPlayerLiveSessionProviderImpl()
            // The pager and the repository get two distinct UserRemoteDataSourceImpl objects over
            // two apiClientProvider results. Any state held in one data source is not seen by the
            // other.
            155 -> {
              val toastPresenter: ToastPresenter = component.toastPresenter()
              val userRepository: UserRepository = component.userRepositoryProvider.get()
              val pagerApiClient: ApiClient = component.apiClientProvider.get()
              val pager = SingletonModule_Companion_ProvideUserOrdersPagerFactory.provideUserOrdersPager(
                  SingletonModule_Companion_ProvideUserOrdersPagingSourceFactory.provideUserOrdersPagingSource(
                      UserRemoteDataSourceImpl(pagerApiClient)))
              val apiClient: ApiClient = component.apiClientProvider.get()
              val remoteDataSource = UserRemoteDataSourceImpl(apiClient)
              UserRemoteRepositoryImpl(toastPresenter, userRepository, pager, remoteDataSource)
            }
            156 -> {
              val apiClient: ApiClient = component.apiClientProvider.get()
              val remoteDataSource = HelpRemoteDataSourceImpl(apiClient)
              val underlyingData: AppReviewUnderlyingData = component.appReviewUnderlyingDataProvider.get()
              HelpRepositoryImpl(remoteDataSource, underlyingData)
            }
            157 -> {
              val context: Context = component.applicationContextModule.provideContext()
              Preconditions.b(context)
              SingletonModule_Companion_ProvideFavoritesSharedPreferencesFactory.provideFavoritesSharedPreferences(context)
            }
            // The cast converter wraps the Media3 DefaultMediaItemConverter (id 159) and adds the
            // audiobook configuration.
            158 -> {
              val converter: DefaultMediaItemConverter = component.defaultMediaItemConverterProvider.get()
              val configurationProvider: AudiobookPlayerConfigurationProvider =
                  component.audiobookPlayerConfigurationProviderProvider.get()
              AudiobookCastMediaItemConverterImpl(converter, configurationProvider)
            }
            159 -> DefaultMediaItemConverter()
            160 -> {
              val context: Context = component.applicationContextModule.provideContext()
              Preconditions.b(context)
              KitCommonSingletonModule_Companion_ProvideAudioManagerFactory.provideAudioManager(context)
            }
            // AfterPurchaseUseCase is created here, wrapped by the helper, and owned by it.
            161 -> {
              val audiobooksApi: AudiobooksApi = component.providesAudiobooksApiProvider.get()
              val audiobookRepository: AudiobookRepository = component.audiobookRepositoryProvider.get()
              val refreshDefaultChannelUseCase: RefreshDefaultChannelUseCase =
                  component.refreshDefaultChannelUseCaseProvider.get()
              TvModule_Companion_ProvideAfterPurchaseHelperFactory.provideAfterPurchaseHelper(
                  AfterPurchaseUseCase(audiobooksApi, audiobookRepository, refreshDefaultChannelUseCase))
            }
            else -> throw AssertionError(id)
          }
          return o as T
        }
        // This when is reached only for group 0, which is ids -99 through 99. All of 0 through 99
        // are taken, so only a negative id reaches its else.
        val o: Any? = when (id) {
          0 -> {
            val dataProvider: AudiobookMediaItemDataProvider = component.audiobookMediaItemDataProviderProvider.get()
            val configurationProvider: AudiobookPlayerConfigurationProvider =
                component.audiobookPlayerConfigurationProviderProvider.get()
            AudiobookPlayerDataProviderImpl(dataProvider, configurationProvider)
          }
          // The full item loader, library loader and audiobook getter come from SingletonCImpl
          // helpers rather than provider fields. Whether they are shared with other bindings is
          // decided by those helpers.
          1 -> {
            val userManager: UserManager = component.userManagerProvider.get()
            val analyticsProvider: AnalyticsProvider = component.analyticsProviderProvider.get()
            val loadFullItemUseCase: LoadFullItemUseCase = SingletonCImpl.loadFullItemUseCase(component)
            val storeMediaItemUseCase: StoreMediaItemUseCase = component.storeMediaItemUseCaseProvider.get()
            val connectivityRepository: ConnectivityRepository = component.connectivityRepositoryProvider.get()
            val loadLibraryItemsUseCase: LoadLibraryItemsUseCase = SingletonCImpl.loadLibraryItemsUseCase(component)
            val getAudiobookUseCase: GetAudiobookMediaItemUseCaseImpl =
                SingletonCImpl.getAudiobookMediaItemUseCaseImpl(component)
            AudiobookMediaItemDataProviderImpl(userManager, analyticsProvider, loadFullItemUseCase,
                storeMediaItemUseCase, connectivityRepository, loadLibraryItemsUseCase, getAudiobookUseCase)
          }
          // UserManager is built from the application preferences and analytics. Nearly every API
          // and repository branch asks for it, so it is among the first objects built.
          2 -> UserModule_Companion_ProvideUserManagerFactory.provideUserManager(
              component.sharedPreferencesProvider.get(), component.providesFirebaseAnalyticsProvider.get())
          3 -> {
            val context: Context = component.applicationContextModule.provideContext()
            Preconditions.b(context)
            KitCommonSingletonModule_Companion_ProvideApplicationSharedPreferencesFactory
                .provideApplicationSharedPreferences(context)
          }
          4 -> {
            val context: Context = component.applicationContextModule.provideContext()
            Preconditions.b(context)
            ApplicationModule_Companion_ProvideFirebaseAnalyticsFactory.provideFirebaseAnalytics(context)
          }
          // LoggingApiProdImpl is made from httpClientProvider each time this branch runs and is
          // owned by the analytics provider. The analytics provider takes no Downloader, while
          // DownloaderImpl (id 12) takes the analytics provider.
          5 -> {
            val loggingApi: LoggingApiProdImpl =
                ApiModule_Companion_ProvideLoggingApiFactory.provideLoggingApi(component.httpClientProvider.get())
            val userManager: UserManager = component.userManagerProvider.get()
            val crashlytics: FirebaseCrashlytics = component.providesFirebaseCrashlyticsProvider.get()
            AnalyticsProviderImpl(loggingApi, userManager, crashlytics)
          }
          // httpClientDataProviderProvider feeds the authorized client here, the authorized cache
          // client (id 29) and the unauthorized client (id 99). Only the cache variant also takes
          // HttpClientCacheStorage.
          6 -> KitCommonSingletonModule_Companion_ProvideAuthorizedHttpClientFactory.provideAuthorizedHttpClient(
              component.httpClientDataProviderProvider.get())
          7 -> {
            val context: Context = component.applicationContextModule.provideContext()
            Preconditions.b(context)
            val userManager: UserManager = component.userManagerProvider.get()
            val sessionRepository: SessionRepository = component.sessionRepositoryProvider.get()
            HttpClientDataProviderImpl(context, userManager, sessionRepository)
          }
          8 -> {
            val context: Context = component.applicationContextModule.provideContext()
            Preconditions.b(context)
            SessionRepositoryImpl(context)
          }
          // FirebaseCrashlytics.getInstance() requires the default FirebaseApp to be initialized
          // already; otherwise it throws when this branch runs.
          9 -> FirebaseCrashlytics.getInstance()
          10 -> {
            val application: O2Application = component.o2ApplicationProvider.get()
            ApiModule_Companion_ProvideRbtApiFactory.provideRbtApi(component.downloaderProvider.get(),
                component.userManagerProvider.get(), application)
          }
          11 -> {
            // The Application is recovered from the module's context through Hilt's Contexts
            // helper and then narrowed to the app's own application type.
            val application: Application = Contexts.getApplication(component.applicationContextModule.provideContext())
            Preconditions.b(application)
            ApplicationModule_Companion_ProvideO2ApplicationFactory.provideO2Application(application)
          }
          12 -> {
            val context: Context = component.applicationContextModule.provideContext()
            Preconditions.b(context)
            val analyticsProvider: AnalyticsProvider = component.analyticsProviderProvider.get()
            val httpClientDataProvider: HttpClientDataProvider = component.httpClientDataProviderProvider.get()
            val connectivityRepository: ConnectivityRepository = component.connectivityRepositoryProvider.get()
            DownloaderImpl(context, analyticsProvider, httpClientDataProvider, connectivityRepository)
          }
          13 -> {
            val connectivityManager: ConnectivityManager = component.connectivityManagerProvider.get()
            ConnectivityRepositoryImpl(connectivityManager)
          }
          14 -> {
            val context: Context = component.applicationContextModule.provideContext()
            Preconditions.b(context)
            KitCommonSingletonModule_Companion_ProvideConnectivityManagerFactory.provideConnectivityManager(context)
          }
          15 -> BookModule_Companion_ProvideBooksApiFactory.provideBooksApi(component.downloaderProvider.get(),
              component.userManagerProvider.get(), component.o2ApplicationProvider.get())
          16 -> {
            val application: O2Application = component.o2ApplicationProvider.get()
            MagazineModule_Companion_ProvideMagazinesApiFactory.provideMagazinesApi(component.downloaderProvider.get(),
                component.userManagerProvider.get(), application)
          }
          17 -> {
            val application: O2Application = component.o2ApplicationProvider.get()
            AudiobookModule_Companion_ProvideAudiobooksApiFactory.provideAudiobooksApi(
                component.downloaderProvider.get(), component.userManagerProvider.get(), application)
          }
          18 -> {
            val persistentDataRepository: MediaItemPersistentDataRepository =
                component.mediaItemPersistentDataRepositoryProvider.get()
            StoreMediaItemUseCaseImpl(persistentDataRepository)
          }
          19 -> {
            val bookSerializer: MediaItemSerializer<BookMediaItem> = component.bookMediaItemSerializerProvider.get()
            val audiobookSerializer: MediaItemSerializer<AudiobookMediaItem> =
                component.audiobookMediaItemSerializerProvider.get()
            val magazineSerializer: MediaItemSerializer<MagazineDataMediaItem> =
                component.magazineDataMediaItemSerializerProvider.get()
            val cacheLocalDataSource: MediaItemCacheLocalDataSource =
                component.mediaItemCacheLocalDataSourceProvider.get()
            MediaItemPersistentDataRepositoryImpl(bookSerializer, audiobookSerializer, magazineSerializer,
                cacheLocalDataSource)
          }
          20 -> {
            val gson: Gson = component.gsonProvider.get()
            BookMediaItemSerializerImpl(gson)
          }
          21 -> SharedModule_Companion_ProvideGsonFactory.provideGson()
          // Unlike the book (id 20) and magazine (id 23) serializers, the audiobook serializer
          // takes no Gson.
          22 -> AudiobookMediaItemSerializerImpl()
          23 -> {
            val gson: Gson = component.gsonProvider.get()
            MagazineDataMediaItemSerializerImpl(gson)
          }
          24 -> {
            val cacheItemDao: CacheItemDao = component.cacheDatabaseItemDaoProvider.get()
            MediaItemCacheLocalDataSourceImpl(cacheItemDao)
          }
          25 -> {
            val context: Context = component.applicationContextModule.provideContext()
            Preconditions.b(context)
            SharedModule_Companion_ProvideCacheDatabaseItemDaoFactory.provideCacheDatabaseItemDao(context)
          }
          26 -> {
            val context: Context = component.applicationContextModule.provideContext()
            Preconditions.b(context)
            BookModule_Companion_ProvideBookFileStorageRepositoryFactory.provideBookFileStorageRepository(context)
          }
          27 -> {
            val context: Context = component.applicationContextModule.provideContext()
            Preconditions.b(context)
            MagazineModule_Companion_ProvideMagazineFileStorageRepositoryFactory.provideMagazineFileStorageRepository(context)
          }
          // ApiClient takes the plain client first and the cache client second. The two share the
          // HttpClient type, so a swap would compile.
          28 -> {
            val httpClient: HttpClient = component.httpClientProvider.get()
            val httpCacheClient: HttpClient = component.httpCacheClientProvider.get()
            val userManager: UserManager = component.userManagerProvider.get()
            val application: O2Application = component.o2ApplicationProvider.get()
            val userRepository: UserRepository = component.userRepositoryProvider.get()
            val analyticsProvider: AnalyticsProvider = component.analyticsProviderProvider.get()
            val connectivityRepository: ConnectivityRepository = component.connectivityRepositoryProvider.get()
            ApiClient(httpClient, httpCacheClient, userManager, application, userRepository, analyticsProvider,
                connectivityRepository)
          }
          29 -> KitCommonSingletonModule_Companion_ProvideAuthorizedHttpCacheClientFactory.provideAuthorizedHttpCacheClient(
              component.httpClientDataProviderProvider.get(), component.httpClientCacheStorageProvider.get())
          30 -> {
            val context: Context = component.applicationContextModule.provideContext()
            Preconditions.b(context)
            HttpClientCacheStorageImpl(context)
          }
          31 -> {
            val userManager: UserManager = component.userManagerProvider.get()
            val store: DataStore<UserPreferences> = component.userPreferencesDataStoreProvider.get()
            val analytics: FirebaseAnalytics = component.providesFirebaseAnalyticsProvider.get()
            UserRepositoryImpl(userManager, store, analytics)
          }
          32 -> {
            val context: Context = component.applicationContextModule.provideContext()
            Preconditions.b(context)
            SingletonModule_Companion_ProvideUserDataStorePreferencesFactory.provideUserDataStorePreferences(context)
          }
          33 -> {
            val downloadManager: DownloadManager = component.downloadManagerProvider.get()
            val downloadIndex: WritableDownloadIndex = component.writableDownloadIndexProvider.get()
            val configurationProvider: AudiobookPlayerConfigurationProvider =
                component.audiobookPlayerConfigurationProviderProvider.get()
            AudiobookDownloadDataRepositoryImpl(downloadManager, downloadIndex, configurationProvider)
          }
          // The DownloadManager gets its cache, upstream data source factory, download index and
          // cache key factory from four fields. In Media3 a cached download is found again only by
          // the same cache key. Anything reading mediaCacheProvider therefore has to derive keys
          // the way audiobookPlayerCacheKeyFactoryProvider does.
          34 -> {
            val context: Context = component.applicationContextModule.provideContext()
            Preconditions.b(context)
            AudiobookDownloadSingletonModule_Companion_ProvideMediaDownloadManagerFactory.provideMediaDownloadManager(
                context, component.mediaCacheProvider.get(), component.resolvingHttpDataSourceFactoryProvider.get(),
                component.writableDownloadIndexProvider.get(), component.audiobookPlayerCacheKeyFactoryProvider.get())
          }
          // The permanent cache and the download index (id 41) are both built from
          // databaseProvider, so Media3 keeps their tables in whatever database that field
          // supplies.
          35 -> AudiobookDownloadSingletonModule_Companion_ProvidePermanentCacheFactory.providePermanentCache(
              component.databaseProvider.get(), component.audiobookPlayerConfigurationProviderProvider.get())
          36 -> {
            val context: Context = component.applicationContextModule.provideContext()
            Preconditions.b(context)
            AudiobookDownloadSingletonModule_Companion_ProvidePermanentCacheDatabaseProviderFactory
                .providePermanentCacheDatabaseProvider(context)
          }
          // The audiobook configuration depends on the permanent cache directory, the device and
          // UserManager. The cache, data source factory, cache key factory, download repositories
          // and player all read it.
          37 -> {
            val context: Context = component.applicationContextModule.provideContext()
            Preconditions.b(context)
            val cacheDir: File = component.audiobooksPermanentCacheDirProvider.get()
            val device: Device = component.deviceProvider.get()
            val userManager: UserManager = component.userManagerProvider.get()
            AudiobookPlayerConfigurationProviderImpl(context, cacheDir, device, userManager)
          }
          38 -> {
            val context: Context = component.applicationContextModule.provideContext()
            Preconditions.b(context)
            AudiobookModule_Companion_ProvideAudiobooksPermanentCacheDirFactory.provideAudiobooksPermanentCacheDir(context)
          }
          39 -> {
            val context: Context = component.applicationContextModule.provideContext()
            Preconditions.b(context)
            KitCommonSingletonModule_Companion_ProvideDeviceFactory.provideDevice(context)
          }
          40 -> AudiobookDownloadSingletonModule_Companion_ProvideResolvingHttpDataSourceFactoryFactory
              .provideResolvingHttpDataSourceFactory(component.audiobookPlayerConfigurationProviderProvider.get())
          41 -> AudiobookDownloadSingletonModule_Companion_ProvideDownloadIndexFactory.provideDownloadIndex(
              component.databaseProvider.get())
          42 -> AudiobookPlayerCacheKeyFactoryImpl(component.audiobookPlayerConfigurationProviderProvider.get())
          43 -> AudiobookMediaItemIdProviderImpl()
          44 -> {
            val preferences: SharedPreferences = component.audiobookPlayerSharedPreferencesProvider.get()
            val serializer: TrackPositionSerializer = component.trackPositionSerializerProvider.get()
            AudiobookPlayerStorageRepositoryImpl(preferences, serializer)
          }
          45 -> {
            val context: Context = component.applicationContextModule.provideContext()
            Preconditions.b(context)
            AudiobookPlayerSingletonModule_Companion_ProvideAudiobookPlayerSharedPreferencesFactory
                .provideAudiobookPlayerSharedPreferences(context)
          }
          // Built with no arguments. The storage repository (id 44) and the migration executor (id
          // 129) both obtain it through trackPositionSerializerProvider.
          46 -> TrackPositionSerializer()
          47 -> {
            val context: Context = component.applicationContextModule.provideContext()
            Preconditions.b(context)
            LocaleRepositoryImpl(context)
          }
          // The tracks observer is created new each time this branch runs. It ties the player
          // controller, id provider, download controller, review data and persistent repository
          // together.
          48 -> {
            val playerController: AudiobookPlayerController = component.audiobookPlayerControllerProvider.get()
            val idProvider: AudiobookMediaItemIdProvider = component.audiobookMediaItemIdProviderProvider.get()
            val downloadController: AudiobookDownloadController = component.audiobookDownloadControllerProvider.get()
            val underlyingData: AppReviewUnderlyingData = component.appReviewUnderlyingDataProvider.get()
            val persistentDataRepository: MediaItemPersistentDataRepository =
                component.mediaItemPersistentDataRepositoryProvider.get()
            AudiobookTracksDownloadStatesObserver(playerController, idProvider, downloadController, underlyingData,
                persistentDataRepository)
          }
          // Building the controller triggers, in order, the media browser, download manager, sleep
          // timer, cast sender manager, storage repository and configuration.
          49 -> {
            val mediaBrowser: AudiobookPlayerMediaBrowser = component.audiobookPlayerMediaBrowserProvider.get()
            val downloadManager: AudiobookDownloadManager = component.audiobookDownloadManagerProvider.get()
            val sleepTimer: AudiobookPlayerSleepTimer = component.audiobookPlayerSleepTimerProvider.get()
            val castSenderManager: AudiobookCastSenderManager = component.audiobookCastSenderManagerProvider.get()
            val storageRepository: AudiobookPlayerStorageRepository =
                component.audiobookPlayerStorageRepositoryProvider.get()
            val configurationProvider: AudiobookPlayerConfigurationProvider =
                component.audiobookPlayerConfigurationProviderProvider.get()
            AudiobookPlayerControllerImpl(mediaBrowser, downloadManager, sleepTimer, castSenderManager,
                storageRepository, configurationProvider)
          }
          50 -> {
            val context: Context = component.applicationContextModule.provideContext()
            Preconditions.b(context)
            val configurationProvider: AudiobookPlayerConfigurationProvider =
                component.audiobookPlayerConfigurationProviderProvider.get()
            val storageRepository: AudiobookPlayerStorageRepository =
                component.audiobookPlayerStorageRepositoryProvider.get()
            AudiobookPlayerMediaBrowserImpl(context, configurationProvider, storageRepository)
          }
          // The download manager chain reaches the player data provider (id 0), which reaches the
          // audiobook item data provider (id 1) and its loaders. Asking for this binding therefore
          // builds much of the library side.
          51 -> {
            val context: Context = component.applicationContextModule.provideContext()
            Preconditions.b(context)
            val analyticsProvider: AnalyticsProvider = component.analyticsProviderProvider.get()
            val playerDataProvider: AudiobookPlayerDataProvider = component.audiobookPlayerDataProviderProvider.get()
            // A second context is taken only for SystemBatteryRestrictions. That object is created
            // new here and owned by the download manager.
            val restrictionsContext: Context = component.applicationContextModule.provideContext()
            Preconditions.b(restrictionsContext)
            val powerManager: PowerManager = component.powerManagerProvider.get()
            val activityManager: ActivityManager = component.activityManagerProvider.get()
            val restrictions = SystemBatteryRestrictions(restrictionsContext, powerManager, activityManager)
            val downloadDataRepository: AudiobookDownloadDataRepository =
                component.audiobookDownloadDataRepositoryProvider.get()
            AudiobookDownloadManagerImpl(context, analyticsProvider, playerDataProvider, restrictions,
                downloadDataRepository)
          }
          52 -> {
            val context: Context = component.applicationContextModule.provideContext()
            Preconditions.b(context)
            KitCommonSingletonModule_Companion_ProvidePowerManagerFactory.providePowerManager(context)
          }
          53 -> {
            val context: Context = component.applicationContextModule.provideContext()
            Preconditions.b(context)
            KitCommonSingletonModule_Companion_ProvideActivityManagerFactory.provideActivityManager(context)
          }
          // The sleep timer depends only on the media browser; it does not take the player
          // controller.
          54 -> {
            val mediaBrowser: AudiobookPlayerMediaBrowser = component.audiobookPlayerMediaBrowserProvider.get()
            AudiobookPlayerSleepTimerImpl(mediaBrowser)
          }
          55 -> {
            val context: Context = component.applicationContextModule.provideContext()
            Preconditions.b(context)
            AudiobookCastPlayerSingletonModule_Companion_ProvideCastSenderManagerFactory.provideCastSenderManager(context,
                component.audiobookCastSenderContextProviderProvider.get())
          }
          56 -> {
            val context: Context = component.applicationContextModule.provideContext()
            Preconditions.b(context)
            AudiobookCastPlayerSingletonModule_Companion_ProvideCastSenderContextProviderFactory
                .provideCastSenderContextProvider(context, component.deviceProvider.get())
          }
          // The controller wraps the download manager and the download data repository. Ids 48,
          // 118 and 119 reach downloads through this controller.
          57 -> {
            val downloadManager: AudiobookDownloadManager = component.audiobookDownloadManagerProvider.get()
            val downloadDataRepository: AudiobookDownloadDataRepository =
                component.audiobookDownloadDataRepositoryProvider.get()
            AudiobookDownloadControllerImpl(downloadManager, downloadDataRepository)
          }
          58 -> ReviewModule_Companion_ProvideAppReviewUnderlyingDataFactory.provideAppReviewUnderlyingData(
              component.reviewSharedPreferencesProvider.get())
          59 -> {
            val context: Context = component.applicationContextModule.provideContext()
            Preconditions.b(context)
            ReviewModule_Companion_ProvideReviewSharedPreferencesFactory.provideReviewSharedPreferences(context)
          }
          60 -> {
            val context: Context = component.applicationContextModule.provideContext()
            Preconditions.b(context)
            ChannelInfoStorageImpl(context)
          }
          61 -> TvModule_Companion_ProvideRefreshDefaultChannelUseCaseFactory.provideRefreshDefaultChannelUseCase(
              component.userManagerProvider.get(), component.tvChannelManagerProvider.get(),
              component.tvRecommendedApiProvider.get(), component.networkDataSourceProvider.get())
          62 -> {
            val context: Context = component.applicationContextModule.provideContext()
            Preconditions.b(context)
            val channelInfoStorage: ChannelInfoStorage = component.channelInfoStorageProvider.get()
            TvChannelManagerImpl(context, channelInfoStorage)
          }
          63 -> TvModule_Companion_ProvideTvRecommendedApiFactory.provideTvRecommendedApi(component.gsonProvider.get(),
              component.downloaderProvider.get())
          64 -> {
            val audiobooksApi: AudiobooksApi = component.providesAudiobooksApiProvider.get()
            val loadLibraryItemsUseCase: LoadLibraryItemsUseCase = SingletonCImpl.loadLibraryItemsUseCase(component)
            NetworkDataSourceImpl(audiobooksApi, loadLibraryItemsUseCase)
          }
          65 -> {
            val context: Context = component.applicationContextModule.provideContext()
            Preconditions.b(context)
            ApiModule_Companion_ProvideExponeaApiFactory.provideExponeaApi(context, component.downloaderProvider.get(),
                component.userManagerProvider.get(), component.userRepositoryProvider.get())
          }
          // The full book download pairs DefaultMediaItemFullFileUrlProviderImpl with
          // bookFileStorageRepositoryProvider. The sample download below pairs
          // DefaultMediaItemSampleFileUrlProviderImpl with
          // sampleBookFileStorageRepositoryProvider. Each URL provider must stay with its own
          // storage, or files are fetched from one source and filed under the other.
          66 -> {
            val persistentDataRepository: MediaItemPersistentDataRepository =
                component.mediaItemPersistentDataRepositoryProvider.get()
            // Reading a book goes only through bookFileStorageRepositoryProvider; no sample
            // storage is involved in this use case.
            val getBookUseCase: GetTextMediaItemUseCaseImpl = BookModule_Companion_ProvideGetBookUseCaseFactory
                .provideGetBookUseCase(component.bookFileStorageRepositoryProvider.get(), persistentDataRepository)
            val storeMediaItemUseCase: StoreMediaItemUseCase = component.storeMediaItemUseCaseProvider.get()
            val bookFileStorageRepository: FileStorageRepository = component.bookFileStorageRepositoryProvider.get()
            val backgroundDownloader: BackgroundDownloader = component.backgroundDownloaderProvider.get()
            val observeItemsUseCase: ObserveBackgroundDownloaderItemsUseCase =
                component.observeBackgroundDownloaderItemsUseCaseProvider.get()
            // The URL providers and StartMediaItemBackgroundDownloadUseCaseImpl objects are
            // created new each time this branch runs and are owned by the BookRepositoryImpl built
            // here.
            val fullFileUrlProvider = DefaultMediaItemFullFileUrlProviderImpl()
            val backgroundDownloadUseCase = StartMediaItemBackgroundDownloadUseCaseImpl(backgroundDownloader,
                fullFileUrlProvider, observeItemsUseCase)
            val startDownloadBookUseCase = StartDownloadBookMediaItemUseCaseImpl(backgroundDownloadUseCase,
                bookFileStorageRepository, storeMediaItemUseCase)
            val sampleStoreMediaItemUseCase: StoreMediaItemUseCase = component.storeMediaItemUseCaseProvider.get()
            val sampleFileStorageRepository: FileStorageRepository =
                component.sampleBookFileStorageRepositoryProvider.get()
            val sampleBackgroundDownloader: BackgroundDownloader = component.backgroundDownloaderProvider.get()
            val sampleObserveItemsUseCase: ObserveBackgroundDownloaderItemsUseCase =
                component.observeBackgroundDownloaderItemsUseCaseProvider.get()
            val sampleFileUrlProvider = DefaultMediaItemSampleFileUrlProviderImpl()
            val startDownloadSampleBookUseCase: StartDownloadBookMediaItemUseCaseImpl =
                BookModule_Companion_ProvideStartDownloadSampleBookUseCaseFactory.provideStartDownloadSampleBookUseCase(
                    StartMediaItemBackgroundDownloadUseCaseImpl(sampleBackgroundDownloader, sampleFileUrlProvider,
                        sampleObserveItemsUseCase), sampleFileStorageRepository, sampleStoreMediaItemUseCase)
            val deleteBookUseCase: DeleteBookUseCase = SingletonCImpl.deleteBookUseCase(component)
            val repositoryBackgroundDownloader: BackgroundDownloader = component.backgroundDownloaderProvider.get()
            val downloadStateFlowUseCase: BookMediaItemDownloadStateFlowUseCase =
                component.bookMediaItemDownloadStateFlowUseCaseProvider.get()
            BookRepositoryImpl(getBookUseCase, startDownloadBookUseCase, startDownloadSampleBookUseCase,
                deleteBookUseCase, repositoryBackgroundDownloader, downloadStateFlowUseCase)
          }
          // BackgroundDownloaderImpl gathers the state mediator, storage and add, stop, stop-group
          // and remove use cases. All the book and magazine download branches go through it.
          67 -> {
            val downloadStateMediator: DownloadStateMediator = component.downloadStateMediatorProvider.get()
            val dataStorageRepository: DataStorageRepository = component.dataStorageRepositoryProvider.get()
            val addDownloadItemUseCase: AddDownloadItemUseCase = component.addDownloadItemUseCaseProvider.get()
            val stopDownloadItemUseCase: StopDownloadItemUseCase = component.stopDownloadItemUseCaseProvider.get()
            val stopDownloadGroupUseCase: StopDownloadGroupUseCase = component.stopDownloadGroupUseCaseProvider.get()
            val removeDownloadItemUseCase: RemoveDownloadItemUseCase = component.removeDownloadItemUseCaseProvider.get()
            BackgroundDownloaderImpl(downloadStateMediator, dataStorageRepository, addDownloadItemUseCase,
                stopDownloadItemUseCase, stopDownloadGroupUseCase, removeDownloadItemUseCase)
          }
          68 -> {
            val dataStorageRepository: DataStorageRepository = component.dataStorageRepositoryProvider.get()
            val fileStorageRepository: com.gardenex.downloader2.domain.repository.FileStorageRepository =
                component.fileStorageRepositoryProvider.get()
            DownloadStateMediatorImpl(dataStorageRepository, fileStorageRepository)
          }
          69 -> BackgroundDownloaderModule_Companion_ProvideDataStorageRepositoryFactory.provideDataStorageRepository(
              component.downloaderDatabaseProvider.get())
          70 -> {
            val context: Context = component.applicationContextModule.provideContext()
            Preconditions.b(context)
            BackgroundDownloaderModule_Companion_ProvideDownloaderDatabaseFactory.provideDownloaderDatabase(context)
          }
          // The downloader's own file storage implementation takes no arguments, unlike the media
          // file storage branches, which are built from a Context.
          71 -> FileStorageRepositoryImpl()
          // Adding an item involves the state mediator, data and file storage, and the WorkManager
          // repository.
          72 -> {
            val downloadStateMediator: DownloadStateMediator = component.downloadStateMediatorProvider.get()
            val dataStorageRepository: DataStorageRepository = component.dataStorageRepositoryProvider.get()
            val fileStorageRepository: com.gardenex.downloader2.domain.repository.FileStorageRepository =
                component.fileStorageRepositoryProvider.get()
            val workManagerRepository: WorkManagerRepository = component.workManagerRepositoryProvider.get()
            AddDownloadItemUseCase(downloadStateMediator, dataStorageRepository, fileStorageRepository,
                workManagerRepository)
          }
          // The WorkManager repository gets the cancel mediator through
          // cancelGroupItemMediatorProvider. CancelGroupItemMediatorImpl (id 75) takes no
          // dependencies.
          73 -> {
            val workManager: WorkManager = component.workManagerProvider.get()
            val cancelGroupItemMediator: CancelGroupItemMediator = component.cancelGroupItemMediatorProvider.get()
            WorkManagerRepositoryImpl(workManager, cancelGroupItemMediator)
          }
          74 -> {
            val context: Context = component.applicationContextModule.provideContext()
            Preconditions.b(context)
            BackgroundDownloaderModule_Companion_ProvideWorkManagerFactory.provideWorkManager(context)
          }
          75 -> CancelGroupItemMediatorImpl()
          // Stop item (id 76) and stop group (id 78) both delegate to
          // removeDownloadItemUseCaseProvider along with the data storage and WorkManager
          // repositories.
          76 -> {
            val dataStorageRepository: DataStorageRepository = component.dataStorageRepositoryProvider.get()
            val workManagerRepository: WorkManagerRepository = component.workManagerRepositoryProvider.get()
            val removeDownloadItemUseCase: RemoveDownloadItemUseCase = component.removeDownloadItemUseCaseProvider.get()
            StopDownloadItemUseCase(dataStorageRepository, workManagerRepository, removeDownloadItemUseCase)
          }
          // Removal touches the state mediator as well as data and file storage. It is the shared
          // last step of both stop use cases.
          77 -> {
            val downloadStateMediator: DownloadStateMediator = component.downloadStateMediatorProvider.get()
            val dataStorageRepository: DataStorageRepository = component.dataStorageRepositoryProvider.get()
            val fileStorageRepository: com.gardenex.downloader2.domain.repository.FileStorageRepository =
                component.fileStorageRepositoryProvider.get()
            RemoveDownloadItemUseCase(downloadStateMediator, dataStorageRepository, fileStorageRepository)
          }
          78 -> {
            val dataStorageRepository: DataStorageRepository = component.dataStorageRepositoryProvider.get()
            val workManagerRepository: WorkManagerRepository = component.workManagerRepositoryProvider.get()
            val removeDownloadItemUseCase: RemoveDownloadItemUseCase = component.removeDownloadItemUseCaseProvider.get()
            StopDownloadGroupUseCase(dataStorageRepository, workManagerRepository, removeDownloadItemUseCase)
          }
          // Observing items depends on the background downloader, the review data and the
          // persistent data repository. Every start-download use case built in ids 66, 88 and 89
          // takes it.
          79 -> {
            val backgroundDownloader: BackgroundDownloader = component.backgroundDownloaderProvider.get()
            val underlyingData: AppReviewUnderlyingData = component.appReviewUnderlyingDataProvider.get()
            val persistentDataRepository: MediaItemPersistentDataRepository =
                component.mediaItemPersistentDataRepositoryProvider.get()
            ObserveBackgroundDownloaderItemsUseCaseImpl(backgroundDownloader, underlyingData, persistentDataRepository)
          }
          80 -> {
            val context: Context = component.applicationContextModule.provideContext()
            Preconditions.b(context)
            BookModule_Companion_ProvideSampleBookFileStorageRepositoryFactory.provideSampleBookFileStorageRepository(context)
          }
          81 -> BookTextToSpeechMediatorImpl()
          82 -> {
            val context: Context = component.applicationContextModule.provideContext()
            Preconditions.b(context)
            TextToSpeechFactoryImpl(context)
          }
          // The book state flow combines the full and sample "is downloaded" checks with the
          // background downloader. Mixing up those two fields would swap full and sample states.
          83 -> {
            val isBookDownloadedUseCase: IsTextMediaItemDownloadedUseCase = component.isBookDownloadedUseCaseProvider.get()
            val isSampleBookDownloadedUseCase: IsTextMediaItemDownloadedUseCase =
                component.isSampleBookDownloadedUseCaseProvider.get()
            val backgroundDownloader: BackgroundDownloader = component.backgroundDownloaderProvider.get()
            BookMediaItemDownloadStateFlowUseCaseImpl(isBookDownloadedUseCase, isSampleBookDownloadedUseCase,
                backgroundDownloader)
          }
          // The full and sample checks (ids 84 and 85) share the background downloader but take
          // different storage fields, which is the only difference between them.
          84 -> BookModule_Companion_ProvideIsBookDownloadedUseCaseFactory.provideIsBookDownloadedUseCase(
              component.backgroundDownloaderProvider.get(), component.bookFileStorageRepositoryProvider.get())
          85 -> BookModule_Companion_ProvideIsSampleBookDownloadedUseCaseFactory.provideIsSampleBookDownloadedUseCase(
              component.backgroundDownloaderProvider.get(), component.sampleBookFileStorageRepositoryProvider.get())
          // The get use case and the magazine info store both use
          // mediaItemPersistentDataRepositoryProvider, fetched twice. GetMagazineDataUseCase and
          // StoreMagazineInfoUseCase are created new here.
          86 -> {
            val persistentDataRepository: MediaItemPersistentDataRepository =
                component.mediaItemPersistentDataRepositoryProvider.get()
            val getMagazineUseCase: GetTextMediaItemUseCaseImpl = MagazineModule_Companion_ProvideGetMagazineUseCaseFactory
                .provideGetMagazineUseCase(component.magazineFileStorageRepositoryProvider.get(), persistentDataRepository)
            val deleteTextMediaItemUseCase: DeleteTextMediaItemUseCaseImpl = component.deleteTextMediaItemUseCaseImpl()
            val startDownloadMagazineUseCase: StartDownloadMagazineMediaItemUseCase =
                component.startDownloadMagazineUseCaseProvider.get()
            val startDownloadSampleMagazineUseCase: StartDownloadMagazineMediaItemUseCase =
                component.startDownloadSampleMagazineUseCaseProvider.get()
            val backgroundDownloader: BackgroundDownloader = component.backgroundDownloaderProvider.get()
            val dataUpdateEventUseCase: MediaItemDataUpdateEventUseCase =
                component.mediaItemDataUpdateEventUseCaseProvider.get()
            val storeMediaItemUseCase: StoreMediaItemUseCase = component.storeMediaItemUseCaseProvider.get()
            val magazineDataRepository: MediaItemPersistentDataRepository =
                component.mediaItemPersistentDataRepositoryProvider.get()
            val getMagazineDataUseCase = GetMagazineDataUseCase(magazineDataRepository)
            val storeMagazineInfoUseCase = StoreMagazineInfoUseCase(storeMediaItemUseCase, getMagazineDataUseCase)
            val downloadStateFlowUseCase: MagazineMediaItemDownloadStateFlowUseCase =
                component.magazineMediaItemDownloadStateFlowUseCaseProvider.get()
            MagazineRepositoryImpl(getMagazineUseCase, deleteTextMediaItemUseCase, startDownloadMagazineUseCase,
                startDownloadSampleMagazineUseCase, backgroundDownloader, dataUpdateEventUseCase,
                storeMagazineInfoUseCase, downloadStateFlowUseCase)
          }
          87 -> {
            val context: Context = component.applicationContextModule.provideContext()
            Preconditions.b(context)
            MagazineModule_Companion_ProvideSampleMagazineFileStorageRepositoryFactory
                .provideSampleMagazineFileStorageRepository(context)
          }
          // This is the magazine counterpart of the full book download: the full-file URL provider
          // is paired with magazineFileStorageRepositoryProvider.
          88 -> {
            val storeMediaItemUseCase: StoreMediaItemUseCase = component.storeMediaItemUseCaseProvider.get()
            val fileStorageRepository: FileStorageRepository = component.magazineFileStorageRepositoryProvider.get()
            val backgroundDownloader: BackgroundDownloader = component.backgroundDownloaderProvider.get()
            val observeItemsUseCase: ObserveBackgroundDownloaderItemsUseCase =
                component.observeBackgroundDownloaderItemsUseCaseProvider.get()
            val fullFileUrlProvider = DefaultMediaItemFullFileUrlProviderImpl()
            MagazineModule_Companion_ProvideStartDownloadMagazineUseCaseFactory.provideStartDownloadMagazineUseCase(
                StartMediaItemBackgroundDownloadUseCaseImpl(backgroundDownloader, fullFileUrlProvider,
                    observeItemsUseCase), fileStorageRepository, storeMediaItemUseCase)
          }
          // The sample magazine download pairs the sample URL provider with
          // sampleMagazineFileStorageRepositoryProvider, mirroring the full download in id 88.
          89 -> {
            val storeMediaItemUseCase: StoreMediaItemUseCase = component.storeMediaItemUseCaseProvider.get()
            val fileStorageRepository: FileStorageRepository =
                component.sampleMagazineFileStorageRepositoryProvider.get()
            val backgroundDownloader: BackgroundDownloader = component.backgroundDownloaderProvider.get()
            val observeItemsUseCase: ObserveBackgroundDownloaderItemsUseCase =
                component.observeBackgroundDownloaderItemsUseCaseProvider.get()
            val sampleFileUrlProvider = DefaultMediaItemSampleFileUrlProviderImpl()
            MagazineModule_Companion_ProvideStartDownloadSampleMagazineUseCaseFactory
                .provideStartDownloadSampleMagazineUseCase(
                    StartMediaItemBackgroundDownloadUseCaseImpl(backgroundDownloader, sampleFileUrlProvider,
                        observeItemsUseCase), fileStorageRepository, storeMediaItemUseCase)
          }
          90 -> {
            val persistentDataRepository: MediaItemPersistentDataRepository =
                component.mediaItemPersistentDataRepositoryProvider.get()
            MediaItemDataUpdateEventUseCaseImpl(persistentDataRepository)
          }
          // Like the book flow, this combines the full and sample magazine checks with the
          // background downloader, and their order matters.
          91 -> {
            val isMagazineDownloadedUseCase: IsMagazineMediaItemDownloadedUseCase =
                component.isMagazineDownloadedUseCaseProvider.get()
            val isSampleMagazineDownloadedUseCase: IsMagazineMediaItemDownloadedUseCase =
                component.isSampleMagazineDownloadedUseCaseProvider.get()
            val backgroundDownloader: BackgroundDownloader = component.backgroundDownloaderProvider.get()
            MagazineMediaItemDownloadStateFlowUseCaseImpl(isMagazineDownloadedUseCase,
                isSampleMagazineDownloadedUseCase, backgroundDownloader)
          }
          // Unlike the book checks, the magazine checks (ids 92 and 93) also take the persistent
          // data repository, in addition to the downloader and the storage that matches full or
          // sample.
          92 -> MagazineModule_Companion_ProvideIsMagazineDownloadedUseCaseFactory.provideIsMagazineDownloadedUseCase(
              component.backgroundDownloaderProvider.get(), component.mediaItemPersistentDataRepositoryProvider.get(),
              component.magazineFileStorageRepositoryProvider.get())
          93 -> MagazineModule_Companion_ProvideIsSampleMagazineDownloadedUseCaseFactory
              .provideIsSampleMagazineDownloadedUseCase(component.backgroundDownloaderProvider.get(),
                  component.mediaItemPersistentDataRepositoryProvider.get(),
                  component.sampleMagazineFileStorageRepositoryProvider.get())
          94 -> {
            val getAudiobookUseCase: GetAudiobookMediaItemUseCaseImpl =
                SingletonCImpl.getAudiobookMediaItemUseCaseImpl(component)
            AudiobookPersistentDataBridgeRepositoryImpl(getAudiobookUseCase)
          }
          // As with id 101, the object built here is given this SwitchingProvider as its only
          // argument.
          95 -> `DaggerO2Application_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$1`(this)
          96 -> {
            val context: Context = component.applicationContextModule.provideContext()
            Preconditions.b(context)
            KitCommonSingletonModule_Companion_ProvideWifiManagerFactory.provideWifiManager(context)
          }
          97 -> {
            val context: Context = component.applicationContextModule.provideContext()
            Preconditions.b(context)
            val notificationManagerCompat: NotificationManagerCompat = component.notificationManagerCompatProvider.get()
            BackgroundDownloaderNotificationManagerImpl(context, notificationManagerCompat)
          }
          98 -> {
            val context: Context = component.applicationContextModule.provideContext()
            Preconditions.b(context)
            KitCommonSingletonModule_Companion_ProvideNotificationManagerCompatFactory
                .provideNotificationManagerCompat(context)
          }
          // This is the unauthorized client. It is built from the same data provider as the
          // authorized ones and differs only in the module method.
          99 -> KitCommonSingletonModule_Companion_ProvideUnauthorizedHttpClientFactory.provideUnauthorizedHttpClient(
              component.httpClientDataProviderProvider.get())
          else -> throw AssertionError(id)
        }
        return o as T
      }
    }
  }
}
