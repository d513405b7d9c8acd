package cz.o2.domobilu.application

import android.content.SharedPreferences
import android.net.ConnectivityManager
import androidx.hilt.work.HiltWorkerFactory
import com.google.common.collect.ImmutableMap
import com.google.common.collect.ImmutableSet
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.gardenex.audiobooks.player.data.receiver.AudiobookPlayerMediaButtonReceiver
import com.gardenex.audiobooks.player.domain.AudiobookPlayerController
import com.gardenex.audiobooks.player.domain.provider.AudiobookPlayerConfigurationProvider
import com.gardenex.audiobooks.player.domain.provider.AudiobookPlayerDataProvider
import com.gardenex.audiobooks.player.domain.repository.AudiobookDownloadDataRepository
import com.gardenex.audiobooks.player.domain.repository.AudiobookPlayerStorageRepository
import com.gardenex.downloader2.data.remote.BackgroundDownloaderRemoteDataSourceImpl
import com.gardenex.downloader2.data.worker.DownloadGroupCoroutineWorker_AssistedFactory
import com.gardenex.downloader2.data.worker.DownloadItemCoroutineWorker_AssistedFactory
import com.gardenex.downloader2.domain.BackgroundDownloader
import com.gardenex.downloader2.domain.mediator.DownloadStateMediator
import com.gardenex.downloader2.domain.provider.BackgroundDownloaderConfigurationProvider
import com.gardenex.downloader2.domain.repository.DataStorageRepository
import com.gardenex.downloader2.domain.usecase.DownloadItemUseCase
import com.gardenex.downloader2.domain.usecase.RemoveDownloadItemUseCase
import com.gardenex.kit.common.data.DownloaderImpl
import com.gardenex.kit.common.data.locale.receiver.LocaleChangedBroadcastReceiver
import com.gardenex.kit.common.data.repository.connectivity.ConnectivityRepositoryImpl
import com.gardenex.kit.common.domain.Downloader
import com.gardenex.kit.common.domain.foreign.ForeignModeRepository
import com.gardenex.kit.common.domain.locale.LocaleRepository
import com.gardenex.kit.common.domain.network.HttpClientCacheStorage
import com.gardenex.kit.common.domain.network.HttpClientDataProvider
import com.gardenex.kit.common.domain.provider.AnalyticsProvider
import com.gardenex.kit.common.domain.repository.connectivity.ConnectivityRepository
import com.gardenex.kit.common.presentation.toast.ToastPresenter
import com.gardenex.kit.media.data.audiobook.usecase.GetAllAudiobookMediaItemsUseCaseImpl
import com.gardenex.kit.media.data.audiobook.usecase.GetAllDownloadedAudiobookMediaItemsUseCaseImpl
import com.gardenex.kit.media.data.audiobook.usecase.GetAudiobookMediaItemUseCaseImpl
import com.gardenex.kit.media.data.audiobook.usecase.PlayAudiobookMediaItemUseCaseImpl
import com.gardenex.kit.media.data.shared.usecase.DeleteTextMediaItemUseCaseImpl
import com.gardenex.kit.media.data.shared.usecase.GetDownloadedTextMediaItemsUseCaseImpl
import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem
import com.gardenex.kit.media.domain.audiobook.observer.AudiobookTracksDownloadStatesObserver
import com.gardenex.kit.media.domain.audiobook.provider.AudiobookMediaItemIdProvider
import com.gardenex.kit.media.domain.book.model.BookMediaItem
import com.gardenex.kit.media.domain.shared.MediaItemSerializer
import com.gardenex.kit.media.domain.shared.model.AppReviewUnderlyingData
import com.gardenex.kit.media.domain.shared.repository.FileStorageRepository
import com.gardenex.kit.media.domain.shared.repository.MediaItemPersistentDataRepository
import com.gardenex.kit.media.domain.shared.usecase.StoreMediaItemUseCase
import com.gardenex.tts.data.controller.BookTextToSpeechControllerImpl
import com.gardenex.tts.data.usecase.StopBookTextToSpeechIfActiveUseCaseImpl
import com.gardenex.tts.domain.manager.factory.TextToSpeechFactory
import com.gardenex.tts.domain.mediator.BookTextToSpeechMediator
import cz.o2.active.api.AdobeApi
import cz.o2.active.api.ExponeaApi
import cz.o2.active.application.UserManager
import cz.o2.active.clean.audiobook.data.serializer.AudiobookMediaItemSerializerImpl
import cz.o2.active.clean.audiobook.domain.AudiobookPersistentDataBridgeRepository
import cz.o2.active.clean.audiobook.domain.AudiobookPlayerAppEventExecutor
import cz.o2.active.clean.data.network.ApiClient
import cz.o2.active.clean.data.provider.AnalyticsProviderImpl
import cz.o2.active.clean.data.provider.HttpClientDataProviderImpl
import cz.o2.active.clean.data.repository.library.usecase.LoadLibraryItemsUseCase
import cz.o2.active.clean.data.session.SessionRepositoryImpl
import cz.o2.active.clean.data.source.remote.items.library.LibraryRemoteDataSourceImpl
import cz.o2.active.clean.domain.manager.AppNotificationManager
import cz.o2.active.clean.domain.repository.user.UserRepository
import cz.o2.active.clean.domain.session.SessionRepository
import cz.o2.active.clean.domain.usecase.action.GetPurchaseOptionActionUseCase
import cz.o2.active.clean.domain.usecase.action.PurchaseActionTrackingUseCase
import cz.o2.active.clean.domain.usecase.item.LoadFullItemUseCase
import cz.o2.active.clean.ebook.data.serializer.BookMediaItemSerializerImpl
import cz.o2.active.clean.ebook.domain.repository.BookRepository
import cz.o2.active.clean.ebook.domain.usecase.DeleteBookUseCase
import cz.o2.active.clean.magazine.domain.repository.MagazineRepository
import cz.o2.active.clean.migration.domain.manager.AudiobookDataMigrationManager
import cz.o2.active.clean.tv.data.TvChannelActionsReceiver
import cz.o2.active.clean.tv.domain.ChannelInfoStorage
import cz.o2.active.clean.tv.domain.RefreshDefaultChannelUseCase
import cz.o2.active.clean.user.domain.DeprecatedUserRepository
import cz.o2.domobilu.api.AudiobooksApi
import cz.o2.domobilu.api.BooksApi
import cz.o2.domobilu.api.MagazinesApi
import cz.o2.domobilu.api.MessagingApi
import cz.o2.domobilu.api.RbtApi
import cz.o2.domobilu.api.UserApi
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.internal.DaggerGenerated
import dagger.internal.Preconditions
import dagger.internal.Provider
import io.ktor.client.HttpClient

