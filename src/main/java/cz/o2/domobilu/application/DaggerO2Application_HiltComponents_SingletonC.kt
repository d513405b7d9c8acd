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
import com.gardenex.audiobooks.player.data.AudiobookDownloadControllerImpl
import com.gardenex.audiobooks.player.data.AudiobookPlayerControllerImpl
import com.gardenex.audiobooks.player.data.TrackPositionSerializer
import com.gardenex.audiobooks.player.data.browser.AudiobookPlayerMediaBrowserImpl
import com.gardenex.audiobooks.player.data.cache.AudiobookPlayerCacheKeyFactoryImpl
import com.gardenex.audiobooks.player.data.converter.AudiobookCastMediaItemConverterImpl
import com.gardenex.audiobooks.player.data.manager.AudiobookDownloadManagerImpl
import com.gardenex.audiobooks.player.data.repository.AudiobookDownloadDataRepositoryImpl
import com.gardenex.audiobooks.player.data.repository.AudiobookPlayerStorageRepositoryImpl
import com.gardenex.audiobooks.player.data.timer.AudiobookPlayerSleepTimerImpl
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
import com.gardenex.audiobooks.player.migration.data.AudiobookDataMigrationExecutorImpl
import com.gardenex.downloader2.data.BackgroundDownloaderImpl
import com.gardenex.downloader2.data.manager.BackgroundDownloaderNotificationManagerImpl
import com.gardenex.downloader2.data.mediator.CancelGroupItemMediatorImpl
import com.gardenex.downloader2.data.mediator.DownloadStateMediatorImpl
import com.gardenex.downloader2.data.registry.DownloaderDatabase
import com.gardenex.downloader2.data.repository.FileStorageRepositoryImpl
import com.gardenex.downloader2.data.repository.WorkManagerRepositoryImpl
import com.gardenex.downloader2.domain.mediator.CancelGroupItemMediator
import com.gardenex.downloader2.domain.mediator.DownloadStateMediator
import com.gardenex.downloader2.domain.repository.DataStorageRepository
import com.gardenex.downloader2.domain.repository.WorkManagerRepository
import com.gardenex.downloader2.domain.usecase.AddDownloadItemUseCase
import com.gardenex.downloader2.domain.usecase.RemoveDownloadItemUseCase
import com.gardenex.downloader2.domain.usecase.StopDownloadItemUseCase
import com.gardenex.kit.common.data.AppLifecycleObserverImpl
import com.gardenex.kit.common.data.DownloaderImpl
import com.gardenex.kit.common.data.foreign.ForeignModeRepositoryImpl
import com.gardenex.kit.common.data.locale.receiver.LocaleRepositoryImpl
import com.gardenex.kit.common.data.network.storage.HttpClientCacheStorageImpl
import com.gardenex.kit.common.data.repository.connectivity.ConnectivityRepositoryImpl
import com.gardenex.kit.common.domain.Downloader
import com.gardenex.kit.common.domain.locale.LocaleRepository
import com.gardenex.kit.common.domain.network.HttpClientCacheStorage
import com.gardenex.kit.common.domain.network.HttpClientDataProvider
import com.gardenex.kit.common.domain.provider.AnalyticsProvider
import com.gardenex.kit.common.domain.repository.connectivity.ConnectivityRepository
import com.gardenex.kit.common.model.Device
import com.gardenex.kit.media.data.audiobook.local.AudiobookPlayerMediaKitLocalDataSourceImpl
import com.gardenex.kit.media.data.audiobook.provider.AudiobookPlayerDataProviderImpl
import com.gardenex.kit.media.data.audiobook.repository.AudiobookPlayerMediaKitRepositoryImpl
import com.gardenex.kit.media.data.audiobook.usecase.AudiobookMediaItemDownloadStatesFlowUseCaseImpl
import com.gardenex.kit.media.data.book.usecase.BookMediaItemDownloadStateFlowUseCaseImpl
import com.gardenex.kit.media.data.magazine.usecase.MagazineMediaItemDownloadStateFlowUseCaseImpl
import com.gardenex.kit.media.data.shared.database.dao.CacheItemDao
import com.gardenex.kit.media.data.shared.local.MediaItemCacheLocalDataSourceImpl
import com.gardenex.kit.media.data.shared.repository.MediaItemPersistentDataRepositoryImpl
import com.gardenex.kit.media.data.shared.usecase.MediaItemDataUpdateEventUseCaseImpl
import com.gardenex.kit.media.data.shared.usecase.ObserveBackgroundDownloaderItemsUseCaseImpl
import com.gardenex.kit.media.data.shared.usecase.StoreMediaItemUseCaseImpl
import com.gardenex.kit.media.data.shared.usecase.StoreMediaItemsUseCaseImpl
import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem
import com.gardenex.kit.media.domain.audiobook.observer.AudiobookTracksDownloadStatesObserver
import com.gardenex.kit.media.domain.audiobook.provider.AudiobookMediaItemDataProvider
import com.gardenex.kit.media.domain.audiobook.provider.AudiobookMediaItemIdProvider
import com.gardenex.kit.media.domain.book.model.BookMediaItem
import com.gardenex.kit.media.domain.magazine.model.MagazineDataMediaItem
import com.gardenex.kit.media.domain.shared.MediaItemSerializer
import com.gardenex.kit.media.domain.shared.local.MediaItemCacheLocalDataSource
import com.gardenex.kit.media.domain.shared.model.AppReviewUnderlyingData
import com.gardenex.kit.media.domain.shared.repository.FileStorageRepository
import com.gardenex.kit.media.domain.shared.repository.MediaItemPersistentDataRepository
import com.gardenex.kit.media.domain.shared.usecase.StoreMediaItemUseCase
import com.gardenex.tts.data.manager.factory.TextToSpeechFactoryImpl
import com.gardenex.tts.data.mediator.BookTextToSpeechMediatorImpl
import com.gardenex.tts.data.repository.TextToSpeechRepositoryImpl
import cz.o2.active.api.ExponeaApi
import cz.o2.active.application.UserManager
import cz.o2.active.clean.audiobook.data.AudiobookPersistentDataBridgeRepositoryImpl
import cz.o2.active.clean.audiobook.data.AudiobookPlayerAppEventExecutorImpl
import cz.o2.active.clean.audiobook.data.AudiobookPlayerConfigurationProviderImpl
import cz.o2.active.clean.audiobook.data.AudiobookRepositoryImpl
import cz.o2.active.clean.audiobook.data.provider.AppRemotePositionQuestionProviderImpl
import cz.o2.active.clean.audiobook.data.provider.AudiobookMediaItemDataProviderImpl
import cz.o2.active.clean.audiobook.data.provider.AudiobookMediaItemIdProviderImpl
import cz.o2.active.clean.audiobook.data.serializer.AudiobookMediaItemSerializerImpl
import cz.o2.active.clean.data.manager.AppNotificationManagerImpl
import cz.o2.active.clean.data.network.ApiClient
import cz.o2.active.clean.data.provider.AnalyticsProviderImpl
import cz.o2.active.clean.data.provider.BackgroundDownloaderConfigurationProviderImpl
import cz.o2.active.clean.data.provider.HttpClientDataProviderImpl
import cz.o2.active.clean.data.repository.favorites.FavoritesRepositoryImpl
import cz.o2.active.clean.data.repository.help.HelpRepositoryImpl
import cz.o2.active.clean.data.repository.item.books.BooksRepositoryImpl
import cz.o2.active.clean.data.repository.library.LibraryRepositoryImpl
import cz.o2.active.clean.data.repository.user.UserRemoteRepositoryImpl
import cz.o2.active.clean.data.repository.user.UserRepositoryImpl
import cz.o2.active.clean.data.session.SessionRepositoryImpl
import cz.o2.active.clean.data.source.local.preferences.user.UserPreferences
import cz.o2.active.clean.domain.repository.user.UserRepository
import cz.o2.active.clean.domain.session.SessionRepository
import cz.o2.active.clean.ebook.data.BookRepositoryImpl
import cz.o2.active.clean.ebook.data.serializer.BookMediaItemSerializerImpl
import cz.o2.active.clean.magazine.data.MagazineRepositoryImpl
import cz.o2.active.clean.magazine.data.serializer.MagazineDataMediaItemSerializerImpl
import cz.o2.active.clean.migration.data.manager.AudiobookDataMigrationManagerImpl
import cz.o2.active.clean.review.data.ReviewWebApiImpl
import cz.o2.active.clean.sync.data.RemotePositionsStorageImpl
import cz.o2.active.clean.sync.data.SyncMetadataStorageImpl
import cz.o2.active.clean.tv.data.ChannelInfoStorageImpl
import cz.o2.active.clean.tv.data.NetworkDataSourceImpl
import cz.o2.active.clean.tv.data.TvChannelManagerImpl
import cz.o2.active.clean.tv.domain.ChannelInfoStorage
import cz.o2.active.clean.tv.domain.NetworkDataSource
import cz.o2.active.clean.tv.domain.RefreshDefaultChannelUseCase
import cz.o2.active.clean.tv.domain.manager.TvChannelManager
import cz.o2.active.clean.user.data.DeprecatedUserRepositoryImpl
import cz.o2.active.clean.user.data.UserServerCountryProviderImpl
import cz.o2.domobilu.api.AudiobooksApi
import cz.o2.domobilu.api.BooksApi
import cz.o2.domobilu.api.MagazinesApi
import cz.o2.domobilu.api.RbtApi
import cz.o2.domobilu.api.TvRecommendedApi
import cz.o2.domobilu.api.impl.SyncLocationsApiImpl
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.internal.DaggerGenerated
import dagger.internal.Provider
import io.ktor.client.HttpClient
import java.io.File

