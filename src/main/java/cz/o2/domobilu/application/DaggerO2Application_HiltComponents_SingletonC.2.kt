package cz.o2.domobilu.application

import android.app.NotificationManager
import android.content.SharedPreferences
import android.media.AudioManager
import android.net.wifi.WifiManager
import androidx.core.app.NotificationManagerCompat
import androidx.datastore.core.DataStore
import androidx.media3.cast.DefaultMediaItemConverter
import androidx.media3.cast.MediaItemConverter
import androidx.media3.common.AudioAttributes
import com.gardenex.audiobooks.player.migration.domain.AudiobookDataMigrationExecutor
import com.gardenex.downloader2.data.worker.DownloadGroupCoroutineWorker_AssistedFactory
import com.gardenex.downloader2.data.worker.DownloadItemCoroutineWorker_AssistedFactory
import com.gardenex.downloader2.domain.BackgroundDownloader
import com.gardenex.downloader2.domain.manager.BackgroundDownloaderNotificationManager
import com.gardenex.downloader2.domain.provider.BackgroundDownloaderConfigurationProvider
import com.gardenex.downloader2.domain.usecase.StopDownloadGroupUseCase
import com.gardenex.kit.common.domain.AppLifecycleObserver
import com.gardenex.kit.common.domain.foreign.ForeignModeRepository
import com.gardenex.kit.common.domain.foreign.UserServerCountryProvider
import com.gardenex.kit.media.domain.audiobook.local.AudiobookPlayerMediaKitLocalDataSource
import com.gardenex.kit.media.domain.audiobook.provider.AudiobookRemotePositionQuestionProvider
import com.gardenex.kit.media.domain.audiobook.repository.AudiobookPlayerMediaKitRepository
import com.gardenex.kit.media.domain.audiobook.usecase.AudiobookMediaItemDownloadStatesFlowUseCase
import com.gardenex.kit.media.domain.book.usecase.BookMediaItemDownloadStateFlowUseCase
import com.gardenex.kit.media.domain.magazine.usecase.IsMagazineMediaItemDownloadedUseCase
import com.gardenex.kit.media.domain.magazine.usecase.MagazineMediaItemDownloadStateFlowUseCase
import com.gardenex.kit.media.domain.magazine.usecase.StartDownloadMagazineMediaItemUseCase
import com.gardenex.kit.media.domain.shared.repository.FileStorageRepository
import com.gardenex.kit.media.domain.shared.usecase.IsTextMediaItemDownloadedUseCase
import com.gardenex.kit.media.domain.shared.usecase.MediaItemDataUpdateEventUseCase
import com.gardenex.kit.media.domain.shared.usecase.ObserveBackgroundDownloaderItemsUseCase
import com.gardenex.kit.media.domain.shared.usecase.StoreMediaItemsUseCase
import com.gardenex.tts.data.source.local.preferences.TextToSpeechPreferences
import com.gardenex.tts.domain.manager.factory.TextToSpeechFactory
import com.gardenex.tts.domain.mediator.BookTextToSpeechMediator
import com.gardenex.tts.domain.repository.TextToSpeechRepository
import cz.o2.active.api.AdobeApi
import cz.o2.active.clean.audiobook.domain.AudiobookPersistentDataBridgeRepository
import cz.o2.active.clean.audiobook.domain.AudiobookPlayerAppEventExecutor
import cz.o2.active.clean.audiobook.domain.AudiobookRepository
import cz.o2.active.clean.audiobook.domain.provider.AppRemotePositionQuestionProvider
import cz.o2.active.clean.audiobook.domain.provider.ListenPlayerLiveSessionProvider
import cz.o2.active.clean.audiobook.presentation.AudiobookDetailViewModel
import cz.o2.active.clean.audiobook.presentation.viewmodel.player.AudiobookPlayerViewModel
import cz.o2.active.clean.data.source.local.preferences.library.LibraryPreferences
import cz.o2.active.clean.domain.manager.AppNotificationManager
import cz.o2.active.clean.domain.repository.favorites.FavoritesRepository
import cz.o2.active.clean.domain.repository.help.HelpRepository
import cz.o2.active.clean.domain.repository.item.books.BooksRepository
import cz.o2.active.clean.domain.repository.library.LibraryRepository
import cz.o2.active.clean.domain.repository.user.UserRemoteRepository
import cz.o2.active.clean.ebook.domain.repository.BookRepository
import cz.o2.active.clean.magazine.domain.repository.MagazineRepository
import cz.o2.active.clean.migration.domain.manager.AudiobookDataMigrationManager
import cz.o2.active.clean.review.domain.DeprecatedReviewRepository
import cz.o2.active.clean.review.domain.ReviewWebApi
import cz.o2.active.clean.review.domain.SendToReaderActionCounter
import cz.o2.active.clean.review.domain.UsageTimeMeter
import cz.o2.active.clean.shared.data.sync.SyncReadingListener
import cz.o2.active.clean.sync.data.RemotePositionsDao
import cz.o2.active.clean.sync.data.RemotePositionsDatabase
import cz.o2.active.clean.sync.domain.RemotePositionsStorage
import cz.o2.active.clean.sync.domain.SyncMetadataStorage
import cz.o2.active.clean.tv.domain.helper.AfterPurchaseHelper
import cz.o2.active.clean.user.domain.DeprecatedUserRepository
import cz.o2.active.tools.DeepLinksHandler
import cz.o2.domobilu.UserReadingListener
import cz.o2.domobilu.api.ApplicationApi
import cz.o2.domobilu.api.HomeApi
import cz.o2.domobilu.api.MessagesApi
import cz.o2.domobilu.api.MessagingApi
import cz.o2.domobilu.api.PairingApi
import cz.o2.domobilu.api.PurchaseApi
import cz.o2.domobilu.api.RbtSelfcareApi
import cz.o2.domobilu.api.SyncLocationsApi
import cz.o2.domobilu.api.UserApi
import cz.o2.domobilu.tools.ApplicationUpdater
import cz.o2.domobilu.tools.MessagesUpdater
import dagger.internal.DaggerGenerated
import dagger.internal.Provider
import io.ktor.client.HttpClient