@DaggerGenerated
class DaggerO2Application_HiltComponents_SingletonC private constructor() {

  /**
   * Holds one Provider field per binding. Every lateinit field must be assigned before its first
   * get(), or Kotlin throws UninitializedPropertyAccessException.
   */
  class SingletonCImpl : O2Application_HiltComponents.SingletonC() {
    /**
     * Impl-typed and interface-typed providers sit side by side, for example sessionRepositoryImpl
     * and sessionRepository. Callers pick a field by the type they need.
     */
    lateinit var audiobookMediaItemSerializerImpl: Provider<AudiobookMediaItemSerializerImpl>

    lateinit var sessionRepositoryImpl: Provider<SessionRepositoryImpl>

    lateinit var httpClientDataProviderImpl: Provider<HttpClientDataProviderImpl>

    lateinit var analyticsProviderImpl: Provider<AnalyticsProviderImpl>

    lateinit var connectivityRepositoryImpl: Provider<ConnectivityRepositoryImpl>

    lateinit var downloaderImpl: Provider<DownloaderImpl>

    lateinit var bookMediaItemSerializerImpl: Provider<BookMediaItemSerializerImpl>

    /**
     * A self-reference handed to the child component builders, so the objects they create resolve
     * from this component's providers.
     */
    val singletonCImpl: SingletonCImpl = this

    lateinit var applicationContextModule: ApplicationContextModule

    lateinit var sharedPreferences2: Provider<SharedPreferences>

    lateinit var firebaseAnalytics: Provider<FirebaseAnalytics>

    lateinit var userManager: Provider<UserManager>