/**
 * Generated singleton component holding the provider fields for its bound
 * repositories, use cases, managers and APIs.
 */
@DaggerGenerated
class DaggerO2Application_HiltComponents_SingletonC {
    /**
     * Holds no state and declares no setters.
     */
    class Builder

    /**
     * Singleton-scope implementation of the generated Hilt component. Every dependency is held in
     * a lateinit Provider field. Reading a field before it has been assigned throws
     * UninitializedPropertyAccessException, so every field must be set before the first lookup
     * goes through this component.
     */
    class SingletonCImpl : O2Application_HiltComponents.SingletonC() {
        /**
         * Refers to this same instance and is never another component.
         */
        val self: SingletonCImpl = this

        /**
         * Hilt's module that supplies the application Context. Like the Provider fields, it is
         * lateinit and must be assigned before anything reads it.
         */
        lateinit var applicationContextModule: ApplicationContextModule

        /**
         * One of three Provider<SharedPreferences> fields, with audiobookPlayerPreferences and
         * alternateSharedPreferences. Because the type is the same, passing the wrong field to a
         * dependent still compiles. Only the field name tells them apart, so match by name when
         * rewiring.
         */
        lateinit var sharedPreferences2: Provider<SharedPreferences>

        lateinit var firebaseAnalytics: Provider<FirebaseAnalytics>