@DaggerGenerated
class DaggerO2Application_HiltComponents_SingletonC {
  /**
   * This is the application-wide component. Each field exposes one binding as a Provider. Calling
   * get() yields an instance whose lifetime follows that binding's scope, not the field, so two
   * calls may or may not return the same object.
   */
  class SingletonCImpl : O2Application_HiltComponents.SingletonC() {
    @JvmField public val stopDownloadGroupUseCaseProvider: Provider<StopDownloadGroupUseCase>

    @JvmField public val backgroundDownloaderProvider: Provider<BackgroundDownloader>

    @JvmField public val observeBackgroundDownloaderItemsUseCaseProvider:
        Provider<ObserveBackgroundDownloaderItemsUseCase>

    @JvmField public val fileStorageRepositoryProvider: Provider<FileStorageRepository>

    @JvmField public val bookTextToSpeechMediatorProvider: Provider<BookTextToSpeechMediator>

    @JvmField public val textToSpeechFactoryProvider: Provider<TextToSpeechFactory>

    @JvmField public val isTextMediaItemDownloadedUseCaseProvider:
        Provider<IsTextMediaItemDownloadedUseCase>

    /**
     * This field and isTextMediaItemDownloadedUseCaseProvider have the same type but are separate
     * fields, so a consumer gets whichever one it reads. Swapping one for the other is a change of
     * binding, not a rename.
     */
    @JvmField public val bindIsTextMediaItemDownloadedUseCaseProvider:
        Provider<IsTextMediaItemDownloadedUseCase>

    @JvmField public val bookMediaItemDownloadStateFlowUseCaseProvider:
        Provider<BookMediaItemDownloadStateFlowUseCase>

    @JvmField public val bookRepositoryProvider: Provider<BookRepository>

    @JvmField public val bindFileStorageRepositoryProvider: Provider<FileStorageRepository>

    @JvmField public val startDownloadMagazineMediaItemUseCaseProvider:
        Provider<StartDownloadMagazineMediaItemUseCase>

    @JvmField public val bindStartDownloadMagazineMediaItemUseCaseProvider:
        Provider<StartDownloadMagazineMediaItemUseCase>

    @JvmField public val mediaItemDataUpdateEventUseCaseProvider:
        Provider<MediaItemDataUpdateEventUseCase>

    @JvmField public val isMagazineMediaItemDownloadedUseCaseProvider:
        Provider<IsMagazineMediaItemDownloadedUseCase>