    lateinit var sessionRepository: Provider<SessionRepository>

    lateinit var httpClientDataProvider: Provider<HttpClientDataProvider>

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

    lateinit var bookMediaItemSerializer: Provider<MediaItemSerializer<BookMediaItem>>

    lateinit var audiobookMediaItemSerializer: Provider<MediaItemSerializer<AudiobookMediaItem>>

    lateinit var mediaItemPersistentDataRepository: Provider<MediaItemPersistentDataRepository>

    lateinit var storeMediaItemUseCase: Provider<StoreMediaItemUseCase>

    /**
     * Several providers share the type FileStorageRepository, so they are told apart only by field
     * name. Passing the wrong field still compiles but hands over another content type's storage.
     */
    lateinit var bookFileStorageRepository: Provider<FileStorageRepository>

    lateinit var magazineFileStorageRepository: Provider<FileStorageRepository>

    lateinit var httpClientCacheStorage: Provider<HttpClientCacheStorage>

    lateinit var userRepository: Provider<UserRepository>

    lateinit var apiClient: Provider<ApiClient>

    lateinit var audiobookPlayerConfigurationProvider: Provider<AudiobookPlayerConfigurationProvider>

    lateinit var audiobookDownloadDataRepository: Provider<AudiobookDownloadDataRepository>

    lateinit var audiobookMediaItemIdProvider: Provider<AudiobookMediaItemIdProvider>

    lateinit var audiobookPlayerDataProvider: Provider<AudiobookPlayerDataProvider>

    lateinit var audiobookPlayerStorageRepository: Provider<AudiobookPlayerStorageRepository>

    lateinit var localeRepository: Provider<LocaleRepository>

    lateinit var audiobookPlayerController: Provider<AudiobookPlayerController>

    lateinit var appReviewUnderlyingData: Provider<AppReviewUnderlyingData>

    lateinit var audiobookTracksDownloadStatesObserver: Provider<AudiobookTracksDownloadStatesObserver>

    lateinit var channelInfoStorage: Provider<ChannelInfoStorage>

    lateinit var refreshDefaultChannelUseCase: Provider<RefreshDefaultChannelUseCase>

    lateinit var exponeaApi: Provider<ExponeaApi>

    lateinit var dataStorageRepository: Provider<DataStorageRepository>

    /**
     * Fully qualified because the downloader's FileStorageRepository has the same simple name as
     * the imported media-kit one.
     */
    lateinit var downloaderFileStorageRepository: Provider<com.gardenex.downloader2.domain.repository.FileStorageRepository>

    lateinit var downloadStateMediator: Provider<DownloadStateMediator>

    lateinit var removeDownloadItemUseCase: Provider<RemoveDownloadItemUseCase>

    lateinit var backgroundDownloader: Provider<BackgroundDownloader>

    lateinit var fileStorageRepository: Provider<FileStorageRepository>

    lateinit var bookTextToSpeechMediator: Provider<BookTextToSpeechMediator>

    lateinit var textToSpeechFactory: Provider<TextToSpeechFactory>

    lateinit var bookRepository: Provider<BookRepository>

    lateinit var sampleMagazineFileStorageRepository: Provider<FileStorageRepository>

    lateinit var magazineRepository: Provider<MagazineRepository>

    lateinit var audiobookPersistentDataBridgeRepository: Provider<AudiobookPersistentDataBridgeRepository>

    /**
     * A second HttpClient provider, separate from httpClient. createDownloadItemUseCase reads this
     * one.
     */
    lateinit var backgroundDownloaderHttpClient: Provider<HttpClient>

    lateinit var backgroundDownloaderConfigurationProvider: Provider<BackgroundDownloaderConfigurationProvider>

    lateinit var downloadGroupCoroutineWorkerFactory: Provider<DownloadGroupCoroutineWorker_AssistedFactory>

    lateinit var downloadItemCoroutineWorkerFactory: Provider<DownloadItemCoroutineWorker_AssistedFactory>

    lateinit var userApi: Provider<UserApi>

    lateinit var messagingApi: Provider<MessagingApi>

    lateinit var appNotificationManager: Provider<AppNotificationManager>

    lateinit var adobeApi: Provider<AdobeApi>