        lateinit var userManager: Provider<UserManager>

        lateinit var sessionRepository: Provider<SessionRepository>

        lateinit var httpClientDataProvider: Provider<HttpClientDataProvider>

        /**
         * Shares the HttpClient type with alternateKtorHttpClient. The compiler will not catch one
         * used in place of the other, so pick by field name.
         */
        lateinit var httpClient: Provider<HttpClient>

        lateinit var firebaseCrashlytics: Provider<FirebaseCrashlytics>

        lateinit var analyticsProvider: Provider<AnalyticsProvider>

        lateinit var o2Application: Provider<O2Application>

        lateinit var connectivityManager: Provider<ConnectivityManager>

        lateinit var connectivityRepository: Provider<ConnectivityRepository>

        lateinit var downloader: Provider<Downloader>

        lateinit var rbtApi: Provider<RbtApi>

        lateinit var booksApi: Provider<BooksApi>

        lateinit var magazinesApi: Provider<MagazinesApi>

        lateinit var audiobooksApi: Provider<AudiobooksApi>

        lateinit var gson: Provider<Gson>

        /**
         * The three serializer fields differ only in their type argument: BookMediaItem,
         * AudiobookMediaItem or MagazineDataMediaItem. That argument keeps them apart, so they are
         * not interchangeable even though all are MediaItemSerializer.
         */
        lateinit var bookMediaItemSerializer: Provider<MediaItemSerializer<BookMediaItem>>