    @JvmField public val bindIsMagazineMediaItemDownloadedUseCaseProvider:
        Provider<IsMagazineMediaItemDownloadedUseCase>

    @JvmField public val magazineMediaItemDownloadStateFlowUseCaseProvider:
        Provider<MagazineMediaItemDownloadStateFlowUseCase>

    @JvmField public val magazineRepositoryProvider: Provider<MagazineRepository>

    @JvmField public val audiobookPersistentDataBridgeRepositoryProvider:
        Provider<AudiobookPersistentDataBridgeRepository>

    @JvmField public val wifiManagerProvider: Provider<WifiManager>

    /**
     * The compat wrapper and the platform NotificationManager below are separate providers.
     * Switching a consumer between them changes which API it calls.
     */
    @JvmField public val notificationManagerCompatProvider: Provider<NotificationManagerCompat>

    @JvmField public val backgroundDownloaderNotificationManagerProvider:
        Provider<BackgroundDownloaderNotificationManager>

    /**
     * A single HttpClient field is shared by every consumer that reads it. Its configuration
     * therefore affects all of them.
     */
    @JvmField public val httpClientProvider: Provider<HttpClient>

    @JvmField public val backgroundDownloaderConfigurationProvider:
        Provider<BackgroundDownloaderConfigurationProvider>

    /**
     * The assisted factory supplies the injected dependencies for a worker. The arguments known
     * only at creation time are passed when the worker is built, so they cannot be read from the
     * graph.
     */
    @JvmField public val downloadGroupCoroutineWorkerAssistedFactoryProvider:
        Provider<DownloadGroupCoroutineWorker_AssistedFactory>

    /**
     * This works the same way as the group worker factory, but for single download items.
     */
    @JvmField public val downloadItemCoroutineWorkerAssistedFactoryProvider:
        Provider<DownloadItemCoroutineWorker_AssistedFactory>

    @JvmField public val userApiProvider: Provider<UserApi>

    @JvmField public val messagingApiProvider: Provider<MessagingApi>

    @JvmField public val notificationManagerProvider: Provider<NotificationManager>

    @JvmField public val appNotificationManagerProvider: Provider<AppNotificationManager>

    @JvmField public val usageTimeMeterImplProvider: Provider<UsageTimeMeter>

    @JvmField public val usageTimeMeterProvider: Provider<UsageTimeMeter>

    @JvmField public val remotePositionsDatabaseProvider: Provider<RemotePositionsDatabase>

    @JvmField public val remotePositionsDaoProvider: Provider<RemotePositionsDao>

    @JvmField public val syncLocationsApiProvider: Provider<SyncLocationsApi>

    @JvmField public val syncMetadataStorageProvider: Provider<SyncMetadataStorage>

    @JvmField public val remotePositionsStorageProvider: Provider<RemotePositionsStorage>

    /**
     * The sync listener and the user reading listener are distinct bindings. Reading progress
     * reaches both only if each is wired in.
     */
    @JvmField public val syncReadingListenerProvider: Provider<SyncReadingListener>

    @JvmField public val userReadingListenerProvider: Provider<UserReadingListener>

    @JvmField public val adobeApiProvider: Provider<AdobeApi>

    @JvmField public val audiobookMediaItemDownloadStatesFlowUseCaseProvider:
        Provider<AudiobookMediaItemDownloadStatesFlowUseCase>

    @JvmField public val audiobookRepositoryProvider: Provider<AudiobookRepository>

    @JvmField public val audiobookPlayerMediaKitLocalDataSourceProvider:
        Provider<AudiobookPlayerMediaKitLocalDataSource>

    @JvmField public val appRemotePositionQuestionProvider:
        Provider<AppRemotePositionQuestionProvider>

    @JvmField public val audiobookRemotePositionQuestionProvider:
        Provider<AudiobookRemotePositionQuestionProvider>

    @JvmField public val audiobookPlayerMediaKitRepositoryProvider:
        Provider<AudiobookPlayerMediaKitRepository>

    @JvmField public val userServerCountryProvider: Provider<UserServerCountryProvider>

    @JvmField public val foreignModeRepositoryProvider: Provider<ForeignModeRepository>

    @JvmField public val audiobookDetailViewModelProvider: Provider<AudiobookDetailViewModel>

    @JvmField public val deprecatedUserRepositoryProvider: Provider<DeprecatedUserRepository>

    @JvmField public val sharedPreferencesProvider: Provider<SharedPreferences>