    lateinit var foreignModeRepository: Provider<ForeignModeRepository>

    lateinit var deprecatedUserRepository: Provider<DeprecatedUserRepository>

    lateinit var audiobookDataMigrationManager: Provider<AudiobookDataMigrationManager>

    lateinit var audiobookPlayerAppEventExecutor: Provider<AudiobookPlayerAppEventExecutor>

    companion object {
      // Book deletion also stops text-to-speech if it is reading the deleted book.
      @JvmStatic
      fun createDeleteBookUseCase(impl: SingletonCImpl): DeleteBookUseCase {
        // Each call builds a new DeleteTextMediaItemUseCaseImpl and a new
        // BookTextToSpeechControllerImpl. Only the objects returned by the provider get() calls
        // can be shared between calls.
        val backgroundDownloader = impl.backgroundDownloader.get()
        val persistentDataRepository = impl.mediaItemPersistentDataRepository.get()
        val fileStorageRepository = impl.bookFileStorageRepository.get()
        val sampleFileStorageRepository = impl.fileStorageRepository.get()
        // Arguments are positional: downloader, then main storage, then sample storage, then
        // persistent data. Book deletion pairs bookFileStorageRepository with
        // fileStorageRepository as its sample storage.
        val deleteTextMediaItemUseCase = DeleteTextMediaItemUseCaseImpl(backgroundDownloader,
            fileStorageRepository, sampleFileStorageRepository, persistentDataRepository)
        val context = impl.applicationContextModule.a
        Preconditions.b(context)
        val mediator = impl.bookTextToSpeechMediator.get()
        val factory = impl.textToSpeechFactory.get()
        // The controller is wrapped only to be passed on as the stop use case. DeleteBookUseCase
        // never receives the controller directly.
        val controller = BookTextToSpeechControllerImpl(context, mediator, factory)
        val stopTextToSpeechUseCase = StopBookTextToSpeechIfActiveUseCaseImpl(controller)
        return DeleteBookUseCase(deleteTextMediaItemUseCase, stopTextToSpeechUseCase)
      }

      @JvmStatic
      fun createGetAudiobookMediaItemUseCase(impl: SingletonCImpl): GetAudiobookMediaItemUseCaseImpl {
        // A new use case on every call, built from three singleton-level providers.
        return GetAudiobookMediaItemUseCaseImpl(impl.audiobookMediaItemIdProvider.get(),
            impl.audiobookDownloadDataRepository.get(), impl.mediaItemPersistentDataRepository.get())
      }

      @JvmStatic
      fun createGetPurchaseOptionActionUseCase(impl: SingletonCImpl): GetPurchaseOptionActionUseCase {
        return GetPurchaseOptionActionUseCase(impl.userManager.get(), impl.userRepository.get(),
            impl.foreignModeRepository.get())
      }

      @JvmStatic
      fun createLoadFullItemUseCase(impl: SingletonCImpl): LoadFullItemUseCase {
        // The API order here is rbt, books, magazines, audiobooks. All four share no common type
        // check, so reordering them breaks the build only if their types differ.
        return LoadFullItemUseCase(impl.rbtApi.get(), impl.booksApi.get(), impl.magazinesApi.get(),
            impl.audiobooksApi.get())
      }

      // Combines downloaded books, downloaded magazines, remote library items and downloaded audiobooks.
      @JvmStatic
      fun createLoadLibraryItemsUseCase(impl: SingletonCImpl): LoadLibraryItemsUseCase {
        val persistentDataRepository = impl.mediaItemPersistentDataRepository.get()
        val fileStorageRepository = impl.bookFileStorageRepository.get()
        // Downloaded books are built inline with the book storage. Downloaded magazines come from
        // the magazine variant on the next line, so the two lists read from different storages.
        val downloadedBooksUseCase = GetDownloadedTextMediaItemsUseCaseImpl(fileStorageRepository,
            persistentDataRepository)
        val downloadedMagazinesUseCase = impl.createGetDownloadedMagazineMediaItemsUseCase()
        val manager = impl.userManager.get()
        // Creates a new LibraryRemoteDataSourceImpl on each call.
        val libraryRemoteDataSource = impl.getLibraryRemoteDataSource()
        val downloadedAudiobooksUseCase = impl.createGetAllDownloadedAudiobookMediaItemsUseCase()
        return LoadLibraryItemsUseCase(downloadedBooksUseCase, downloadedMagazinesUseCase, manager,
            libraryRemoteDataSource, downloadedAudiobooksUseCase)
      }

      @JvmStatic
      fun createPlayAudiobookMediaItemUseCase(impl: SingletonCImpl): PlayAudiobookMediaItemUseCaseImpl {
        return PlayAudiobookMediaItemUseCaseImpl(impl.audiobookPlayerController.get(),
            impl.storeMediaItemUseCase.get(), impl.audiobookPlayerConfigurationProvider.get())
      }

      @JvmStatic
      fun createPurchaseActionTrackingUseCase(impl: SingletonCImpl): PurchaseActionTrackingUseCase {
        // Tracking receives Adobe, Exponea and Firebase Analytics together with the user
        // repository.
        return PurchaseActionTrackingUseCase(impl.adobeApi.get(), impl.exponeaApi.get(),
            impl.userRepository.get(), impl.firebaseAnalytics.get())
      }
    }