        lateinit var audiobookMediaItemSerializer: Provider<MediaItemSerializer<AudiobookMediaItem>>

        lateinit var magazineDataMediaItemSerializer: Provider<MediaItemSerializer<MagazineDataMediaItem>>

        lateinit var cacheItemDao: Provider<CacheItemDao>

        lateinit var mediaItemCacheLocalDataSource: Provider<MediaItemCacheLocalDataSource>

        lateinit var mediaItemPersistentDataRepository: Provider<MediaItemPersistentDataRepository>

        lateinit var storeMediaItemUseCase: Provider<StoreMediaItemUseCase>

        /**
         * bookFileStorageRepository and magazineFileStorageRepository have the same imported
         * FileStorageRepository type. As with the SharedPreferences fields, only the name
         * separates them.
         */
        lateinit var bookFileStorageRepository: Provider<FileStorageRepository>

        lateinit var magazineFileStorageRepository: Provider<FileStorageRepository>

        lateinit var httpClientCacheStorage: Provider<HttpClientCacheStorage>

        /**
         * Second HttpClient provider, separate from httpClient above. See the note there.
         */
        lateinit var alternateKtorHttpClient: Provider<HttpClient>

        lateinit var userPreferencesDataStore: Provider<DataStore<UserPreferences>>

        lateinit var userRepository: Provider<UserRepository>

        lateinit var apiClient: Provider<ApiClient>

        lateinit var databaseProvider: Provider<DatabaseProvider>

        /**
         * A plain java.io.File. The type itself does not guarantee that the path exists or is a
         * directory.
         */
        lateinit var cacheDirectory: Provider<File>

        lateinit var device: Provider<Device>

        lateinit var audiobookPlayerConfigurationProvider: Provider<AudiobookPlayerConfigurationProvider>

        /**
         * Media3 Cache, DataSource.Factory, WritableDownloadIndex and DownloadManager are kept as
         * separate providers. Each can be read on its own, and none depends on another through
         * this class.
         */
        lateinit var mediaCache: Provider<Cache>

        lateinit var dataSourceFactory: Provider<DataSource.Factory>

        lateinit var writableDownloadIndex: Provider<WritableDownloadIndex>

        lateinit var audiobookPlayerCacheKeyFactory: Provider<AudiobookPlayerCacheKeyFactory>

        /**
         * Media3's own DownloadManager. It is distinct from audiobookDownloadManager, which is the
         * app's AudiobookDownloadManager interface and not a Media3 type.
         */
        lateinit var downloadManager: Provider<DownloadManager>

        lateinit var audiobookDownloadDataRepository: Provider<AudiobookDownloadDataRepository>

        lateinit var audiobookMediaItemIdProvider: Provider<AudiobookMediaItemIdProvider>

        lateinit var audiobookMediaItemDataProvider: Provider<AudiobookMediaItemDataProvider>

        lateinit var audiobookPlayerDataProvider: Provider<AudiobookPlayerDataProvider>

        /**
         * Another Provider<SharedPreferences>. See sharedPreferences2 about telling the three
         * apart.
         */
        lateinit var audiobookPlayerPreferences: Provider<SharedPreferences>

        lateinit var trackPositionSerializer: Provider<TrackPositionSerializer>

        lateinit var audiobookPlayerStorageRepository: Provider<AudiobookPlayerStorageRepository>

        lateinit var localeRepository: Provider<LocaleRepository>