    /**
     * This is one of three FileStorageRepository providers here, along with
     * fileStorageRepositoryProvider and bindFileStorageRepositoryProvider. The type alone does not
     * say which instance a consumer receives, so pick the field on purpose.
     */
    @JvmField public val audiobookFileStorageRepositoryProvider: Provider<FileStorageRepository>

    @JvmField public val audiobookDataMigrationExecutorProvider:
        Provider<AudiobookDataMigrationExecutor>

    @JvmField public val audiobookDataMigrationManagerProvider:
        Provider<AudiobookDataMigrationManager>

    /**
     * This is the third UsageTimeMeter provider, after usageTimeMeterImplProvider and
     * usageTimeMeterProvider. Readers of different fields may see different meters unless the
     * bindings resolve to one instance.
     */
    @JvmField public val bindUsageTimeMeterProvider: Provider<UsageTimeMeter>

    @JvmField public val appLifecycleObserverProvider: Provider<AppLifecycleObserver>

    @JvmField public val audiobookPlayerAppEventExecutorProvider:
        Provider<AudiobookPlayerAppEventExecutor>

    @JvmField public val messagesApiProvider: Provider<MessagesApi>

    @JvmField public val pairingApiProvider: Provider<PairingApi>

    @JvmField public val deepLinksHandlerProvider: Provider<DeepLinksHandler>

    @JvmField public val audiobookPlayerViewModelProvider: Provider<AudiobookPlayerViewModel>

    @JvmField public val messagesUpdaterProvider: Provider<MessagesUpdater>

    @JvmField public val applicationApiProvider: Provider<ApplicationApi>

    @JvmField public val applicationUpdaterProvider: Provider<ApplicationUpdater>

    @JvmField public val reviewWebApiProvider: Provider<ReviewWebApi>

    @JvmField public val sendToReaderActionCounterProvider: Provider<SendToReaderActionCounter>

    @JvmField public val deprecatedReviewRepositoryProvider: Provider<DeprecatedReviewRepository>

    @JvmField public val favoritesRepositoryProvider: Provider<FavoritesRepository>

    /**
     * DataStore permits only one active instance per file in a process. Every consumer of these
     * preferences should read from this provider rather than building its own store.
     */
    @JvmField public val textToSpeechPreferencesDataStoreProvider:
        Provider<DataStore<TextToSpeechPreferences>>

    @JvmField public val textToSpeechRepositoryProvider: Provider<TextToSpeechRepository>

    @JvmField public val audioAttributesProvider: Provider<AudioAttributes>

    @JvmField public val booksRepositoryProvider: Provider<BooksRepository>

    /**
     * The same one-instance-per-file DataStore rule applies to the library preferences.
     */
    @JvmField public val libraryPreferencesDataStoreProvider:
        Provider<DataStore<LibraryPreferences>>

    @JvmField public val storeMediaItemsUseCaseProvider: Provider<StoreMediaItemsUseCase>

    @JvmField public val libraryRepositoryProvider: Provider<LibraryRepository>

    @JvmField public val purchaseApiProvider: Provider<PurchaseApi>

    @JvmField public val rbtSelfcareApiProvider: Provider<RbtSelfcareApi>

    @JvmField public val homeApiProvider: Provider<HomeApi>

    @JvmField public val listenPlayerLiveSessionProvider: Provider<ListenPlayerLiveSessionProvider>

    @JvmField public val userRemoteRepositoryProvider: Provider<UserRemoteRepository>

    @JvmField public val helpRepositoryProvider: Provider<HelpRepository>

    /**
     * This is a second SharedPreferences provider beside sharedPreferencesProvider. Values written
     * through one are visible through the other only if both point at the same preferences file.
     */
    @JvmField public val bindSharedPreferencesProvider: Provider<SharedPreferences>

    @JvmField public val defaultMediaItemConverterProvider: Provider<DefaultMediaItemConverter>

    /**
     * The general converter is kept apart from defaultMediaItemConverterProvider. Code that asks
     * for the MediaItemConverter interface is not tied to the default implementation.
     */
    @JvmField public val mediaItemConverterProvider: Provider<MediaItemConverter>

    @JvmField public val audioManagerProvider: Provider<AudioManager>

    @JvmField public val afterPurchaseHelperProvider: Provider<AfterPurchaseHelper>

  }
}