    /**
     * A new instance per call, backed by the apiClient provider.
     */
    fun getLibraryRemoteDataSource(): LibraryRemoteDataSourceImpl {
      return LibraryRemoteDataSourceImpl(apiClient.get())
    }

    /**
     * A new ToastPresenter per call, built on the application context from
     * applicationContextModule.
     */
    fun getToastPresenter(): ToastPresenter {
      val context = this.applicationContextModule.a
      Preconditions.b(context)
      return ToastPresenter(context)
    }

    override fun getUserRepository(): UserRepository {
      return this.userRepository.get()
    }

    /**
     * The service builder receives this component, so service-scoped objects share its singletons.
     */
    override fun createServiceComponentBuilder(): ServiceComponentBuilder =
        ServiceCBuilder(singletonCImpl)

    override fun injectO2Application(application: O2Application) {
      // Only the two download worker factories are registered with HiltWorkerFactory. A new
      // injected worker type needs its factory provider added to this map.
      val map = ImmutableMap.o(downloadGroupCoroutineWorkerFactory,
          downloadItemCoroutineWorkerFactory)
      // Injection here is plain field assignment. Every provider below is resolved at the moment
      // injectO2Application runs, so each must already be initialized.
      application.workerFactory = HiltWorkerFactory(map)
      // Every field below is assigned from its own provider's get(). Assignment order does not
      // affect the values, since none of these reads another application field.
      application.userApi = userApi.get()
      application.exponeaApi = exponeaApi.get()
      application.downloader = downloader.get()
      application.userManager = userManager.get()
      application.messagingApi = messagingApi.get()
      application.userRepository = userRepository.get()
      application.sessionRepository = sessionRepository.get()
      application.firebaseCrashlytics = firebaseCrashlytics.get()
      application.backgroundDownloader = backgroundDownloader.get()
      application.httpClientCacheStorage = httpClientCacheStorage.get()
      application.appNotificationManager = appNotificationManager.get()
      application.appReviewUnderlyingData = appReviewUnderlyingData.get()
      application.deprecatedUserRepository = deprecatedUserRepository.get()
      application.audiobookDataMigrationManager = audiobookDataMigrationManager.get()
      application.audiobookPlayerAppEventExecutor = audiobookPlayerAppEventExecutor.get()
    }

    /**
     * Both receiver fields are assigned on every injection call. Nothing is cached on the receiver
     * between calls.
     */
    override fun injectTvChannelActionsReceiver(receiver: TvChannelActionsReceiver) {
      receiver.channelInfoStorage = channelInfoStorage.get()
      receiver.refreshDefaultChannelUseCase = refreshDefaultChannelUseCase.get()
    }

    override fun injectLocaleChangedBroadcastReceiver(receiver: LocaleChangedBroadcastReceiver) {
      receiver.localeRepository = localeRepository.get()
    }

    override fun getExponeaApi(): ExponeaApi {
      return this.exponeaApi.get()
    }

    override fun getUserManager(): UserManager {
      return this.userManager.get()
    }