        lateinit var audiobookPlayerMediaBrowser: Provider<AudiobookPlayerMediaBrowser>

        lateinit var powerManager: Provider<PowerManager>

        lateinit var activityManager: Provider<ActivityManager>

        lateinit var audiobookDownloadManager: Provider<AudiobookDownloadManager>

        lateinit var audiobookPlayerSleepTimer: Provider<AudiobookPlayerSleepTimer>

        lateinit var audiobookCastSenderContextProvider: Provider<AudiobookCastSenderContextProvider>

        lateinit var audiobookCastSenderManager: Provider<AudiobookCastSenderManager>

        lateinit var audiobookPlayerController: Provider<AudiobookPlayerController>

        lateinit var audiobookDownloadController: Provider<AudiobookDownloadController>

        /**
         * Third Provider<SharedPreferences>, with the same caution as sharedPreferences2 and
         * audiobookPlayerPreferences.
         */
        lateinit var alternateSharedPreferences: Provider<SharedPreferences>

        lateinit var appReviewUnderlyingData: Provider<AppReviewUnderlyingData>

        lateinit var audiobookTracksDownloadStatesObserver: Provider<AudiobookTracksDownloadStatesObserver>

        lateinit var channelInfoStorage: Provider<ChannelInfoStorage>

        lateinit var tvChannelManager: Provider<TvChannelManager>

        lateinit var tvRecommendedApi: Provider<TvRecommendedApi>

        lateinit var networkDataSource: Provider<NetworkDataSource>

        lateinit var refreshDefaultChannelUseCase: Provider<RefreshDefaultChannelUseCase>

        lateinit var exponeaApi: Provider<ExponeaApi>

        lateinit var downloaderDatabase: Provider<DownloaderDatabase>

        lateinit var dataStorageRepository: Provider<DataStorageRepository>

        /**
         * Written fully qualified because the simple name FileStorageRepository is already
         * imported from the media kit. This is the downloader2 interface and is a different type
         * from the book and magazine fields above.
         */
        lateinit var fileStorageRepository: Provider<com.gardenex.downloader2.domain.repository.FileStorageRepository>

        lateinit var downloadStateMediator: Provider<DownloadStateMediator>

        lateinit var workManager: Provider<WorkManager>

        lateinit var cancelGroupItemMediator: Provider<CancelGroupItemMediator>

        lateinit var workManagerRepository: Provider<WorkManagerRepository>

        lateinit var addDownloadItemUseCase: Provider<AddDownloadItemUseCase>

        lateinit var removeDownloadItemUseCase: Provider<RemoveDownloadItemUseCase>

        lateinit var stopDownloadItemUseCase: Provider<StopDownloadItemUseCase>

        /**
         * From here on, fields are typed by implementation class rather than by interface. A field
         * such as sessionRepositoryImpl is separate from sessionRepository, and nothing in this
         * class links the pair, so do not assume both yield the same object.
         */
        lateinit var audiobookMediaItemSerializerImpl: Provider<AudiobookMediaItemSerializerImpl>

        lateinit var mediaItemDataUpdateEventUseCaseImpl: Provider<MediaItemDataUpdateEventUseCaseImpl>

        /**
         * DeprecatedUserRepositoryImpl has its own field, apart from userRepository and
         * userRepositoryImpl. These are three distinct declarations.
         */
        lateinit var deprecatedUserRepositoryImpl: Provider<DeprecatedUserRepositoryImpl>

        lateinit var magazineDataMediaItemSerializerImpl: Provider<MagazineDataMediaItemSerializerImpl>

        lateinit var audiobookPlayerControllerImpl: Provider<AudiobookPlayerControllerImpl>

        lateinit var magazineMediaItemDownloadStateFlowUseCaseImpl: Provider<MagazineMediaItemDownloadStateFlowUseCaseImpl>

        lateinit var mediaItemCacheLocalDataSourceImpl: Provider<MediaItemCacheLocalDataSourceImpl>

        lateinit var audiobookDownloadControllerImpl: Provider<AudiobookDownloadControllerImpl>

        lateinit var audiobookDataMigrationExecutorImpl: Provider<AudiobookDataMigrationExecutorImpl>

        lateinit var magazineRepositoryImpl: Provider<MagazineRepositoryImpl>

        lateinit var mediaItemPersistentDataRepositoryImpl: Provider<MediaItemPersistentDataRepositoryImpl>

        lateinit var audiobookDataMigrationManagerImpl: Provider<AudiobookDataMigrationManagerImpl>

        lateinit var audiobookPersistentDataBridgeRepositoryImpl: Provider<AudiobookPersistentDataBridgeRepositoryImpl>

        lateinit var storeMediaItemUseCaseImpl: Provider<StoreMediaItemUseCaseImpl>

        lateinit var channelInfoStorageImpl: Provider<ChannelInfoStorageImpl>

        lateinit var appLifecycleObserverImpl: Provider<AppLifecycleObserverImpl>

        lateinit var tvChannelManagerImpl: Provider<TvChannelManagerImpl>

        lateinit var backgroundDownloaderNotificationManagerImpl: Provider<BackgroundDownloaderNotificationManagerImpl>

        lateinit var audiobookPlayerAppEventExecutorImpl: Provider<AudiobookPlayerAppEventExecutorImpl>

        lateinit var httpClientCacheStorageImpl: Provider<HttpClientCacheStorageImpl>

        lateinit var networkDataSourceImpl: Provider<NetworkDataSourceImpl>

        lateinit var backgroundDownloaderConfigurationProviderImpl: Provider<BackgroundDownloaderConfigurationProviderImpl>

        lateinit var userRepositoryImpl: Provider<UserRepositoryImpl>

        /**
         * FileStorageRepositoryImpl here comes from downloader2's data package. It matches the
         * fully qualified fileStorageRepository interface field, not the media-kit book and
         * magazine ones.
         */
        lateinit var fileStorageRepositoryImpl: Provider<FileStorageRepositoryImpl>

        lateinit var reviewWebApiImpl: Provider<ReviewWebApiImpl>

        lateinit var appNotificationManagerImpl: Provider<AppNotificationManagerImpl>

        lateinit var audiobookPlayerConfigurationProviderImpl: Provider<AudiobookPlayerConfigurationProviderImpl>

        lateinit var downloadStateMediatorImpl: Provider<DownloadStateMediatorImpl>

        lateinit var favoritesRepositoryImpl: Provider<FavoritesRepositoryImpl>

        lateinit var cancelGroupItemMediatorImpl: Provider<CancelGroupItemMediatorImpl>

        lateinit var audiobookPlayerCacheKeyFactoryImpl: Provider<AudiobookPlayerCacheKeyFactoryImpl>

        lateinit var workManagerRepositoryImpl: Provider<WorkManagerRepositoryImpl>

        lateinit var syncLocationsApiImpl: Provider<SyncLocationsApiImpl>

        lateinit var textToSpeechRepositoryImpl: Provider<TextToSpeechRepositoryImpl>

        lateinit var syncMetadataStorageImpl: Provider<SyncMetadataStorageImpl>

        /**
         * Implementation-typed counterpart of sessionRepository. It is declared separately, so
         * changing one field's wiring does not change the other.
         */
        lateinit var sessionRepositoryImpl: Provider<SessionRepositoryImpl>

        lateinit var audiobookDownloadDataRepositoryImpl: Provider<AudiobookDownloadDataRepositoryImpl>

        lateinit var booksRepositoryImpl: Provider<BooksRepositoryImpl>

        lateinit var remotePositionsStorageImpl: Provider<RemotePositionsStorageImpl>

        /**
         * Implementation-typed counterpart of httpClientDataProvider, held in its own field.
         */
        lateinit var httpClientDataProviderImpl: Provider<HttpClientDataProviderImpl>

        lateinit var audiobookMediaItemIdProviderImpl: Provider<AudiobookMediaItemIdProviderImpl>