    override fun getAudiobookPersistentDataBridgeRepository():
        AudiobookPersistentDataBridgeRepository {
      return this.audiobookPersistentDataBridgeRepository.get()
    }

    override fun getConnectivityRepository(): ConnectivityRepository {
      return this.connectivityRepository.get()
    }

    override fun getAudiobookTracksDownloadStatesObserver(): AudiobookTracksDownloadStatesObserver {
      return this.audiobookTracksDownloadStatesObserver.get()
    }

    /**
     * Guava's ImmutableSet.of() with no arguments is empty. Callers iterating this set see no
     * elements, and any attempt to add to it throws.
     */
    override fun getEmptyBooleanSet(): Set<Boolean> = ImmutableSet.of()

    /**
     * The media button receiver gets the player's data provider and storage repository by field
     * assignment.
     */
    override fun injectAudiobookPlayerMediaButtonReceiver(receiver:
        AudiobookPlayerMediaButtonReceiver) {
      receiver.dataProvider = audiobookPlayerDataProvider.get()
      receiver.storageRepository = audiobookPlayerStorageRepository.get()
    }

    override fun getBookRepository(): BookRepository {
      return this.bookRepository.get()
    }

    override fun getMagazineRepository(): MagazineRepository {
      return this.magazineRepository.get()
    }

    /**
     * The activity-retained builder also receives this component, so retained objects resolve the
     * same singletons.
     */
    override fun createActivityRetainedComponentBuilder(): ActivityRetainedComponentBuilder =
        ActivityRetainedCBuilder(singletonCImpl)

    // Magazine variant: uses the magazine file storages.
    fun createDeleteMagazineTextMediaItemUseCase(): DeleteTextMediaItemUseCaseImpl {
      // Uses magazineFileStorageRepository as main storage and sampleMagazineFileStorageRepository
      // as sample storage, in the same positional order as the book variant.
      val backgroundDownloader = backgroundDownloader.get()
      val persistentDataRepository = mediaItemPersistentDataRepository.get()
      val fileStorageRepository = magazineFileStorageRepository.get()
      val sampleFileStorageRepository = sampleMagazineFileStorageRepository.get()
      return DeleteTextMediaItemUseCaseImpl(backgroundDownloader, fileStorageRepository,
          sampleFileStorageRepository, persistentDataRepository)
    }

    /**
     * The remote data source is built per call with backgroundDownloaderHttpClient and the
     * downloader configuration, not with the general httpClient.
     */
    fun createDownloadItemUseCase(): DownloadItemUseCase {
      return DownloadItemUseCase(downloadStateMediator.get(), analyticsProvider.get(),
          downloaderFileStorageRepository.get(), dataStorageRepository.get(),
          connectivityRepository.get(), removeDownloadItemUseCase.get(),
          BackgroundDownloaderRemoteDataSourceImpl(backgroundDownloaderHttpClient.get(),
              backgroundDownloaderConfigurationProvider.get()))
    }

    fun createGetAllDownloadedAudiobookMediaItemsUseCase(): GetAllDownloadedAudiobookMediaItemsUseCaseImpl {
      // Downloaded audiobooks are derived from the full audiobook list use case. That inner use
      // case is rebuilt on every call and is not shared.
      return GetAllDownloadedAudiobookMediaItemsUseCaseImpl(GetAllAudiobookMediaItemsUseCaseImpl(
          audiobookDownloadDataRepository.get(), mediaItemPersistentDataRepository.get()))
    }

    // Magazine variant: uses the magazine file storage.
    fun createGetDownloadedMagazineMediaItemsUseCase(): GetDownloadedTextMediaItemsUseCaseImpl {
      val persistentDataRepository = mediaItemPersistentDataRepository.get()
      val fileStorageRepository = magazineFileStorageRepository.get()
      return GetDownloadedTextMediaItemsUseCaseImpl(fileStorageRepository, persistentDataRepository)
    }

    /**
     * Ties a provider to one SingletonCImpl and an integer id. Two SwitchingProviders of the same
     * T differ only in id.
     */
    class SwitchingProvider<T>(
      val singletonCImpl: SingletonCImpl,
      val id: Int,
    ) : Provider<T>
  }
}