        lateinit var backgroundDownloaderImpl: Provider<BackgroundDownloaderImpl>

        lateinit var storeMediaItemsUseCaseImpl: Provider<StoreMediaItemsUseCaseImpl>

        lateinit var audiobookMediaItemDataProviderImpl: Provider<AudiobookMediaItemDataProviderImpl>

        lateinit var observeBackgroundDownloaderItemsUseCaseImpl: Provider<ObserveBackgroundDownloaderItemsUseCaseImpl>

        lateinit var libraryRepositoryImpl: Provider<LibraryRepositoryImpl>

        /**
         * Implementation-typed counterpart of analyticsProvider. It is a separate field from the
         * interface-typed one.
         */
        lateinit var analyticsProviderImpl: Provider<AnalyticsProviderImpl>

        lateinit var audiobookPlayerDataProviderImpl: Provider<AudiobookPlayerDataProviderImpl>

        lateinit var audiobookMediaItemDownloadStatesFlowUseCaseImpl: Provider<AudiobookMediaItemDownloadStatesFlowUseCaseImpl>

        lateinit var bookTextToSpeechMediatorImpl: Provider<BookTextToSpeechMediatorImpl>

        lateinit var audiobookRepositoryImpl: Provider<AudiobookRepositoryImpl>

        /**
         * Implementation-typed counterpart of connectivityRepository, kept in its own field.
         */
        lateinit var connectivityRepositoryImpl: Provider<ConnectivityRepositoryImpl>

        lateinit var audiobookPlayerStorageRepositoryImpl: Provider<AudiobookPlayerStorageRepositoryImpl>

        lateinit var textToSpeechFactoryImpl: Provider<TextToSpeechFactoryImpl>

        lateinit var audiobookPlayerMediaKitLocalDataSourceImpl: Provider<AudiobookPlayerMediaKitLocalDataSourceImpl>

        lateinit var userRemoteRepositoryImpl: Provider<UserRemoteRepositoryImpl>

        /**
         * Implementation-typed counterpart of downloader. Declaring both does not make them share
         * an instance.
         */
        lateinit var downloaderImpl: Provider<DownloaderImpl>

        /**
         * Implementation-typed counterpart of localeRepository, held separately from the interface
         * field.
         */
        lateinit var localeRepositoryImpl: Provider<LocaleRepositoryImpl>

        lateinit var appRemotePositionQuestionProviderImpl: Provider<AppRemotePositionQuestionProviderImpl>

        lateinit var helpRepositoryImpl: Provider<HelpRepositoryImpl>

        lateinit var audiobookPlayerMediaBrowserImpl: Provider<AudiobookPlayerMediaBrowserImpl>

        lateinit var bookMediaItemDownloadStateFlowUseCaseImpl: Provider<BookMediaItemDownloadStateFlowUseCaseImpl>

        lateinit var audiobookPlayerMediaKitRepositoryImpl: Provider<AudiobookPlayerMediaKitRepositoryImpl>

        lateinit var bookRepositoryImpl: Provider<BookRepositoryImpl>

        lateinit var userServerCountryProviderImpl: Provider<UserServerCountryProviderImpl>

        lateinit var audiobookCastMediaItemConverterImpl: Provider<AudiobookCastMediaItemConverterImpl>

        /**
         * Implementation-typed counterpart of audiobookDownloadManager. It is unrelated to the
         * Media3 downloadManager field despite the similar name.
         */
        lateinit var audiobookDownloadManagerImpl: Provider<AudiobookDownloadManagerImpl>

        lateinit var bookMediaItemSerializerImpl: Provider<BookMediaItemSerializerImpl>

        lateinit var foreignModeRepositoryImpl: Provider<ForeignModeRepositoryImpl>

        /**
         * Implementation-typed counterpart of audiobookPlayerSleepTimer. Like every field here, it
         * must be assigned before its first read.
         */
        lateinit var audiobookPlayerSleepTimerImpl: Provider<AudiobookPlayerSleepTimerImpl>
    }
}
