package cz.o2.domobilu.application

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.SharedPreferences
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.PowerManager
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.datastore.core.DataStore
import androidx.fragment.app.Fragment
import androidx.hilt.work.WorkerAssistedFactory
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.media3.cast.CastPlayer
import androidx.media3.cast.DefaultMediaItemConverter
import androidx.media3.cast.MediaItemConverter
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.util.BitmapLoader
import androidx.media3.database.DatabaseProvider
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.WritableDownloadIndex
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.session.CacheBitmapLoader
import androidx.media3.session.MediaLibraryService
import androidx.media3.session.SimpleBitmapLoader
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import com.gardenex.audiobooks.player.data.AudiobookDownloadControllerImpl
import com.gardenex.audiobooks.player.data.AudiobookPlayerControllerImpl
import com.gardenex.audiobooks.player.data.AudiobookPlayerMediaLibrarySessionCallback
import com.gardenex.audiobooks.player.data.AudiobookSamplePlayerControllerImpl
import com.gardenex.audiobooks.player.data.TrackPositionSerializer
import com.gardenex.audiobooks.player.data.browser.AudiobookPlayerMediaBrowserImpl
import com.gardenex.audiobooks.player.data.cache.AudiobookPlayerCacheKeyFactoryImpl
import com.gardenex.audiobooks.player.data.converter.AudiobookCastMediaItemConverterImpl
import com.gardenex.audiobooks.player.data.event.AudiobookPlayerContentIntentEventExecutorImpl
import com.gardenex.audiobooks.player.data.event.AudiobookPlayerEventsObserverImpl
import com.gardenex.audiobooks.player.data.event.AudiobookPlayerLastPlayedEventExecutorImpl
import com.gardenex.audiobooks.player.data.event.AudiobookPlayerTimerWaitForMediaEndEventExecutorImpl
import com.gardenex.audiobooks.player.data.event.cache.AudiobookPlayerPreCacheDisabledEventsExecutorImpl
import com.gardenex.audiobooks.player.data.event.cache.AudiobookPlayerPreCacheEventsExecutorImpl
import com.gardenex.audiobooks.player.data.listener.AudiobookPlayerMediaSessionServiceListener
import com.gardenex.audiobooks.player.data.manager.AudiobookDownloadManagerImpl
import com.gardenex.audiobooks.player.data.manager.AudiobookDownloadNotificationManagerImpl
import com.gardenex.audiobooks.player.data.manager.AudiobookDownloadServiceIntentManagerImpl
import com.gardenex.audiobooks.player.data.manager.AudiobookPlayerNotificationManagerImpl
import com.gardenex.audiobooks.player.data.player.AudiobookCompositePlayerImpl
import com.gardenex.audiobooks.player.data.provider.AudiobookPlayerMediaControllerProvider
import com.gardenex.audiobooks.player.data.provider.AudiobookSamplePlayerMediaControllerProvider
import com.gardenex.audiobooks.player.data.provider.CustomCommandsProviderImpl
import com.gardenex.audiobooks.player.data.provider.cast.AudiobookCastPlayerProviderImpl
import com.gardenex.audiobooks.player.data.receiver.AudiobookPlayerMediaButtonReceiver
import com.gardenex.audiobooks.player.data.repository.AudiobookDownloadDataRepositoryImpl
import com.gardenex.audiobooks.player.data.repository.AudiobookPlayerStorageRepositoryImpl
import com.gardenex.audiobooks.player.data.timer.AudiobookPlayerSleepTimerImpl
import com.gardenex.audiobooks.player.di.AudiobookCastPlayerSingletonModule_Companion_ProvideCastSenderContextProviderFactory
import com.gardenex.audiobooks.player.di.AudiobookCastPlayerSingletonModule_Companion_ProvideCastSenderManagerFactory
import com.gardenex.audiobooks.player.di.AudiobookDownloadSingletonModule_Companion_ProvideDownloadIndexFactory
import com.gardenex.audiobooks.player.di.AudiobookDownloadSingletonModule_Companion_ProvideMediaDownloadManagerFactory
import com.gardenex.audiobooks.player.di.AudiobookDownloadSingletonModule_Companion_ProvidePermanentCacheDatabaseProviderFactory
import com.gardenex.audiobooks.player.di.AudiobookDownloadSingletonModule_Companion_ProvidePermanentCacheFactory
import com.gardenex.audiobooks.player.di.AudiobookDownloadSingletonModule_Companion_ProvideResolvingHttpDataSourceFactoryFactory
import com.gardenex.audiobooks.player.di.AudiobookPlayerSingletonModule_Companion_ProvideAudiobookPlayerSharedPreferencesFactory
import com.gardenex.audiobooks.player.domain.AudiobookDownloadController
import com.gardenex.audiobooks.player.domain.AudiobookPlayerController
import com.gardenex.audiobooks.player.domain.AudiobookSamplePlayerController
import com.gardenex.audiobooks.player.domain.browser.AudiobookPlayerMediaBrowser
import com.gardenex.audiobooks.player.domain.cache.AudiobookPlayerCacheKeyFactory
import com.gardenex.audiobooks.player.domain.event.AudiobookPlayerContentIntentEventExecutor
import com.gardenex.audiobooks.player.domain.event.AudiobookPlayerEventsObserver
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
import com.gardenex.audiobooks.player.migration.data.AudiobookDataMigrationExecutorImpl
import com.gardenex.audiobooks.player.migration.domain.AudiobookDataMigrationExecutor
import com.gardenex.audiobooks.player.service.AudiobookDownloadService
import com.gardenex.audiobooks.player.service.AudiobookPlayerMediaLibraryService
import com.gardenex.downloader2.BackgroundDownloaderModule_Companion_ProvideDataStorageRepositoryFactory
import com.gardenex.downloader2.BackgroundDownloaderModule_Companion_ProvideDownloaderDatabaseFactory
import com.gardenex.downloader2.BackgroundDownloaderModule_Companion_ProvideWorkManagerFactory
import com.gardenex.downloader2.data.BackgroundDownloaderImpl
import com.gardenex.downloader2.data.manager.BackgroundDownloaderNotificationManagerImpl
import com.gardenex.downloader2.data.mediator.CancelGroupItemMediatorImpl
import com.gardenex.downloader2.data.mediator.DownloadStateMediatorImpl
import com.gardenex.downloader2.data.registry.DownloaderDatabase
import com.gardenex.downloader2.data.remote.BackgroundDownloaderRemoteDataSourceImpl
import com.gardenex.downloader2.data.repository.FileStorageRepositoryImpl
import com.gardenex.downloader2.data.repository.WorkManagerRepositoryImpl
import com.gardenex.downloader2.data.worker.DownloadGroupCoroutineWorker_AssistedFactory
import com.gardenex.downloader2.data.worker.DownloadItemCoroutineWorker_AssistedFactory
import com.gardenex.downloader2.domain.BackgroundDownloader
import com.gardenex.downloader2.domain.manager.BackgroundDownloaderNotificationManager
import com.gardenex.downloader2.domain.mediator.CancelGroupItemMediator
import com.gardenex.downloader2.domain.mediator.DownloadStateMediator
import com.gardenex.downloader2.domain.provider.BackgroundDownloaderConfigurationProvider
import com.gardenex.downloader2.domain.repository.DataStorageRepository
import com.gardenex.downloader2.domain.repository.WorkManagerRepository
import com.gardenex.downloader2.domain.usecase.AddDownloadItemUseCase
import com.gardenex.downloader2.domain.usecase.DownloadItemUseCase
import com.gardenex.downloader2.domain.usecase.RemoveDownloadItemUseCase
import com.gardenex.downloader2.domain.usecase.StopDownloadGroupUseCase
import com.gardenex.downloader2.domain.usecase.StopDownloadItemUseCase
import com.gardenex.kit.common.data.AppLifecycleObserverImpl
import com.gardenex.kit.common.data.DownloaderImpl
import com.gardenex.kit.common.data.foreign.ForeignModeRepositoryImpl
import com.gardenex.kit.common.data.locale.receiver.LocaleChangedBroadcastReceiver
import com.gardenex.kit.common.data.locale.receiver.LocaleRepositoryImpl
import com.gardenex.kit.common.data.model.SystemBatteryRestrictions
import com.gardenex.kit.common.data.network.storage.HttpClientCacheStorageImpl
import com.gardenex.kit.common.data.repository.connectivity.ConnectivityRepositoryImpl
import com.gardenex.kit.common.di.KitCommonSingletonModule_Companion_ProvideActivityManagerFactory
import com.gardenex.kit.common.di.KitCommonSingletonModule_Companion_ProvideApplicationSharedPreferencesFactory
import com.gardenex.kit.common.di.KitCommonSingletonModule_Companion_ProvideAudioManagerFactory
import com.gardenex.kit.common.di.KitCommonSingletonModule_Companion_ProvideAuthorizedHttpCacheClientFactory
import com.gardenex.kit.common.di.KitCommonSingletonModule_Companion_ProvideAuthorizedHttpClientFactory
import com.gardenex.kit.common.di.KitCommonSingletonModule_Companion_ProvideConnectivityManagerFactory
import com.gardenex.kit.common.di.KitCommonSingletonModule_Companion_ProvideDeviceFactory
import com.gardenex.kit.common.di.KitCommonSingletonModule_Companion_ProvideNotificationManagerCompatFactory
import com.gardenex.kit.common.di.KitCommonSingletonModule_Companion_ProvideNotificationManagerFactory
import com.gardenex.kit.common.di.KitCommonSingletonModule_Companion_ProvidePowerManagerFactory
import com.gardenex.kit.common.di.KitCommonSingletonModule_Companion_ProvideUnauthorizedHttpClientFactory
import com.gardenex.kit.common.di.KitCommonSingletonModule_Companion_ProvideWifiManagerFactory
import com.gardenex.kit.common.domain.AppLifecycleObserver
import com.gardenex.kit.common.domain.Downloader
import com.gardenex.kit.common.domain.foreign.ForeignModeRepository
import com.gardenex.kit.common.domain.foreign.UserServerCountryProvider
import com.gardenex.kit.common.domain.locale.LocaleRepository
import com.gardenex.kit.common.domain.network.HttpClientCacheStorage
import com.gardenex.kit.common.domain.network.HttpClientDataProvider
import com.gardenex.kit.common.domain.provider.AnalyticsProvider
import com.gardenex.kit.common.domain.repository.connectivity.ConnectivityRepository
import com.gardenex.kit.common.extension.createLaunchPendingIntent
import com.gardenex.kit.common.model.Device
import com.gardenex.kit.common.presentation.provider.BrandingProvider
import com.gardenex.kit.common.presentation.toast.ToastPresenter
import com.gardenex.kit.media.data.audiobook.local.AudiobookPlayerMediaKitLocalDataSourceImpl
import com.gardenex.kit.media.data.audiobook.provider.AudiobookPlayerDataProviderImpl
import com.gardenex.kit.media.data.audiobook.repository.AudiobookPlayerMediaKitRepositoryImpl
import com.gardenex.kit.media.data.audiobook.usecase.AudiobookMediaItemDownloadStateFlowUseCaseImpl
import com.gardenex.kit.media.data.audiobook.usecase.AudiobookMediaItemDownloadStatesFlowUseCaseImpl
import com.gardenex.kit.media.data.audiobook.usecase.CancelDownloadAudiobookMediaItemUseCaseImpl
import com.gardenex.kit.media.data.audiobook.usecase.CancelDownloadAudiobookTrackMediaItemUseCaseImpl
import com.gardenex.kit.media.data.audiobook.usecase.DeleteAudiobookMediaItemUseCaseImpl
import com.gardenex.kit.media.data.audiobook.usecase.DeleteAudiobookTrackMediaItemUseCaseImpl
import com.gardenex.kit.media.data.audiobook.usecase.GetAllAudiobookMediaItemsUseCaseImpl
import com.gardenex.kit.media.data.audiobook.usecase.GetAllDownloadedAudiobookMediaItemsUseCaseImpl
import com.gardenex.kit.media.data.audiobook.usecase.GetAudiobookMediaItemUseCaseImpl
import com.gardenex.kit.media.data.audiobook.usecase.GetAudiobookTrackMediaItemDownloadStateUseCaseImpl
import com.gardenex.kit.media.data.audiobook.usecase.GetLastPlayedPositionUseCaseImpl
import com.gardenex.kit.media.data.audiobook.usecase.IsAnyAudiobookTrackMediaItemDownloadedUseCaseImpl
import com.gardenex.kit.media.data.audiobook.usecase.PlayAudiobookMediaItemUseCaseImpl
import com.gardenex.kit.media.data.audiobook.usecase.PrepareAudiobookMediaItemUseCaseImpl
import com.gardenex.kit.media.data.audiobook.usecase.SetLastPlayedPositionUseCaseImpl
import com.gardenex.kit.media.data.audiobook.usecase.StartDownloadAudiobookMediaItemUseCaseImpl
import com.gardenex.kit.media.data.audiobook.usecase.StartDownloadAudiobookTrackMediaItemUseCaseImpl
import com.gardenex.kit.media.data.book.usecase.BookMediaItemDownloadStateFlowUseCaseImpl
import com.gardenex.kit.media.data.book.usecase.StartDownloadBookMediaItemUseCaseImpl
import com.gardenex.kit.media.data.magazine.usecase.DeleteMagazineMediaItemWithAttachmentsUseCaseImpl
import com.gardenex.kit.media.data.magazine.usecase.IsAnyMagazineMediaItemAttachmentDownloadedUseCaseImpl
import com.gardenex.kit.media.data.magazine.usecase.MagazineMediaItemDownloadStateFlowUseCaseImpl
import com.gardenex.kit.media.data.shared.database.dao.CacheItemDao
import com.gardenex.kit.media.data.shared.local.MediaItemCacheLocalDataSourceImpl
import com.gardenex.kit.media.data.shared.provider.DefaultMediaItemFullFileUrlProviderImpl
import com.gardenex.kit.media.data.shared.provider.DefaultMediaItemSampleFileUrlProviderImpl
import com.gardenex.kit.media.data.shared.repository.MediaItemPersistentDataRepositoryImpl
import com.gardenex.kit.media.data.shared.usecase.DeleteTextMediaItemUseCaseImpl
import com.gardenex.kit.media.data.shared.usecase.GetDownloadedTextMediaItemsUseCaseImpl
import com.gardenex.kit.media.data.shared.usecase.GetTextMediaItemUseCaseImpl
import com.gardenex.kit.media.data.shared.usecase.MediaItemDataUpdateEventUseCaseImpl
import com.gardenex.kit.media.data.shared.usecase.ObserveBackgroundDownloaderItemsUseCaseImpl
import com.gardenex.kit.media.data.shared.usecase.StartMediaItemBackgroundDownloadUseCaseImpl
import com.gardenex.kit.media.data.shared.usecase.StoreMediaItemUseCaseImpl
import com.gardenex.kit.media.data.shared.usecase.StoreMediaItemsUseCaseImpl
import com.gardenex.kit.media.di.BookModule_Companion_ProvideGetBookUseCaseFactory
import com.gardenex.kit.media.di.BookModule_Companion_ProvideIsBookDownloadedUseCaseFactory
import com.gardenex.kit.media.di.BookModule_Companion_ProvideIsSampleBookDownloadedUseCaseFactory
import com.gardenex.kit.media.di.BookModule_Companion_ProvideStartDownloadSampleBookUseCaseFactory
import com.gardenex.kit.media.di.MagazineModule_Companion_ProvideGetMagazineUseCaseFactory
import com.gardenex.kit.media.di.MagazineModule_Companion_ProvideIsMagazineDownloadedUseCaseFactory
import com.gardenex.kit.media.di.MagazineModule_Companion_ProvideIsSampleMagazineDownloadedUseCaseFactory
import com.gardenex.kit.media.di.MagazineModule_Companion_ProvideStartDownloadMagazineUseCaseFactory
import com.gardenex.kit.media.di.MagazineModule_Companion_ProvideStartDownloadSampleMagazineUseCaseFactory
import com.gardenex.kit.media.di.SharedModule_Companion_ProvideCacheDatabaseItemDaoFactory
import com.gardenex.kit.media.di.SharedModule_Companion_ProvideGsonFactory
import com.gardenex.kit.media.domain.audiobook.local.AudiobookPlayerMediaKitLocalDataSource
import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem
import com.gardenex.kit.media.domain.audiobook.observer.AudiobookTracksDownloadStatesObserver
import com.gardenex.kit.media.domain.audiobook.provider.AudiobookMediaItemDataProvider
import com.gardenex.kit.media.domain.audiobook.provider.AudiobookMediaItemIdProvider
import com.gardenex.kit.media.domain.audiobook.provider.AudiobookRemotePositionQuestionProvider
import com.gardenex.kit.media.domain.audiobook.repository.AudiobookPlayerMediaKitRepository
import com.gardenex.kit.media.domain.audiobook.usecase.AudiobookMediaItemDownloadStatesFlowUseCase
import com.gardenex.kit.media.domain.book.model.BookMediaItem
import com.gardenex.kit.media.domain.book.usecase.BookMediaItemDownloadStateFlowUseCase
import com.gardenex.kit.media.domain.magazine.model.MagazineDataMediaItem
import com.gardenex.kit.media.domain.magazine.usecase.IsMagazineMediaItemDownloadedUseCase
import com.gardenex.kit.media.domain.magazine.usecase.MagazineMediaItemDownloadStateFlowUseCase
import com.gardenex.kit.media.domain.magazine.usecase.StartDownloadMagazineMediaItemUseCase
import com.gardenex.kit.media.domain.shared.MediaItemSerializer
import com.gardenex.kit.media.domain.shared.local.MediaItemCacheLocalDataSource
import com.gardenex.kit.media.domain.shared.model.AppReviewUnderlyingData
import com.gardenex.kit.media.domain.shared.repository.FileStorageRepository
import com.gardenex.kit.media.domain.shared.repository.MediaItemPersistentDataRepository
import com.gardenex.kit.media.domain.shared.usecase.IsTextMediaItemDownloadedUseCase
import com.gardenex.kit.media.domain.shared.usecase.MediaItemDataUpdateEventUseCase
import com.gardenex.kit.media.domain.shared.usecase.ObserveBackgroundDownloaderItemsUseCase
import com.gardenex.kit.media.domain.shared.usecase.StoreMediaItemUseCase
import com.gardenex.kit.media.domain.shared.usecase.StoreMediaItemsUseCase
import com.gardenex.kit.media.presentation.audiobook.fragment.player.collapsed.AudiobookCollapsedPlayerFragment
import com.gardenex.kit.media.presentation.audiobook.viewmodel.player.AudiobookCollapsedPlayerScreenViewModel
import com.gardenex.kit.media.presentation.audiobook.viewmodel.track.AudiobookTrackListScreenViewModel
import com.gardenex.tts.data.controller.BookTextToSpeechControllerImpl
import com.gardenex.tts.data.manager.BooksReaderUtteranceManagerImpl
import com.gardenex.tts.data.manager.TextToSpeechManagerImpl
import com.gardenex.tts.data.manager.audiofocus.AudioFocusManagerImpl
import com.gardenex.tts.data.manager.factory.TextToSpeechFactoryImpl
import com.gardenex.tts.data.manager.notification.TextToSpeechNotificationManagerImpl
import com.gardenex.tts.data.mediator.BookTextToSpeechMediatorImpl
import com.gardenex.tts.data.player.BookTextToSpeechPlayerImpl
import com.gardenex.tts.data.player.BookTextToSpeechSamplePlayerImpl
import com.gardenex.tts.data.repository.TextToSpeechRepositoryImpl
import com.gardenex.tts.data.source.local.preferences.TextToSpeechPreferences
import com.gardenex.tts.data.usecase.StopBookTextToSpeechIfActiveUseCaseImpl
import com.gardenex.tts.di.TextToSpeechPlayerSingletonModule_Companion_ProvideTextToSpeechPreferencesFactory
import com.gardenex.tts.domain.manager.BooksReaderUtteranceManager
import com.gardenex.tts.domain.manager.TextToSpeechManager
import com.gardenex.tts.domain.manager.audiofocus.AudioFocusManager
import com.gardenex.tts.domain.manager.factory.TextToSpeechFactory
import com.gardenex.tts.domain.manager.notification.TextToSpeechNotificationManager
import com.gardenex.tts.domain.mediator.BookTextToSpeechMediator
import com.gardenex.tts.domain.player.BookTextToSpeechPlayer
import com.gardenex.tts.domain.repository.TextToSpeechRepository
import com.gardenex.tts.service.TextToSpeechBookPlayerService
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.common.collect.ImmutableMap
import com.google.common.collect.ImmutableSet
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.zenvovel.android.fbreader.BooksReaderActivity
import com.zenvovel.android.fbreader.preferences.TextToSpeechSettingsDialogFragment
import cz.o2.active.activities.BasementActivity_MembersInjector
import cz.o2.active.activities.DeepLinkActivity
import cz.o2.active.activities.DeepLinkActivity_MembersInjector
import cz.o2.active.activities.DeprecatedWebViewActivity
import cz.o2.active.activities.listing.AudiobookCollectionActivity
import cz.o2.active.activities.listing.AudiobookCollectionActivity_MembersInjector
import cz.o2.active.activities.listing.AudiobookSectionActivity
import cz.o2.active.activities.listing.AudiobookSectionActivity_MembersInjector
import cz.o2.active.activities.listing.BookCollectionActivity
import cz.o2.active.activities.listing.BookCollectionActivity_MembersInjector
import cz.o2.active.activities.listing.BookSectionActivity
import cz.o2.active.activities.listing.BookSectionActivity_MembersInjector
import cz.o2.active.activities.listing.MagazineCollectionActivity
import cz.o2.active.activities.listing.MagazineCollectionActivity_MembersInjector
import cz.o2.active.activities.listing.MagazineSectionActivity
import cz.o2.active.activities.listing.MagazineSectionActivity_MembersInjector
import cz.o2.active.activities.listing.RbtCollectionActivity
import cz.o2.active.activities.listing.RbtCollectionActivity_MembersInjector
import cz.o2.active.activities.listing.RbtSectionActivity
import cz.o2.active.activities.listing.RbtSectionActivity_MembersInjector
import cz.o2.active.api.AdobeApi
import cz.o2.active.api.ExponeaApi
import cz.o2.active.application.UserManager
import cz.o2.active.clean.audiobook.AudiobookModule_Companion_ProvideAudiobookDetailViewModelFactory
import cz.o2.active.clean.audiobook.AudiobookModule_Companion_ProvideAudiobookPlayerViewModelFactory
import cz.o2.active.clean.audiobook.AudiobookModule_Companion_ProvideAudiobookRemotePositionQuestionProviderFactory
import cz.o2.active.clean.audiobook.AudiobookModule_Companion_ProvideAudiobooksApiFactory
import cz.o2.active.clean.audiobook.AudiobookModule_Companion_ProvideAudiobooksPermanentCacheDirFactory
import cz.o2.active.clean.audiobook.data.AudiobookPersistentDataBridgeRepositoryImpl
import cz.o2.active.clean.audiobook.data.AudiobookPlayerAppEventExecutorImpl
import cz.o2.active.clean.audiobook.data.AudiobookPlayerConfigurationProviderImpl
import cz.o2.active.clean.audiobook.data.AudiobookRepositoryImpl
import cz.o2.active.clean.audiobook.data.DefaultListenPlayerLiveSessionProviderImpl
import cz.o2.active.clean.audiobook.data.provider.AppRemotePositionQuestionProviderImpl
import cz.o2.active.clean.audiobook.data.provider.AudiobookMediaItemDataProviderImpl
import cz.o2.active.clean.audiobook.data.provider.AudiobookMediaItemIdProviderImpl
import cz.o2.active.clean.audiobook.data.serializer.AudiobookMediaItemSerializerImpl
import cz.o2.active.clean.audiobook.domain.AudiobookPersistentDataBridgeRepository
import cz.o2.active.clean.audiobook.domain.AudiobookPlayerAppEventExecutor
import cz.o2.active.clean.audiobook.domain.AudiobookRepository
import cz.o2.active.clean.audiobook.domain.provider.AppRemotePositionQuestionProvider
import cz.o2.active.clean.audiobook.domain.provider.ListenPlayerLiveSessionProvider
import cz.o2.active.clean.audiobook.domain.usecase.IsPlayingAudiobookIdUseCase
import cz.o2.active.clean.audiobook.domain.usecase.StartDownloadAudiobookUseCase
import cz.o2.active.clean.audiobook.presentation.AudiobookDetailViewModel
import cz.o2.active.clean.audiobook.presentation.detail.AudiobookDetailContainerFragment
import cz.o2.active.clean.audiobook.presentation.detail.info.AudiobookDetailInfoFragment
import cz.o2.active.clean.audiobook.presentation.fragment.player.AudiobookPlayerFragment
import cz.o2.active.clean.audiobook.presentation.viewmodel.player.AudiobookPlayerContainerFragmentViewModel
import cz.o2.active.clean.audiobook.presentation.viewmodel.player.AudiobookPlayerScreenViewModel
import cz.o2.active.clean.audiobook.presentation.viewmodel.player.AudiobookPlayerViewModel
import cz.o2.active.clean.data.manager.AppNotificationManagerImpl
import cz.o2.active.clean.data.network.ApiClient
import cz.o2.active.clean.data.provider.AnalyticsProviderImpl
import cz.o2.active.clean.data.provider.BackgroundDownloaderConfigurationProviderImpl
import cz.o2.active.clean.data.provider.HttpClientDataProviderImpl
import cz.o2.active.clean.data.repository.favorites.FavoritesRepositoryImpl
import cz.o2.active.clean.data.repository.favorites.MyFavoritesRepositoryImpl
import cz.o2.active.clean.data.repository.help.HelpRepositoryImpl
import cz.o2.active.clean.data.repository.item.books.BooksRepositoryImpl
import cz.o2.active.clean.data.repository.library.LibraryRepositoryImpl
import cz.o2.active.clean.data.repository.library.batch.BatchHideRevealRepositoryImpl
import cz.o2.active.clean.data.repository.library.batch.usecase.UpdateDownloadedMediaItemsUseCase
import cz.o2.active.clean.data.repository.library.my.MyHiddenLibraryRepositoryImpl
import cz.o2.active.clean.data.repository.library.my.MyHiddenSubLibraryRepositoryImpl
import cz.o2.active.clean.data.repository.library.my.MyLibraryRepositoryImpl
import cz.o2.active.clean.data.repository.library.my.MySubLibraryRepositoryImpl
import cz.o2.active.clean.data.repository.library.usecase.LoadHiddenLibraryItemsUseCase
import cz.o2.active.clean.data.repository.library.usecase.LoadHiddenSubLibraryItemsUseCase
import cz.o2.active.clean.data.repository.library.usecase.LoadLibraryItemsUseCase
import cz.o2.active.clean.data.repository.library.usecase.LoadSubLibraryItemsUseCase
import cz.o2.active.clean.data.repository.medialist.usecase.GetMediaListSubtitleUseCase
import cz.o2.active.clean.data.repository.review.InAppReviewRepositoryImpl
import cz.o2.active.clean.data.repository.user.UserRemoteRepositoryImpl
import cz.o2.active.clean.data.repository.user.UserRepositoryImpl
import cz.o2.active.clean.data.session.SessionRepositoryImpl
import cz.o2.active.clean.data.source.local.preferences.library.LibraryPreferences
import cz.o2.active.clean.data.source.local.preferences.user.UserPreferences
import cz.o2.active.clean.data.source.remote.books.BooksRemoteDataSourceImpl
import cz.o2.active.clean.data.source.remote.help.HelpRemoteDataSourceImpl
import cz.o2.active.clean.data.source.remote.items.favorites.FavoritesRemoteDataSourceImpl
import cz.o2.active.clean.data.source.remote.items.library.LibraryRemoteDataSourceImpl
import cz.o2.active.clean.data.source.remote.user.UserRemoteDataSourceImpl
import cz.o2.active.clean.di.SingletonModule_Companion_ProvideFavoritesSharedPreferencesFactory
import cz.o2.active.clean.di.SingletonModule_Companion_ProvideLibraryDataStorePreferencesFactory
import cz.o2.active.clean.di.SingletonModule_Companion_ProvideUserDataStorePreferencesFactory
import cz.o2.active.clean.di.SingletonModule
import cz.o2.active.clean.di.SingletonModule_Companion_ProvideUserOrdersPagingSourceFactory
import cz.o2.active.clean.domain.manager.AppNotificationManager
import cz.o2.active.clean.domain.repository.favorites.FavoritesRepository
import cz.o2.active.clean.domain.repository.favorites.MyFavoritesRepository
import cz.o2.active.clean.domain.repository.help.HelpRepository
import cz.o2.active.clean.domain.repository.item.books.BooksRepository
import cz.o2.active.clean.domain.repository.library.LibraryRepository
import cz.o2.active.clean.domain.repository.library.batch.BatchHideRevealRepository
import cz.o2.active.clean.domain.repository.library.my.MyHiddenLibraryRepository
import cz.o2.active.clean.domain.repository.library.my.MyHiddenSubLibraryRepository
import cz.o2.active.clean.domain.repository.library.my.MyLibraryRepository
import cz.o2.active.clean.domain.repository.library.my.MySubLibraryRepository
import cz.o2.active.clean.domain.repository.review.InAppReviewRepository
import cz.o2.active.clean.domain.repository.user.UserRemoteRepository
import cz.o2.active.clean.domain.repository.user.UserRepository
import cz.o2.active.clean.domain.session.SessionRepository
import cz.o2.active.clean.domain.usecase.action.BuyAsGiftActionTrackingUseCase
import cz.o2.active.clean.domain.usecase.action.GetPurchaseOptionActionUseCase
import cz.o2.active.clean.domain.usecase.action.MediaListScreenViewEventTrackingUseCase
import cz.o2.active.clean.domain.usecase.action.PurchaseActionTrackingUseCase
import cz.o2.active.clean.domain.usecase.action.RecommendToFriendActionUseCase
import cz.o2.active.clean.domain.usecase.action.SendToBookReaderActionUseCase
import cz.o2.active.clean.domain.usecase.action.favorites.AddToFavoritesActionUseCase
import cz.o2.active.clean.domain.usecase.action.favorites.PurchaseStateChangedUseCase
import cz.o2.active.clean.domain.usecase.action.favorites.RemoveFromFavoritesActionUseCase
import cz.o2.active.clean.domain.usecase.action.hidden.HideRevealLibraryModelsActionUseCase
import cz.o2.active.clean.domain.usecase.common.GetLastMobileNumberUseCase
import cz.o2.active.clean.domain.usecase.item.FullItemStateFlowUseCase
import cz.o2.active.clean.domain.usecase.item.LoadFullItemUseCase
import cz.o2.active.clean.ebook.BookModule
import cz.o2.active.clean.ebook.data.BookRepositoryImpl
import cz.o2.active.clean.ebook.data.serializer.BookMediaItemSerializerImpl
import cz.o2.active.clean.ebook.domain.repository.BookRepository
import cz.o2.active.clean.ebook.domain.usecase.DeleteBookUseCase
import cz.o2.active.clean.ebook.domain.usecase.GetOpenBookDataUseCase
import cz.o2.active.clean.ebook.domain.usecase.OpenBookUseCase
import cz.o2.active.clean.ebook.presentation.BookDetailFragment
import cz.o2.active.clean.magazine.MagazineModule_Companion_ProvideMagazineFileStorageRepositoryFactory
import cz.o2.active.clean.magazine.MagazineModule_Companion_ProvideMagazinesApiFactory
import cz.o2.active.clean.magazine.MagazineModule_Companion_ProvideSampleMagazineFileStorageRepositoryFactory
import cz.o2.active.clean.magazine.data.MagazineRepositoryImpl
import cz.o2.active.clean.magazine.data.serializer.MagazineDataMediaItemSerializerImpl
import cz.o2.active.clean.magazine.domain.repository.MagazineRepository
import cz.o2.active.clean.magazine.domain.usecase.GetMagazineDataUseCase
import cz.o2.active.clean.magazine.domain.usecase.GetOpenMagazineDataUseCase
import cz.o2.active.clean.magazine.domain.usecase.OpenMagazineUseCase
import cz.o2.active.clean.magazine.domain.usecase.StoreMagazineInfoUseCase
import cz.o2.active.clean.magazine.presentation.MagazineAttachmentFragment
import cz.o2.active.clean.magazine.presentation.MagazineDetailFragment
import cz.o2.active.clean.magazine.presentation.MutationsDialogFragment
import cz.o2.active.clean.migration.MigrationsModule_Companion_ProvideOldAudiobookFileStorageRepositoryFactory
import cz.o2.active.clean.migration.`MigrationsModule_Companion_ProvideAudiobookPlayerSharedPreferences$app_releaseFactory`
import cz.o2.active.clean.migration.data.manager.AudiobookDataMigrationManagerImpl
import cz.o2.active.clean.migration.domain.manager.AudiobookDataMigrationManager
import cz.o2.active.clean.migration.service.AudiobookDataMigrationService
import cz.o2.active.clean.presentation.about.AboutActivity
import cz.o2.active.clean.presentation.about.viewmodel.screen.AboutScreenViewModel
import cz.o2.active.clean.presentation.account.orders.MyOrdersActivity
import cz.o2.active.clean.presentation.account.orders.usecase.GetProductItemDetailIntentUseCase
import cz.o2.active.clean.presentation.account.orders.viewmodel.screen.MyOrdersScreenViewModel
import cz.o2.active.clean.presentation.account.payment.PaymentMethodActivity
import cz.o2.active.clean.presentation.account.payment.viewmodel.screen.PaymentMethodScreenViewModel
import cz.o2.active.clean.presentation.account.reader.BookReaderTypeActivity
import cz.o2.active.clean.presentation.account.reader.viewmodel.screen.BookReaderTypeScreenViewModel
import cz.o2.active.clean.presentation.favorites.MyFavoritesActivity
import cz.o2.active.clean.presentation.favorites.viewmodel.activity.MyFavoritesActivityViewModel
import cz.o2.active.clean.presentation.favorites.viewmodel.screen.MyFavoritesScreenViewModel
import cz.o2.active.clean.presentation.feedback.FeedbackActivity
import cz.o2.active.clean.presentation.feedback.viewmodel.screen.FeedbackScreenViewModel
import cz.o2.active.clean.presentation.help.HelpActivity
import cz.o2.active.clean.presentation.help.usecase.GetFeedbackActivityIntentUseCase
import cz.o2.active.clean.presentation.help.usecase.GetHelpActivityIntentUseCase
import cz.o2.active.clean.presentation.help.viewmodel.screen.HelpScreenViewModel
import cz.o2.active.clean.presentation.library.MyHiddenLibraryActivity
import cz.o2.active.clean.presentation.library.MyHiddenSubLibraryActivity
import cz.o2.active.clean.presentation.library.MyLibraryActivity
import cz.o2.active.clean.presentation.library.MySubLibraryActivity
import cz.o2.active.clean.presentation.library.usecase.GetMyHiddenSubLibraryIntentUseCase
import cz.o2.active.clean.presentation.library.usecase.GetMyLibraryNoItemsFoundErrorTextUseCase
import cz.o2.active.clean.presentation.library.usecase.GetMySubLibraryIntentUseCase
import cz.o2.active.clean.presentation.library.viewmodel.activity.MyHiddenLibraryActivityViewModel
import cz.o2.active.clean.presentation.library.viewmodel.activity.MyHiddenSubLibraryActivityViewModel
import cz.o2.active.clean.presentation.library.viewmodel.activity.MyLibraryActivityViewModel
import cz.o2.active.clean.presentation.library.viewmodel.activity.MySubLibraryActivityViewModel
import cz.o2.active.clean.presentation.library.viewmodel.screen.MyHiddenLibraryScreenViewModel
import cz.o2.active.clean.presentation.library.viewmodel.screen.MyHiddenSubLibraryScreenViewModel
import cz.o2.active.clean.presentation.library.viewmodel.screen.MyLibraryScreenViewModel
import cz.o2.active.clean.presentation.library.viewmodel.screen.MySubLibraryScreenViewModel
import cz.o2.active.clean.presentation.medialist.fragment.MediaItemContextualBottomSheetFragment
import cz.o2.active.clean.presentation.medialist.usecase.GetBuyItemTextUseCase
import cz.o2.active.clean.presentation.medialist.usecase.GetItemDetailIntentUseCase
import cz.o2.active.clean.presentation.medialist.usecase.GetMediaItemDetailIntentUseCase
import cz.o2.active.clean.presentation.medialist.usecase.StoreMediaItemToMemoryCacheUseCase
import cz.o2.active.clean.presentation.medialist.viewmodel.screen.MediaItemContextualBottomSheetScreenViewModel
import cz.o2.active.clean.presentation.web.WebViewActivity
import cz.o2.active.clean.presentation.web.viewmodel.activity.WebViewActivityViewModel
import cz.o2.active.clean.presentation.web.viewmodel.screen.WebViewScreenViewModel
import cz.o2.active.clean.review.ReviewModule_Companion_ProvideAppReviewUnderlyingDataFactory
import cz.o2.active.clean.review.ReviewModule_Companion_ProvideAudiobookUsageTimeMeterFactory
import cz.o2.active.clean.review.ReviewModule_Companion_ProvideBookUsageTimeMeterFactory
import cz.o2.active.clean.review.ReviewModule_Companion_ProvideDeprecatedReviewRepositoryFactory
import cz.o2.active.clean.review.ReviewModule_Companion_ProvideMagazineUsageTimeMeterFactory
import cz.o2.active.clean.review.ReviewModule_Companion_ProvideReviewSharedPreferencesFactory
import cz.o2.active.clean.review.ReviewModule_Companion_ProvideSendToReaderActionCounterFactory
import cz.o2.active.clean.review.ReviewModule_Companion_ProvideUserReadingListenerFactory
import cz.o2.active.clean.review.data.ReviewWebApiImpl
import cz.o2.active.clean.review.domain.DeprecatedReviewRepository
import cz.o2.active.clean.review.domain.ReviewWebApi
import cz.o2.active.clean.review.domain.SendToReaderActionCounter
import cz.o2.active.clean.review.domain.UsageTimeMeter
import cz.o2.active.clean.shared.data.sync.SyncReadingListener
import cz.o2.active.clean.sync.SyncModule_Companion_ProvideRemotePositionsDaoFactory
import cz.o2.active.clean.sync.SyncModule_Companion_ProvideRemotePositionsDatabaseFactory
import cz.o2.active.clean.sync.SyncModule_Companion_ProvideSyncReadingListenerFactory
import cz.o2.active.clean.sync.data.RemotePositionsDao
import cz.o2.active.clean.sync.data.RemotePositionsDatabase
import cz.o2.active.clean.sync.data.RemotePositionsStorageImpl
import cz.o2.active.clean.sync.data.SyncMetadataStorageImpl
import cz.o2.active.clean.sync.domain.RemotePositionsStorage
import cz.o2.active.clean.sync.domain.SyncMetadataStorage
import cz.o2.active.clean.tv.TvModule_Companion_ProvideAfterPurchaseHelperFactory
import cz.o2.active.clean.tv.TvModule_Companion_ProvideRefreshDefaultChannelUseCaseFactory
import cz.o2.active.clean.tv.TvModule_Companion_ProvideTvRecommendedApiFactory
import cz.o2.active.clean.tv.data.ChannelInfoStorageImpl
import cz.o2.active.clean.tv.data.NetworkDataSourceImpl
import cz.o2.active.clean.tv.data.TvChannelActionsReceiver
import cz.o2.active.clean.tv.data.TvChannelManagerImpl
import cz.o2.active.clean.tv.domain.ChannelInfoStorage
import cz.o2.active.clean.tv.domain.NetworkDataSource
import cz.o2.active.clean.tv.domain.RefreshDefaultChannelUseCase
import cz.o2.active.clean.tv.domain.helper.AfterPurchaseHelper
import cz.o2.active.clean.tv.domain.manager.TvChannelManager
import cz.o2.active.clean.tv.domain.usecase.AfterPurchaseUseCase
import cz.o2.active.clean.tv.presentation.TvIntroActivity
import cz.o2.active.clean.tv.presentation.audiobookdetail.TvAudiobookDetailInfoFragment
import cz.o2.active.clean.tv.presentation.audiobookdetail.TvAudiobookDetailInfoFragmentViewModel
import cz.o2.active.clean.tv.presentation.audiobookdetail.TvAudiobookPurchaseFragment
import cz.o2.active.clean.tv.presentation.grid.TvAudiobookGridFragmentViewModel
import cz.o2.active.clean.tv.presentation.grid.TvAudiobookGridLibraryFragment
import cz.o2.active.clean.tv.presentation.home.TvHomeActivity
import cz.o2.active.clean.tv.presentation.home.TvHomepageViewModel
import cz.o2.active.clean.tv.presentation.myaccount.TvMyAccountFragment
import cz.o2.active.clean.tv.presentation.player.TvAudiobookPlayerActivity
import cz.o2.active.clean.tv.presentation.recommended.TvRecommendedFragmentViewModel
import cz.o2.active.clean.tv.presentation.sample.TvAudiobookSampleFragment
import cz.o2.active.clean.tv.presentation.sample.TvAudiobookSampleFragmentViewModel
import cz.o2.active.clean.tv.presentation.sleeptimer.AudiobookTvSleepTimerFragment
import cz.o2.active.clean.tv.presentation.speed.PlaybackSpeedTvFragment
import cz.o2.active.clean.tv.presentation.sync.TvSyncFragment
import cz.o2.active.clean.tv.presentation.tracks.TvAudiobookTracksFragmentViewModel
import cz.o2.active.clean.user.UserModule_Companion_ProvideUserManagerFactory
import cz.o2.active.clean.user.data.DeprecatedUserRepositoryImpl
import cz.o2.active.clean.user.data.UserAuthorizationStateFlowImpl
import cz.o2.active.clean.user.data.UserServerCountryProviderImpl
import cz.o2.active.clean.user.domain.DeprecatedUserRepository
import cz.o2.active.dialogs.BaseDialogFragment_MembersInjector
import cz.o2.active.dialogs.MessageDialogFragment
import cz.o2.active.fragments.WebViewFragment
import cz.o2.active.fragments.club.ActivationDialogFragment
import cz.o2.active.fragments.club.ClubDeactivationDialogFragment
import cz.o2.active.fragments.club.ClubDeactivationTaskFragment
import cz.o2.active.fragments.club.ClubDeactivationTaskFragment_MembersInjector
import cz.o2.active.fragments.dialogs.BuyAsGiftDialogFragment
import cz.o2.active.fragments.dialogs.IndeterminateProgressDialogFragment
import cz.o2.active.fragments.dialogs.KindleDialogFragment
import cz.o2.active.fragments.dialogs.PocketBookDialogFragment
import cz.o2.active.fragments.dialogs.PushNotificationsDialogFragment
import cz.o2.active.fragments.dialogs.SendToReaderTaskFragment
import cz.o2.active.fragments.dialogs.UserMessageDialogFragment
import cz.o2.active.fragments.dialogs.UserMessageDialogFragment_MembersInjector
import cz.o2.active.fragments.dialogs.UserWaitingTaskFragment
import cz.o2.active.fragments.dialogs.hidden.HideRevealLibraryModelsProgressDialogFragment
import cz.o2.active.fragments.listing.AbstractListingFragment_MembersInjector
import cz.o2.active.fragments.listing.AudiobookListingFragment
import cz.o2.active.fragments.listing.BookListingFragment
import cz.o2.active.fragments.listing.MagazineListingFragment
import cz.o2.active.fragments.listing.RbtListingFragment
import cz.o2.active.fragments.purchase.ActivationManagerDialogFragment
import cz.o2.active.fragments.purchase.ActivationManagerDialogFragment_MembersInjector
import cz.o2.active.fragments.purchase.PurchaseDialogFragment
import cz.o2.active.fragments.purchase.PurchaseManagerFragment
import cz.o2.active.fragments.purchase.PurchaseManagerFragment_MembersInjector
import cz.o2.active.fragments.rbt.ContactsTaskFragment
import cz.o2.active.fragments.rbt.ContactsTaskFragment_MembersInjector
import cz.o2.active.fragments.rbt.CreateGroupTaskFragment
import cz.o2.active.fragments.rbt.CreateGroupTaskFragment_MembersInjector
import cz.o2.active.fragments.rbt.DeactivateRbtServiceDialogFragment
import cz.o2.active.fragments.rbt.DeactivateRbtServiceTaskFragment
import cz.o2.active.fragments.rbt.DeactivateRbtServiceTaskFragment_MembersInjector
import cz.o2.active.fragments.rbt.DeleteGroupTaskFragment
import cz.o2.active.fragments.rbt.DeleteGroupTaskFragment_MembersInjector
import cz.o2.active.fragments.rbt.DeleteMelodyTaskFragment
import cz.o2.active.fragments.rbt.DeleteMelodyTaskFragment_MembersInjector
import cz.o2.active.fragments.rbt.RemoveProfileTaskFragment
import cz.o2.active.fragments.rbt.RemoveProfileTaskFragment_MembersInjector
import cz.o2.active.fragments.rbt.SetDateDialogFragment
import cz.o2.active.fragments.rbt.SetRbtTaskFragment
import cz.o2.active.fragments.rbt.SetRbtTaskFragment_MembersInjector
import cz.o2.active.fragments.rbt.SetTimeDialogFragment
import cz.o2.active.fragments.rbt.SetTimeIntervalsFragment
import cz.o2.active.fragments.tasks.LoginTaskFragment
import cz.o2.active.fragments.tasks.LoginTaskFragment_MembersInjector
import cz.o2.active.fragments.tasks.LoginTaskViewModel
import cz.o2.active.fragments.voucher.RedeemVoucherDialog
import cz.o2.active.fragments.voucher.RedeemVoucherTaskFragment
import cz.o2.active.fragments.voucher.VoucherDialogFragment
import cz.o2.active.fragments.voucher.VoucherDialogFragment_MembersInjector
import cz.o2.active.services.MessagingService
import cz.o2.active.services.MessagingService_MembersInjector
import cz.o2.active.tools.DeepLinksHandler
import cz.o2.domobilu.UserReadingListener
import cz.o2.domobilu.activities.AudiobookDetailActivity
import cz.o2.domobilu.activities.AudiobookSearchActivity
import cz.o2.domobilu.activities.AudiobookSearchActivity_MembersInjector
import cz.o2.domobilu.activities.BookDetailActivity
import cz.o2.domobilu.activities.BookSearchActivity
import cz.o2.domobilu.activities.BookSearchActivity_MembersInjector
import cz.o2.domobilu.activities.DetailActivity_MembersInjector
import cz.o2.domobilu.activities.HomeActivity
import cz.o2.domobilu.activities.HomeSearchActivity
import cz.o2.domobilu.activities.HomeSearchActivity_MembersInjector
import cz.o2.domobilu.activities.LandingPageActivity
import cz.o2.domobilu.activities.MagazineAttachmentDetailActivity
import cz.o2.domobilu.activities.MagazineDetailActivity
import cz.o2.domobilu.activities.MagazineSearchActivity
import cz.o2.domobilu.activities.MagazineSearchActivity_MembersInjector
import cz.o2.domobilu.activities.MyAccountActivity
import cz.o2.domobilu.activities.MyAccountActivity_MembersInjector
import cz.o2.domobilu.activities.MyClubActivity
import cz.o2.domobilu.activities.RbtDetailActivity
import cz.o2.domobilu.activities.RbtSearchActivity
import cz.o2.domobilu.activities.RbtSearchActivity_MembersInjector
import cz.o2.domobilu.activities.rbtselfcare.ContactDetailActivity
import cz.o2.domobilu.activities.rbtselfcare.Contacts
import cz.o2.domobilu.activities.rbtselfcare.GroupAddContacts
import cz.o2.domobilu.activities.rbtselfcare.GroupDetailActivity
import cz.o2.domobilu.activities.rbtselfcare.GroupEditActivity
import cz.o2.domobilu.activities.rbtselfcare.MyRbtServiceActivity
import cz.o2.domobilu.activities.rbtselfcare.MyRbtsActivity
import cz.o2.domobilu.activities.rbtselfcare.RbtDefaultActivity
import cz.o2.domobilu.activities.rbtselfcare.RbtGroupsActivity
import cz.o2.domobilu.activities.rbtselfcare.SetMelody
import cz.o2.domobilu.activities.rbtselfcare.SetProfileDate
import cz.o2.domobilu.activities.rbtselfcare.SetProfileDays
import cz.o2.domobilu.activities.rbtselfcare.SetRbtToContact
import cz.o2.domobilu.activities.rbtselfcare.SetRbtToGroup
import cz.o2.domobilu.api.ApplicationApi
import cz.o2.domobilu.api.AudiobooksApi
import cz.o2.domobilu.api.BooksApi
import cz.o2.domobilu.api.HomeApi
import cz.o2.domobilu.api.MagazinesApi
import cz.o2.domobilu.api.MessagesApi
import cz.o2.domobilu.api.MessagingApi
import cz.o2.domobilu.api.PairingApi
import cz.o2.domobilu.api.PurchaseApi
import cz.o2.domobilu.api.RbtApi
import cz.o2.domobilu.api.RbtSelfcareApi
import cz.o2.domobilu.api.SyncLocationsApi
import cz.o2.domobilu.api.TvRecommendedApi
import cz.o2.domobilu.api.UserApi
import cz.o2.domobilu.api.impl.LoggingApiProdImpl
import cz.o2.domobilu.api.impl.SyncLocationsApiImpl
import cz.o2.domobilu.fragments.BaseFragment_MembersInjector
import cz.o2.domobilu.fragments.DetailFragment_MembersInjector
import cz.o2.domobilu.fragments.FragmentModule_Companion_ProvideBrandingProviderFactory
import cz.o2.domobilu.fragments.LandingPageFragment
import cz.o2.domobilu.fragments.RbtDetailFragment
import cz.o2.domobilu.fragments.RbtDetailFragment_MembersInjector
import cz.o2.domobilu.fragments.home.HomeForeignFragment
import cz.o2.domobilu.fragments.home.HomeFragment
import cz.o2.domobilu.fragments.home.HomeFragment_MembersInjector
import cz.o2.domobilu.fragments.home.HomeSearchFragment
import cz.o2.domobilu.fragments.home.HomeSearchFragment_MembersInjector
import cz.o2.domobilu.fragments.rbtselfcare.GroupsFragment
import cz.o2.domobilu.fragments.rbtselfcare.SetMelodyFragment
import cz.o2.domobilu.tools.ApplicationUpdater
import cz.o2.domobilu.tools.MessagesUpdater
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.internal.Contexts
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DaggerGenerated
import dagger.internal.DoubleCheck
import dagger.internal.IdentifierNameString
import dagger.internal.LazyClassKeyMap
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.SingleCheck
import io.ktor.client.HttpClient
import java.io.File
import kotlinx.coroutines.CoroutineScope

@DaggerGenerated
internal class DaggerO2Application_HiltComponents_SingletonC {
    /**
     * Holds no state and declares no setters.
     */
    class Builder

  /**
   * Implementation of the singleton component, built from one ApplicationContextModule. Every
   * field below is a lazily resolved Provider, so creating the component builds no dependency;
   * each object is made on the first get() of its field.
   */
  class SingletonCImpl(val applicationContextModule: ApplicationContextModule) :
      O2Application_HiltComponents.SingletonC() {
        lateinit var firebaseAnalytics: Provider<FirebaseAnalytics>

        lateinit var userManager: Provider<UserManager>

        lateinit var sessionRepository: Provider<SessionRepository>

        lateinit var firebaseCrashlytics: Provider<FirebaseCrashlytics>

        lateinit var analyticsProvider: Provider<AnalyticsProvider>

        lateinit var connectivityRepository: Provider<ConnectivityRepository>

        lateinit var rbtApi: Provider<RbtApi>

        lateinit var booksApi: Provider<BooksApi>

        lateinit var magazinesApi: Provider<MagazinesApi>

        lateinit var audiobooksApi: Provider<AudiobooksApi>

        lateinit var magazineFileStorageRepository: Provider<FileStorageRepository>

        lateinit var httpClientCacheStorage: Provider<HttpClientCacheStorage>

        lateinit var userRepository: Provider<UserRepository>

        lateinit var databaseProvider: Provider<DatabaseProvider>

        /**
         * Media3's own DownloadManager. It is distinct from audiobookDownloadManager, which is the
         * app's AudiobookDownloadManager interface and not a Media3 type.
         */
        lateinit var downloadManager: Provider<DownloadManager>

        lateinit var audiobookMediaItemDataProvider: Provider<AudiobookMediaItemDataProvider>

        lateinit var localeRepository: Provider<LocaleRepository>

        lateinit var audiobookPlayerController: Provider<AudiobookPlayerController>

        lateinit var audiobookDownloadController: Provider<AudiobookDownloadController>

        lateinit var audiobookTracksDownloadStatesObserver: Provider<AudiobookTracksDownloadStatesObserver>

        lateinit var channelInfoStorage: Provider<ChannelInfoStorage>

        lateinit var tvRecommendedApi: Provider<TvRecommendedApi>

        lateinit var networkDataSource: Provider<NetworkDataSource>

        lateinit var refreshDefaultChannelUseCase: Provider<RefreshDefaultChannelUseCase>

        lateinit var exponeaApi: Provider<ExponeaApi>

        lateinit var audiobookPlayerDataProviderImplProvider: Provider<AudiobookPlayerDataProvider>

        lateinit var userServerCountryProviderProvider: Provider<UserServerCountryProvider>

    @JvmField public val stopDownloadGroupUseCaseProvider: Provider<StopDownloadGroupUseCase>

    @JvmField public val backgroundDownloaderProvider: Provider<BackgroundDownloader>

    @JvmField public val observeBackgroundDownloaderItemsUseCaseProvider:
        Provider<ObserveBackgroundDownloaderItemsUseCase>

    /**
     * This is fully qualified because the downloader's FileStorageRepository shares its simple
     * name with the imported media FileStorageRepository used by the book and magazine fields. The
     * two types are unrelated.
     */
    @JvmField val fileStorageRepositoryProvider: Provider<com.gardenex.downloader2.domain.repository.FileStorageRepository>

    @JvmField public val bookTextToSpeechMediatorProvider: Provider<BookTextToSpeechMediator>

    @JvmField public val startDownloadMagazineUseCaseProvider:
        Provider<StartDownloadMagazineMediaItemUseCase>

    @JvmField public val startDownloadSampleMagazineUseCaseProvider:
        Provider<StartDownloadMagazineMediaItemUseCase>

    @JvmField public val mediaItemDataUpdateEventUseCase:
        Provider<MediaItemDataUpdateEventUseCase>

    @JvmField public val isMagazineMediaItemDownloadedUseCase:
        Provider<IsMagazineMediaItemDownloadedUseCase>

    @JvmField public val isMagazineMediaItemDownloadedUseCaseTwo:
        Provider<IsMagazineMediaItemDownloadedUseCase>

    @JvmField public val magazineMediaItemDownloadStateFlowUseCase:
        Provider<MagazineMediaItemDownloadStateFlowUseCase>

    @JvmField public val wifiManager: Provider<WifiManager>

    /**
     * The compat wrapper and the platform NotificationManager below are separate providers.
     * Switching a consumer between them changes which API it calls.
     */
    @JvmField public val provideNotificationManagerCompatProvider: Provider<NotificationManagerCompat>

    @JvmField public val backgroundDownloaderNotificationManagerProvider:
        Provider<BackgroundDownloaderNotificationManager>

    /**
     * A single HttpClient field is shared by every consumer that reads it. Its configuration
     * therefore affects all of them.
     */
    @JvmField public val httpClientProvider: Provider<HttpClient>

    lateinit var backgroundDownloaderConfigurationProvider: Provider<BackgroundDownloaderConfigurationProvider>

    @JvmField public val notificationManagerProvider: Provider<NotificationManager>

    @JvmField public val magazineUsageTimeMeterProvider: Provider<UsageTimeMeter>

    @JvmField public val bookUsageTimeMeterProvider: Provider<UsageTimeMeter>

    @JvmField public val remotePositionsDatabaseProvider: Provider<RemotePositionsDatabase>

    @JvmField public val remotePositionsDaoProvider: Provider<RemotePositionsDao>

    @JvmField public val syncLocationsApiProvider: Provider<SyncLocationsApi>

    @JvmField public val syncMetadataStorageProvider: Provider<SyncMetadataStorage>

    @JvmField public val remotePositionsStorage: Provider<RemotePositionsStorage>

    /**
     * The sync listener and the user reading listener are distinct bindings. Reading progress
     * reaches both only if each is wired in.
     */
    @JvmField public val syncReadingListener: Provider<SyncReadingListener>

    @JvmField public val userReadingListenerProvider: Provider<UserReadingListener>

    @JvmField public val audiobookMediaItemDownloadStatesFlowUseCase:
        Provider<AudiobookMediaItemDownloadStatesFlowUseCase>

    @JvmField public val audiobookRepository: Provider<AudiobookRepository>

    @JvmField public val audiobookPlayerMediaKitLocalDataSourceProvider:
        Provider<AudiobookPlayerMediaKitLocalDataSource>

    @JvmField public val appRemotePositionQuestionProviderProvider:
        Provider<AppRemotePositionQuestionProvider>

    @JvmField public val audiobookRemotePositionQuestionProviderProvider:
        Provider<AudiobookRemotePositionQuestionProvider>

    @JvmField public val audiobookPlayerMediaKitRepository:
        Provider<AudiobookPlayerMediaKitRepository>

    @JvmField public val audiobookDetailViewModelProvider: Provider<AudiobookDetailViewModel>

    @JvmField public val sharedPreferencesProvider: Provider<SharedPreferences>

    /**
     * This is one of several FileStorageRepository providers here, along with
     * bookFileStorageRepository and sampleBookFileStorageRepositoryProvider. The type alone does not
     * say which instance a consumer receives, so pick the field on purpose.
     */
    @JvmField public val oldAudiobookFileStorageRepositoryProvider: Provider<FileStorageRepository>

    @JvmField public val audiobookDataMigrationExecutorProvider:
        Provider<AudiobookDataMigrationExecutor>

    /**
     * This is the third UsageTimeMeter provider, after bookUsageTimeMeterProvider and
     * magazineUsageTimeMeterProvider. Readers of different fields may see different meters unless the
     * bindings resolve to one instance.
     */
    @JvmField public val audiobookUsageTimeMeterProvider: Provider<UsageTimeMeter>

    @JvmField public val appLifecycleObserverProvider: Provider<AppLifecycleObserver>

    @JvmField public val messagesApi: Provider<MessagesApi>

    @JvmField public val pairingApi: Provider<PairingApi>

    @JvmField public val deepLinksHandler: Provider<DeepLinksHandler>

    @JvmField public val audiobookPlayerViewModel: Provider<AudiobookPlayerViewModel>

    @JvmField public val messagesUpdater: Provider<MessagesUpdater>

    @JvmField public val applicationApiProvider: Provider<ApplicationApi>

    @JvmField public val applicationUpdater: Provider<ApplicationUpdater>

    @JvmField public val reviewWebApiProvider: Provider<ReviewWebApi>

    @JvmField public val sendToReaderActionCounterProvider: Provider<SendToReaderActionCounter>

    @JvmField public val deprecatedReviewRepository: Provider<DeprecatedReviewRepository>

    @JvmField public val favoritesRepository: Provider<FavoritesRepository>

    /**
     * DataStore permits only one active instance per file in a process. Every consumer of these
     * preferences should read from this provider rather than building its own store.
     */
    @JvmField public val textToSpeechPreferencesDataStoreProvider:
        Provider<DataStore<TextToSpeechPreferences>>

    @JvmField public val textToSpeechRepositoryProvider: Provider<TextToSpeechRepository>

    @JvmField public val provideAudioAttributesProvider: Provider<AudioAttributes>

    @JvmField public val booksRepository: Provider<BooksRepository>

    /**
     * The same one-instance-per-file DataStore rule applies to the library preferences.
     */
    @JvmField public val libraryPreferencesDataStoreProvider:
        Provider<DataStore<LibraryPreferences>>

    @JvmField public val storeMediaItemsUseCaseProvider: Provider<StoreMediaItemsUseCase>

    @JvmField public val libraryRepository: Provider<LibraryRepository>

    @JvmField public val purchaseApi: Provider<PurchaseApi>

    @JvmField public val rbtSelfcareApi: Provider<RbtSelfcareApi>

    @JvmField public val homeApi: Provider<HomeApi>

    @JvmField public val listenPlayerLiveSessionProvider: Provider<ListenPlayerLiveSessionProvider>

    @JvmField public val userRemoteRepository: Provider<UserRemoteRepository>

    @JvmField public val helpRepository: Provider<HelpRepository>

    @JvmField public val defaultMediaItemConverterProvider: Provider<DefaultMediaItemConverter>

    /**
     * The general converter is kept apart from defaultMediaItemConverterProvider. Code that asks
     * for the MediaItemConverter interface is not tied to the default implementation.
     */
    @JvmField public val provideMediaItemConverterProvider: Provider<MediaItemConverter>

    @JvmField public val provideAudioManagerProvider: Provider<AudioManager>

    @JvmField public val afterPurchaseHelper: Provider<AfterPurchaseHelper>

    /**
     * Refers to this same instance. Nested providers and builders reach the component's fields
     * through it.
     */
    val singletonCImpl: SingletonCImpl = this

    lateinit var textToSpeechFactory: Provider<TextToSpeechFactory>

    val bookMediaItemDownloadStateFlowUseCase:
        Provider<BookMediaItemDownloadStateFlowUseCase>

    lateinit var bookRepositoryProvider: Provider<BookRepository>

    lateinit var sampleMagazineFileStorageRepository: Provider<FileStorageRepository>

    lateinit var userApi: Provider<UserApi>

    lateinit var magazineRepositoryProvider: Provider<MagazineRepository>

    lateinit var audiobookPersistentDataBridgeRepository: Provider<AudiobookPersistentDataBridgeRepository>

    /**
     * A second HttpClient provider, separate from httpClient. createDownloadItemUseCase reads this
     * one.
     */
    lateinit var backgroundDownloaderHttpClient: Provider<HttpClient>

    lateinit var downloadGroupCoroutineWorkerFactory: Provider<DownloadGroupCoroutineWorker_AssistedFactory>

    lateinit var downloadItemCoroutineWorkerFactory: Provider<DownloadItemCoroutineWorker_AssistedFactory>

    lateinit var messagingApi: Provider<MessagingApi>

    lateinit var appNotificationManager: Provider<AppNotificationManager>

    lateinit var adobeApi: Provider<AdobeApi>

    lateinit var foreignModeRepository: Provider<ForeignModeRepository>

    lateinit var deprecatedUserRepository: Provider<DeprecatedUserRepository>

    lateinit var audiobookDataMigrationManager: Provider<AudiobookDataMigrationManager>

    lateinit var audiobookPlayerAppEventExecutor: Provider<AudiobookPlayerAppEventExecutor>

    @JvmField val httpClientDataProviderProvider: Provider<HttpClientDataProvider>

    @JvmField val o2ApplicationProvider: Provider<O2Application>

    @JvmField val connectivityManagerProvider: Provider<ConnectivityManager>

    @JvmField val downloaderProvider: Provider<Downloader>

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

    @JvmField val httpCacheClientProvider: Provider<HttpClient>

    @JvmField val userPreferencesDataStoreProvider: Provider<DataStore<UserPreferences>>

    @JvmField val apiClientProvider: Provider<ApiClient>

    @JvmField val audiobooksPermanentCacheDirProvider: Provider<File>

    @JvmField val deviceProvider: Provider<Device>

    @JvmField val audiobookPlayerConfigurationProviderProvider: Provider<AudiobookPlayerConfigurationProvider>

    @JvmField val mediaCacheProvider: Provider<Cache>

    @JvmField val resolvingHttpDataSourceFactoryProvider: Provider<DataSource.Factory>

    @JvmField val writableDownloadIndexProvider: Provider<WritableDownloadIndex>

    @JvmField val audiobookPlayerCacheKeyFactoryProvider: Provider<AudiobookPlayerCacheKeyFactory>

    @JvmField val audiobookDownloadDataRepositoryProvider: Provider<AudiobookDownloadDataRepository>

    @JvmField val audiobookMediaItemIdProviderProvider: Provider<AudiobookMediaItemIdProvider>

    @JvmField val audiobookPlayerSharedPreferencesProvider: Provider<SharedPreferences>

    @JvmField val trackPositionSerializerProvider: Provider<TrackPositionSerializer>

    @JvmField val audiobookPlayerStorageRepositoryProvider: Provider<AudiobookPlayerStorageRepository>

    @JvmField val audiobookPlayerMediaBrowserProvider: Provider<AudiobookPlayerMediaBrowser>

    @JvmField val powerManagerProvider: Provider<PowerManager>

    @JvmField val activityManagerProvider: Provider<ActivityManager>

    @JvmField val audiobookDownloadManagerProvider: Provider<AudiobookDownloadManager>

    @JvmField val audiobookPlayerSleepTimerProvider: Provider<AudiobookPlayerSleepTimer>

    @JvmField val audiobookCastSenderContextProviderProvider: Provider<AudiobookCastSenderContextProvider>

    @JvmField val audiobookCastSenderManagerProvider: Provider<AudiobookCastSenderManager>

    @JvmField val reviewSharedPreferencesProvider: Provider<SharedPreferences>

    @JvmField val migrationAudiobookPlayerSharedPreferencesProvider: Provider<SharedPreferences>

    @JvmField val sharedPreferencesTwo: Provider<SharedPreferences>

    @JvmField val appReviewUnderlyingDataProvider: Provider<AppReviewUnderlyingData>

    @JvmField val tvChannelManagerProvider: Provider<TvChannelManager>

    @JvmField val downloaderDatabaseProvider: Provider<DownloaderDatabase>

    @JvmField val dataStorageRepositoryProvider: Provider<DataStorageRepository>

    @JvmField val downloadStateMediatorProvider: Provider<DownloadStateMediator>

    @JvmField val workManagerProvider: Provider<WorkManager>

    @JvmField val cancelGroupItemMediatorProvider: Provider<CancelGroupItemMediator>

    @JvmField val workManagerRepositoryProvider: Provider<WorkManagerRepository>

    @JvmField val addDownloadItemUseCaseProvider: Provider<AddDownloadItemUseCase>

    @JvmField val removeDownloadItemUseCaseProvider: Provider<RemoveDownloadItemUseCase>

    @JvmField val stopDownloadItemUseCaseProvider: Provider<StopDownloadItemUseCase>

    @JvmField val sampleBookFileStorageRepositoryProvider: Provider<FileStorageRepository>

    @JvmField val isBookDownloadedUseCaseProvider: Provider<IsTextMediaItemDownloadedUseCase>

    @JvmField val isSampleBookDownloadedUseCaseProvider: Provider<IsTextMediaItemDownloadedUseCase>

    /**
     * Each SwitchingProvider id picks one binding case, not the field's position. For example,
     * audiobookPlayerDataProviderImplProvider gets id 0 although it is the forty-fourth assignment. An id must
     * back exactly one field, because two DoubleCheck wrappers over the same id would each cache
     * their own instance and the binding would no longer be one shared object.
     */
    init {
      // Scoped bindings are cached after the first get(); DoubleCheck is thread-safe, SingleCheck is not.
      sharedPreferencesProvider = DoubleCheck.provider(SwitchingProvider(this, 3))
      firebaseAnalytics = DoubleCheck.provider(SwitchingProvider(this, 4))
      // No get() is called anywhere in this block, so a field is only read once the component is
      // in use. userManager (id 2) is assigned after ids 3 and 4, yet reordering these lines
      // changes nothing as long as no get() is added here.
      userManager = DoubleCheck.provider(SwitchingProvider(this, 2))
      // If creating a scoped binding calls back into its own DoubleCheck and yields a second
      // instance, DoubleCheck throws IllegalStateException instead of keeping two.
      sessionRepository = DoubleCheck.provider(SwitchingProvider(this, 8))
      httpClientDataProviderProvider = DoubleCheck.provider(SwitchingProvider(this, 7))
      httpClientProvider = DoubleCheck.provider(SwitchingProvider(this, 6))
      firebaseCrashlytics = DoubleCheck.provider(SwitchingProvider(this, 9))
      analyticsProvider = DoubleCheck.provider(SwitchingProvider(this, 5))
      o2ApplicationProvider = DoubleCheck.provider(SwitchingProvider(this, 11))
      connectivityManagerProvider = DoubleCheck.provider(SwitchingProvider(this, 14))
      connectivityRepository = DoubleCheck.provider(SwitchingProvider(this, 13))
      downloaderProvider = DoubleCheck.provider(SwitchingProvider(this, 12))
      rbtApi = DoubleCheck.provider(SwitchingProvider(this, 10))
      booksApi = DoubleCheck.provider(SwitchingProvider(this, 15))
      magazinesApi = DoubleCheck.provider(SwitchingProvider(this, 16))
      audiobooksApi = DoubleCheck.provider(SwitchingProvider(this, 17))
      gsonProvider = DoubleCheck.provider(SwitchingProvider(this, 21))
      bookMediaItemSerializerProvider = DoubleCheck.provider(SwitchingProvider(this, 20))
      audiobookMediaItemSerializerProvider = DoubleCheck.provider(SwitchingProvider(this, 22))
      magazineDataMediaItemSerializerProvider = DoubleCheck.provider(SwitchingProvider(this, 23))
      cacheDatabaseItemDaoProvider = DoubleCheck.provider(SwitchingProvider(this, 25))
      mediaItemCacheLocalDataSourceProvider = DoubleCheck.provider(SwitchingProvider(this, 24))
      mediaItemPersistentDataRepositoryProvider = DoubleCheck.provider(SwitchingProvider(this, 19))
      storeMediaItemUseCaseProvider = DoubleCheck.provider(SwitchingProvider(this, 18))
      bookFileStorageRepositoryProvider = DoubleCheck.provider(SwitchingProvider(this, 26))
      magazineFileStorageRepository = DoubleCheck.provider(SwitchingProvider(this, 27))
      httpClientCacheStorage = DoubleCheck.provider(SwitchingProvider(this, 30))
      httpCacheClientProvider = DoubleCheck.provider(SwitchingProvider(this, 29))
      userPreferencesDataStoreProvider = DoubleCheck.provider(SwitchingProvider(this, 32))
      userRepository = DoubleCheck.provider(SwitchingProvider(this, 31))
      apiClientProvider = DoubleCheck.provider(SwitchingProvider(this, 28))
      databaseProvider = DoubleCheck.provider(SwitchingProvider(this, 36))
      audiobooksPermanentCacheDirProvider = DoubleCheck.provider(SwitchingProvider(this, 38))
      deviceProvider = DoubleCheck.provider(SwitchingProvider(this, 39))
      audiobookPlayerConfigurationProviderProvider = DoubleCheck.provider(SwitchingProvider(this, 37))
      mediaCacheProvider = DoubleCheck.provider(SwitchingProvider(this, 35))
      resolvingHttpDataSourceFactoryProvider = DoubleCheck.provider(SwitchingProvider(this, 40))
      writableDownloadIndexProvider = DoubleCheck.provider(SwitchingProvider(this, 41))
      audiobookPlayerCacheKeyFactoryProvider = DoubleCheck.provider(SwitchingProvider(this, 42))
      downloadManager = DoubleCheck.provider(SwitchingProvider(this, 34))
      audiobookDownloadDataRepositoryProvider = DoubleCheck.provider(SwitchingProvider(this, 33))
      audiobookMediaItemIdProviderProvider = DoubleCheck.provider(SwitchingProvider(this, 43))
      audiobookMediaItemDataProvider = DoubleCheck.provider(SwitchingProvider(this, 1))
      audiobookPlayerDataProviderImplProvider = DoubleCheck.provider(SwitchingProvider(this, 0))
      audiobookPlayerSharedPreferencesProvider = DoubleCheck.provider(SwitchingProvider(this, 45))
      trackPositionSerializerProvider = DoubleCheck.provider(SwitchingProvider(this, 46))
      audiobookPlayerStorageRepositoryProvider = DoubleCheck.provider(SwitchingProvider(this, 44))
      localeRepository = DoubleCheck.provider(SwitchingProvider(this, 47))
      audiobookPlayerMediaBrowserProvider = DoubleCheck.provider(SwitchingProvider(this, 50))
      powerManagerProvider = DoubleCheck.provider(SwitchingProvider(this, 52))
      activityManagerProvider = DoubleCheck.provider(SwitchingProvider(this, 53))
      audiobookDownloadManagerProvider = DoubleCheck.provider(SwitchingProvider(this, 51))
      audiobookPlayerSleepTimerProvider = DoubleCheck.provider(SwitchingProvider(this, 54))
      audiobookCastSenderContextProviderProvider = DoubleCheck.provider(SwitchingProvider(this, 56))
      audiobookCastSenderManagerProvider = DoubleCheck.provider(SwitchingProvider(this, 55))
      audiobookPlayerController = DoubleCheck.provider(SwitchingProvider(this, 49))
      audiobookDownloadController = DoubleCheck.provider(SwitchingProvider(this, 57))
      reviewSharedPreferencesProvider = DoubleCheck.provider(SwitchingProvider(this, 59))
      appReviewUnderlyingDataProvider = DoubleCheck.provider(SwitchingProvider(this, 58))
      audiobookTracksDownloadStatesObserver = DoubleCheck.provider(SwitchingProvider(this, 48))
      channelInfoStorage = DoubleCheck.provider(SwitchingProvider(this, 60))
      tvChannelManagerProvider = DoubleCheck.provider(SwitchingProvider(this, 62))
      tvRecommendedApi = DoubleCheck.provider(SwitchingProvider(this, 63))
      networkDataSource = DoubleCheck.provider(SwitchingProvider(this, 64))
      refreshDefaultChannelUseCase = DoubleCheck.provider(SwitchingProvider(this, 61))
      exponeaApi = DoubleCheck.provider(SwitchingProvider(this, 65))
      downloaderDatabaseProvider = DoubleCheck.provider(SwitchingProvider(this, 70))
      dataStorageRepositoryProvider = DoubleCheck.provider(SwitchingProvider(this, 69))
      fileStorageRepositoryProvider = DoubleCheck.provider(SwitchingProvider(this, 71))
      downloadStateMediatorProvider = DoubleCheck.provider(SwitchingProvider(this, 68))
      workManagerProvider = DoubleCheck.provider(SwitchingProvider(this, 74))
      cancelGroupItemMediatorProvider = DoubleCheck.provider(SwitchingProvider(this, 75))
      workManagerRepositoryProvider = DoubleCheck.provider(SwitchingProvider(this, 73))
      addDownloadItemUseCaseProvider = DoubleCheck.provider(SwitchingProvider(this, 72))
      removeDownloadItemUseCaseProvider = DoubleCheck.provider(SwitchingProvider(this, 77))
      stopDownloadItemUseCaseProvider = DoubleCheck.provider(SwitchingProvider(this, 76))
      stopDownloadGroupUseCaseProvider = DoubleCheck.provider(SwitchingProvider(this, 78))
      backgroundDownloaderProvider = DoubleCheck.provider(SwitchingProvider(this, 67))
      observeBackgroundDownloaderItemsUseCaseProvider = DoubleCheck.provider(SwitchingProvider(this, 79))
      sampleBookFileStorageRepositoryProvider = DoubleCheck.provider(SwitchingProvider(this, 80))
      bookTextToSpeechMediatorProvider = DoubleCheck.provider(SwitchingProvider(this, 81))
      textToSpeechFactory = DoubleCheck.provider(SwitchingProvider(this, 82))
      isBookDownloadedUseCaseProvider = DoubleCheck.provider(SwitchingProvider(this, 84))
      isSampleBookDownloadedUseCaseProvider = DoubleCheck.provider(SwitchingProvider(this, 85))
      bookMediaItemDownloadStateFlowUseCase = DoubleCheck.provider(SwitchingProvider(this, 83))
      bookRepositoryProvider = DoubleCheck.provider(SwitchingProvider(this, 66))
      sampleMagazineFileStorageRepository = DoubleCheck.provider(SwitchingProvider(this, 87))
      startDownloadMagazineUseCaseProvider = DoubleCheck.provider(SwitchingProvider(this, 88))
      startDownloadSampleMagazineUseCaseProvider = DoubleCheck.provider(SwitchingProvider(this, 89))
      mediaItemDataUpdateEventUseCase = DoubleCheck.provider(SwitchingProvider(this, 90))
      isMagazineMediaItemDownloadedUseCase = DoubleCheck.provider(SwitchingProvider(this, 92))
      isMagazineMediaItemDownloadedUseCaseTwo = DoubleCheck.provider(SwitchingProvider(this, 93))
      magazineMediaItemDownloadStateFlowUseCase = DoubleCheck.provider(SwitchingProvider(this, 91))
      magazineRepositoryProvider = DoubleCheck.provider(SwitchingProvider(this, 86))
      audiobookPersistentDataBridgeRepository = DoubleCheck.provider(SwitchingProvider(this, 94))
      wifiManager = DoubleCheck.provider(SwitchingProvider(this, 96))
      provideNotificationManagerCompatProvider = DoubleCheck.provider(SwitchingProvider(this, 98))
      backgroundDownloaderNotificationManagerProvider = DoubleCheck.provider(SwitchingProvider(this, 97))
      backgroundDownloaderHttpClient = DoubleCheck.provider(SwitchingProvider(this, 99))
      backgroundDownloaderConfigurationProvider = DoubleCheck.provider(SwitchingProvider(this, 100))
      // These two worker factories are cached without locking. Two threads making the first get()
      // at the same time may each build a factory, so nothing may rely on there being only one
      // factory instance.
      downloadGroupCoroutineWorkerFactory = SingleCheck.provider(SwitchingProvider(this, 95))
      downloadItemCoroutineWorkerFactory = SingleCheck.provider(SwitchingProvider(this, 101))
      userApi = DoubleCheck.provider(SwitchingProvider(this, 102))
      messagingApi = DoubleCheck.provider(SwitchingProvider(this, 103))
      notificationManagerProvider = DoubleCheck.provider(SwitchingProvider(this, 105))
      appNotificationManager = DoubleCheck.provider(SwitchingProvider(this, 104))
      bookUsageTimeMeterProvider = DoubleCheck.provider(SwitchingProvider(this, 108))
      magazineUsageTimeMeterProvider = DoubleCheck.provider(SwitchingProvider(this, 109))
      remotePositionsDatabaseProvider = DoubleCheck.provider(SwitchingProvider(this, 113))
      remotePositionsDaoProvider = DoubleCheck.provider(SwitchingProvider(this, 112))
      syncLocationsApiProvider = DoubleCheck.provider(SwitchingProvider(this, 114))
      syncMetadataStorageProvider = DoubleCheck.provider(SwitchingProvider(this, 115))
      remotePositionsStorage = DoubleCheck.provider(SwitchingProvider(this, 111))
      syncReadingListener = DoubleCheck.provider(SwitchingProvider(this, 110))
      userReadingListenerProvider = DoubleCheck.provider(SwitchingProvider(this, 107))
      adobeApi = DoubleCheck.provider(SwitchingProvider(this, 117))
      audiobookMediaItemDownloadStatesFlowUseCase = DoubleCheck.provider(SwitchingProvider(this, 119))
      audiobookRepository = DoubleCheck.provider(SwitchingProvider(this, 118))
      audiobookPlayerMediaKitLocalDataSourceProvider = DoubleCheck.provider(SwitchingProvider(this, 121))
      appRemotePositionQuestionProviderProvider = DoubleCheck.provider(SwitchingProvider(this, 123))
      audiobookRemotePositionQuestionProviderProvider = DoubleCheck.provider(SwitchingProvider(this, 122))
      audiobookPlayerMediaKitRepository = DoubleCheck.provider(SwitchingProvider(this, 120))
      userServerCountryProviderProvider = DoubleCheck.provider(SwitchingProvider(this, 125))
      foreignModeRepository = DoubleCheck.provider(SwitchingProvider(this, 124))
      audiobookDetailViewModelProvider = DoubleCheck.provider(SwitchingProvider(this, 116))
      deprecatedUserRepository = DoubleCheck.provider(SwitchingProvider(this, 106))
      migrationAudiobookPlayerSharedPreferencesProvider = DoubleCheck.provider(SwitchingProvider(this, 127))
      oldAudiobookFileStorageRepositoryProvider = DoubleCheck.provider(SwitchingProvider(this, 128))
      audiobookDataMigrationExecutorProvider = DoubleCheck.provider(SwitchingProvider(this, 129))
      audiobookDataMigrationManager = DoubleCheck.provider(SwitchingProvider(this, 126))
      audiobookUsageTimeMeterProvider = DoubleCheck.provider(SwitchingProvider(this, 131))
      appLifecycleObserverProvider = DoubleCheck.provider(SwitchingProvider(this, 132))
      audiobookPlayerAppEventExecutor = DoubleCheck.provider(SwitchingProvider(this, 130))
      messagesApi = DoubleCheck.provider(SwitchingProvider(this, 135))
      pairingApi = DoubleCheck.provider(SwitchingProvider(this, 134))
      deepLinksHandler = DoubleCheck.provider(SwitchingProvider(this, 133))
      audiobookPlayerViewModel = DoubleCheck.provider(SwitchingProvider(this, 136))
      messagesUpdater = DoubleCheck.provider(SwitchingProvider(this, 137))
      applicationApiProvider = DoubleCheck.provider(SwitchingProvider(this, 139))
      applicationUpdater = DoubleCheck.provider(SwitchingProvider(this, 138))
      reviewWebApiProvider = DoubleCheck.provider(SwitchingProvider(this, 141))
      sendToReaderActionCounterProvider = DoubleCheck.provider(SwitchingProvider(this, 142))
      deprecatedReviewRepository = DoubleCheck.provider(SwitchingProvider(this, 140))
      favoritesRepository = DoubleCheck.provider(SwitchingProvider(this, 143))
      textToSpeechPreferencesDataStoreProvider = DoubleCheck.provider(SwitchingProvider(this, 145))
      textToSpeechRepositoryProvider = DoubleCheck.provider(SwitchingProvider(this, 144))
      provideAudioAttributesProvider = DoubleCheck.provider(SwitchingProvider(this, 146))
      booksRepository = DoubleCheck.provider(SwitchingProvider(this, 147))
      libraryPreferencesDataStoreProvider = DoubleCheck.provider(SwitchingProvider(this, 149))
      storeMediaItemsUseCaseProvider = DoubleCheck.provider(SwitchingProvider(this, 150))
      libraryRepository = DoubleCheck.provider(SwitchingProvider(this, 148))
      purchaseApi = DoubleCheck.provider(SwitchingProvider(this, 151))
      rbtSelfcareApi = DoubleCheck.provider(SwitchingProvider(this, 152))
      homeApi = DoubleCheck.provider(SwitchingProvider(this, 153))
      listenPlayerLiveSessionProvider = DoubleCheck.provider(SwitchingProvider(this, 154))
      userRemoteRepository = DoubleCheck.provider(SwitchingProvider(this, 155))
      helpRepository = DoubleCheck.provider(SwitchingProvider(this, 156))
      sharedPreferencesTwo = DoubleCheck.provider(SwitchingProvider(this, 157))
      defaultMediaItemConverterProvider = DoubleCheck.provider(SwitchingProvider(this, 159))
      provideMediaItemConverterProvider = DoubleCheck.provider(SwitchingProvider(this, 158))
      provideAudioManagerProvider = DoubleCheck.provider(SwitchingProvider(this, 160))
      afterPurchaseHelper = DoubleCheck.provider(SwitchingProvider(this, 161))
    }

    companion object {
      // Book deletion also stops text-to-speech if it is reading the deleted book.
      @JvmStatic
      fun createDeleteBookUseCase(impl: SingletonCImpl): DeleteBookUseCase {
        // Each call builds a new DeleteTextMediaItemUseCaseImpl and a new
        // BookTextToSpeechControllerImpl. Only the objects returned by the provider get() calls
        // can be shared between calls.
        val backgroundDownloader = impl.backgroundDownloaderProvider.get()
        val persistentDataRepository = impl.mediaItemPersistentDataRepositoryProvider.get()
        val fileStorageRepository = impl.bookFileStorageRepositoryProvider.get()
        val sampleFileStorageRepository = impl.sampleBookFileStorageRepositoryProvider.get()
        // Arguments are positional: downloader, then main storage, then sample storage, then
        // persistent data. Book deletion pairs bookFileStorageRepository with
        // fileStorageRepository as its sample storage.
        val deleteTextMediaItemUseCase = DeleteTextMediaItemUseCaseImpl(backgroundDownloader,
            fileStorageRepository, sampleFileStorageRepository, persistentDataRepository)
        val context = ApplicationContextModule_ProvideContextFactory.provideContext(impl.applicationContextModule)
        Preconditions.checkNotNullFromProvides(context)
        val mediator = impl.bookTextToSpeechMediatorProvider.get()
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
        return GetAudiobookMediaItemUseCaseImpl(impl.audiobookMediaItemIdProviderProvider.get(),
            impl.audiobookDownloadDataRepositoryProvider.get(), impl.mediaItemPersistentDataRepositoryProvider.get())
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
        val persistentDataRepository = impl.mediaItemPersistentDataRepositoryProvider.get()
        val fileStorageRepository = impl.bookFileStorageRepositoryProvider.get()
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
            impl.storeMediaItemUseCaseProvider.get(), impl.audiobookPlayerConfigurationProviderProvider.get())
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
      return LibraryRemoteDataSourceImpl(apiClientProvider.get())
    }

    /**
     * A new ToastPresenter per call, built on the application context from
     * applicationContextModule.
     */
    fun getToastPresenter(): ToastPresenter {
      val context = ApplicationContextModule_ProvideContextFactory.provideContext(this.applicationContextModule)
      Preconditions.checkNotNullFromProvides(context)
      return ToastPresenter(context)
    }

    override fun getUserRepository(): UserRepository {
      return this.userRepository.get()
    }

    /**
     * The service builder receives this component, so service-scoped objects share its singletons.
     */
    override fun serviceComponentBuilder(): ServiceComponentBuilder =
        ServiceCBuilder(singletonCImpl)

    override fun inject(application: O2Application) {
      // Only the two download worker factories are registered with HiltWorkerFactory. A new
      // injected worker type needs its factory provider added to this map.
      @Suppress("UNCHECKED_CAST")
      val map = ImmutableMap.of(
          "com.gardenex.downloader2.data.worker.DownloadGroupCoroutineWorker",
          downloadGroupCoroutineWorkerFactory as javax.inject.Provider<WorkerAssistedFactory<out ListenableWorker>>,
          "com.gardenex.downloader2.data.worker.DownloadItemCoroutineWorker",
          downloadItemCoroutineWorkerFactory as javax.inject.Provider<WorkerAssistedFactory<out ListenableWorker>>)
      // Injection here is plain field assignment. Every provider below is resolved at the moment
      // injectO2Application runs, so each must already be initialized.
      application.workerFactory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(map)
      // Every field below is assigned from its own provider's get(). Assignment order does not
      // affect the values, since none of these reads another application field.
      application.userApi = userApi.get()
      application.exponeaApi = exponeaApi.get()
      application.downloader = downloaderProvider.get()
      application.userManager = userManager.get()
      application.messagingApi = messagingApi.get()
      application.userRepository = userRepository.get()
      application.sessionRepository = sessionRepository.get()
      application.firebaseCrashlytics = firebaseCrashlytics.get()
      application.backgroundDownloader = backgroundDownloaderProvider.get()
      application.httpClientCacheStorage = httpClientCacheStorage.get()
      application.appNotificationManager = appNotificationManager.get()
      application.appReviewUnderlyingData = appReviewUnderlyingDataProvider.get()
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

    override fun inject(receiver: LocaleChangedBroadcastReceiver) {
      receiver.localeRepository = localeRepository.get()
    }

    override fun getExponeaApi(): ExponeaApi {
      return this.exponeaApi.get()
    }

    override fun getUserManager(): UserManager {
      return this.userManager.get()
    }

    override val audiobookBridgeRepository: AudiobookPersistentDataBridgeRepository

      get() = this.audiobookPersistentDataBridgeRepository.get()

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
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = ImmutableSet.of()

    /**
     * The media button receiver gets the player's data provider and storage repository by field
     * assignment.
     */
    override fun injectReceiver(receiver:
        AudiobookPlayerMediaButtonReceiver) {
      receiver.dataProvider = audiobookPlayerDataProviderImplProvider.get()
      receiver.storageRepository = audiobookPlayerStorageRepositoryProvider.get()
    }

    override val bookRepository: BookRepository

      get() = this.bookRepositoryProvider.get()

    override val magazineRepository: MagazineRepository

      get() = this.magazineRepositoryProvider.get()

    /**
     * The activity-retained builder also receives this component, so retained objects resolve the
     * same singletons.
     */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder =
        ActivityRetainedCBuilder(singletonCImpl)

    // Magazine variant: uses the magazine file storages.
    fun createDeleteMagazineTextMediaItemUseCase(): DeleteTextMediaItemUseCaseImpl {
      // Uses magazineFileStorageRepository as main storage and sampleMagazineFileStorageRepository
      // as sample storage, in the same positional order as the book variant.
      val backgroundDownloader = backgroundDownloaderProvider.get()
      val persistentDataRepository = mediaItemPersistentDataRepositoryProvider.get()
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
      return DownloadItemUseCase(downloadStateMediatorProvider.get(), analyticsProvider.get(),
          fileStorageRepositoryProvider.get(), dataStorageRepositoryProvider.get(),
          connectivityRepository.get(), removeDownloadItemUseCaseProvider.get(),
          BackgroundDownloaderRemoteDataSourceImpl(backgroundDownloaderHttpClient.get(),
              backgroundDownloaderConfigurationProvider.get()))
    }

    fun createGetAllDownloadedAudiobookMediaItemsUseCase(): GetAllDownloadedAudiobookMediaItemsUseCaseImpl {
      // Downloaded audiobooks are derived from the full audiobook list use case. That inner use
      // case is rebuilt on every call and is not shared.
      return GetAllDownloadedAudiobookMediaItemsUseCaseImpl(GetAllAudiobookMediaItemsUseCaseImpl(
          audiobookDownloadDataRepositoryProvider.get(), mediaItemPersistentDataRepositoryProvider.get()))
    }

    // Magazine variant: uses the magazine file storage.
    fun createGetDownloadedMagazineMediaItemsUseCase(): GetDownloadedTextMediaItemsUseCaseImpl {
      val persistentDataRepository = mediaItemPersistentDataRepositoryProvider.get()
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
    ) : Provider<T> {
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
              val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
              Preconditions.checkNotNullFromProvides(context)
              val userManager: UserManager = component.userManager.get()
              BackgroundDownloaderConfigurationProviderImpl(context, userManager)
            }
            // The object built here is handed this SwitchingProvider itself as its only argument.
            101 -> DownloadItemWorkerFactory(this)
            102 -> ApiModule_Companion_ProvideUserApiFactory.provideUserApi(component.gsonProvider.get(),
                component.downloaderProvider.get(), component.exponeaApi.get(),
                component.userManager.get(), component.userRepository.get(),
                component.o2ApplicationProvider.get())
            103 -> ApiModule_Companion_ProvideMessagingApiFactory.provideMessagingApi(component.gsonProvider.get(),
                component.downloaderProvider.get(), component.userManager.get())
            // The manager receives both the platform NotificationManager and the downloader's
            // notification manager. Building it also builds whatever
            // backgroundDownloaderNotificationManagerProvider needs.
            104 -> {
              val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
              Preconditions.checkNotNullFromProvides(context)
              val notificationManager: NotificationManager = component.notificationManagerProvider.get()
              val downloaderNotificationManager: BackgroundDownloaderNotificationManager =
                  component.backgroundDownloaderNotificationManagerProvider.get()
              AppNotificationManagerImpl(context, notificationManager, downloaderNotificationManager)
            }
            105 -> {
              val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
              Preconditions.checkNotNullFromProvides(context)
              KitCommonSingletonModule_Companion_ProvideNotificationManagerFactory.provideNotificationManager(context)
            }
            // The repository takes an AudiobookDetailViewModel from a component field. Building it
            // therefore also builds that view model along with its player controller and purchase
            // use cases.
            106 -> {
              val userManager: UserManager = component.userManager.get()
              val userReadingListener: UserReadingListener = component.userReadingListenerProvider.get()
              val remotePositionsStorage: RemotePositionsStorage = component.remotePositionsStorage.get()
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
                component.reviewSharedPreferencesProvider.get(), component.syncReadingListener.get())
            108 -> ReviewModule_Companion_ProvideBookUsageTimeMeterFactory.provideBookUsageTimeMeter(
                component.reviewSharedPreferencesProvider.get())
            109 -> ReviewModule_Companion_ProvideMagazineUsageTimeMeterFactory.provideMagazineUsageTimeMeter(
                component.reviewSharedPreferencesProvider.get())
            110 -> SyncModule_Companion_ProvideSyncReadingListenerFactory.provideSyncReadingListener(
                component.remotePositionsStorage.get())
            // The storage takes the DAO and the database through two separate fields. The DAO
            // branch (id 112) derives its DAO from remotePositionsDatabaseProvider, so the pair
            // refers to one database only if that field yields a single instance.
            111 -> {
              val remotePositionsDao: RemotePositionsDao = component.remotePositionsDaoProvider.get()
              val userManager: UserManager = component.userManager.get()
              val remotePositionsDatabase: RemotePositionsDatabase = component.remotePositionsDatabaseProvider.get()
              val syncLocationsApi: SyncLocationsApi = component.syncLocationsApiProvider.get()
              val syncMetadataStorage: SyncMetadataStorage = component.syncMetadataStorageProvider.get()
              RemotePositionsStorageImpl(remotePositionsDao, userManager, remotePositionsDatabase, syncLocationsApi,
                  syncMetadataStorage)
            }
            112 -> SyncModule_Companion_ProvideRemotePositionsDaoFactory.provideRemotePositionsDao(
                component.remotePositionsDatabaseProvider.get())
            113 -> {
              val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
              Preconditions.checkNotNullFromProvides(context)
              SyncModule_Companion_ProvideRemotePositionsDatabaseFactory.provideRemotePositionsDatabase(context)
            }
            114 -> {
              val gson: Gson = component.gsonProvider.get()
              val downloader: Downloader = component.downloaderProvider.get()
              val userManager: UserManager = component.userManager.get()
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
                component.adobeApi.get(), component.exponeaApi.get(),
                component.userManager.get(), component.o2ApplicationProvider.get(),
                component.audiobooksApi.get(), component.userRepository.get(),
                component.firebaseAnalytics.get(), component.audiobookRepository.get(),
                component.audiobookPlayerController.get(),
                component.audiobookPlayerMediaKitRepository.get(),
                SingletonCImpl.createPurchaseActionTrackingUseCase(component),
                SingletonCImpl.createGetPurchaseOptionActionUseCase(component))
            117 -> {
              val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
              Preconditions.checkNotNullFromProvides(context)
              ApiModule_Companion_ProvideAdobeApiFactory.provideAdobeApi(context, component.deviceProvider.get(),
                  component.downloaderProvider.get(), component.userManager.get(),
                  component.userRepository.get())
            }
            // The use cases created with constructors here are new objects owned by this
            // repository; only values fetched with get() can be shared with other bindings. The
            // download controller is fetched once per use case that needs it, four times in all.
            118 -> {
              val storeMediaItemUseCase: StoreMediaItemUseCase = component.storeMediaItemUseCaseProvider.get()
              val dataUpdateEventUseCase: MediaItemDataUpdateEventUseCase =
                  component.mediaItemDataUpdateEventUseCase.get()
              val getAudiobookUseCase: GetAudiobookMediaItemUseCaseImpl =
                  SingletonCImpl.createGetAudiobookMediaItemUseCase(component)
              val playAudiobookUseCase: PlayAudiobookMediaItemUseCaseImpl =
                  SingletonCImpl.createPlayAudiobookMediaItemUseCase(component)
              val toastPresenter: ToastPresenter = component.getToastPresenter()
              val deleteController: AudiobookDownloadController = component.audiobookDownloadController.get()
              val deleteAudiobookUseCase = DeleteAudiobookMediaItemUseCaseImpl(toastPresenter, deleteController)
              val analyticsProvider: AnalyticsProvider = component.analyticsProvider.get()
              val trackStoreMediaItemUseCase: StoreMediaItemUseCase = component.storeMediaItemUseCaseProvider.get()
              val trackDownloadController: AudiobookDownloadController =
                  component.audiobookDownloadController.get()
              val startDownloadTrackUseCase = StartDownloadAudiobookTrackMediaItemUseCaseImpl(analyticsProvider,
                  trackStoreMediaItemUseCase, trackDownloadController)
              val startDownloadAudiobookUseCase = StartDownloadAudiobookMediaItemUseCaseImpl(startDownloadTrackUseCase)
              val cancelController: AudiobookDownloadController = component.audiobookDownloadController.get()
              val cancelDownloadUseCase = CancelDownloadAudiobookMediaItemUseCaseImpl(cancelController)
              val downloadStatesFlowUseCase: AudiobookMediaItemDownloadStatesFlowUseCase =
                  component.audiobookMediaItemDownloadStatesFlowUseCase.get()
              val stateController: AudiobookDownloadController = component.audiobookDownloadController.get()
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
              val downloadController: AudiobookDownloadController = component.audiobookDownloadController.get()
              val configurationProvider: AudiobookPlayerConfigurationProvider =
                  component.audiobookPlayerConfigurationProviderProvider.get()
              AudiobookMediaItemDownloadStatesFlowUseCaseImpl(downloadController, configurationProvider)
            }
            // The player controller is fetched twice: once for the repository and once for the
            // prepare use case built here.
            120 -> {
              val playerController: AudiobookPlayerController = component.audiobookPlayerController.get()
              val dataUpdateEventUseCase: MediaItemDataUpdateEventUseCase =
                  component.mediaItemDataUpdateEventUseCase.get()
              val getAudiobookUseCase: GetAudiobookMediaItemUseCaseImpl =
                  SingletonCImpl.createGetAudiobookMediaItemUseCase(component)
              val localDataSource: AudiobookPlayerMediaKitLocalDataSource =
                  component.audiobookPlayerMediaKitLocalDataSourceProvider.get()
              val prepareController: AudiobookPlayerController = component.audiobookPlayerController.get()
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
                  .proxyProvideAudiobookRemotePositionQuestionProvider(provider)
              // The object bound for this id is the AppRemotePositionQuestionProvider itself.
              // Requests for either type therefore end with what
              // appRemotePositionQuestionProviderProvider returned.
              provider
            }
            // This GetLastPlayedPositionUseCaseImpl is created new for the question provider. The
            // player view model branch (id 136) builds its own, so the two are never the same
            // object.
            123 -> {
              val remotePositionsStorage: RemotePositionsStorage = component.remotePositionsStorage.get()
              val playerController: AudiobookPlayerController = component.audiobookPlayerController.get()
              val lastPlayedPositionUseCase = GetLastPlayedPositionUseCaseImpl(playerController)
              AppRemotePositionQuestionProviderImpl(remotePositionsStorage, lastPlayedPositionUseCase)
            }
            124 -> {
              val preferences: SharedPreferences = component.sharedPreferencesProvider.get()
              val localeRepository: LocaleRepository = component.localeRepository.get()
              val countryProvider: UserServerCountryProvider = component.userServerCountryProviderProvider.get()
              ForeignModeRepositoryImpl(preferences, localeRepository, countryProvider)
            }
            125 -> {
              val userManager: UserManager = component.userManager.get()
              UserServerCountryProviderImpl(userManager)
            }
            // The migration manager takes its player preferences from
            // migrationAudiobookPlayerSharedPreferencesProvider. The executor (id 129) and the
            // player storage repository (id 44) take audiobookPlayerSharedPreferencesProvider
            // instead. Ids 127 and 45 hold two separate module methods that each build player
            // preferences, so these are distinct bindings.
            126 -> {
              val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
              Preconditions.checkNotNullFromProvides(context)
              val preferences: SharedPreferences = component.migrationAudiobookPlayerSharedPreferencesProvider.get()
              val oldFileStorageRepository: FileStorageRepository =
                  component.oldAudiobookFileStorageRepositoryProvider.get()
              val device: Device = component.deviceProvider.get()
              val sessionRepository: SessionRepository = component.sessionRepository.get()
              val configurationProvider: AudiobookPlayerConfigurationProvider =
                  component.audiobookPlayerConfigurationProviderProvider.get()
              val persistentDataRepository: MediaItemPersistentDataRepository =
                  component.mediaItemPersistentDataRepositoryProvider.get()
              val migrationExecutor: AudiobookDataMigrationExecutor = component.audiobookDataMigrationExecutorProvider.get()
              AudiobookDataMigrationManagerImpl(context, preferences, oldFileStorageRepository, device,
                  sessionRepository, configurationProvider, persistentDataRepository, migrationExecutor)
            }
            // The $app_release suffix is Kotlin's mangling of an internal member's name; the
            // factory's own static method carries the plain name.
            127 -> {
              val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
              Preconditions.checkNotNullFromProvides(context)
              `MigrationsModule_Companion_ProvideAudiobookPlayerSharedPreferences$app_releaseFactory`
                  .provideAudiobookPlayerSharedPreferences(context)
            }
            128 -> {
              val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
              Preconditions.checkNotNullFromProvides(context)
              MigrationsModule_Companion_ProvideOldAudiobookFileStorageRepositoryFactory
                  .provideOldAudiobookFileStorageRepository(context)
            }
            // This executor and the media download manager (id 34) both read mediaCacheProvider
            // and writableDownloadIndexProvider. They see the same cache and index only if those
            // fields hand out one instance each.
            129 -> {
              val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
              Preconditions.checkNotNullFromProvides(context)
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
              val playerController: AudiobookPlayerController = component.audiobookPlayerController.get()
              val remotePositionsStorage: RemotePositionsStorage = component.remotePositionsStorage.get()
              AudiobookPlayerAppEventExecutorImpl(usageTimeMeter, lifecycleObserver, playerController,
                  remotePositionsStorage)
            }
            131 -> ReviewModule_Companion_ProvideAudiobookUsageTimeMeterFactory.provideAudiobookUsageTimeMeter(
                component.reviewSharedPreferencesProvider.get())
            132 -> AppLifecycleObserverImpl()
            // The deep links handler needs the pairing and messages APIs. The pairing API (id 134)
            // itself takes messagesApi, so both paths resolve the messages API.
            133 -> ApplicationModule_Companion_ProvideDeepLinksHandlerFactory.provideDeepLinksHandler(
                component.pairingApi.get(), component.messagesApi.get(),
                component.userManager.get(), component.userRepository.get(),
                component.foreignModeRepository.get())
            134 -> ApiModule_Companion_ProvidePairingApiFactory.providePairingApi(component.gsonProvider.get(),
                component.downloaderProvider.get(), component.userManager.get(),
                component.messagesApi.get())
            // The messages API depends on the foreign mode repository. That repository (id 124)
            // pulls in locale and server country providers, so requesting messages builds those
            // too.
            135 -> {
              val application: O2Application = component.o2ApplicationProvider.get()
              val downloader: Downloader = component.downloaderProvider.get()
              val userManager: UserManager = component.userManager.get()
              ApiModule_Companion_ProvideMessagesApiFactory.provideMessagesApi(downloader,
                  component.foreignModeRepository.get(), userManager, application)
            }
            // The player controller is fetched three times: once passed directly and once for each
            // of the two position use cases created here. Both position use cases are new objects
            // owned by the view model.
            136 -> {
              val playerController: AudiobookPlayerController = component.audiobookPlayerController.get()
              val remotePositionsStorage: RemotePositionsStorage = component.remotePositionsStorage.get()
              val setPositionController: AudiobookPlayerController = component.audiobookPlayerController.get()
              val setLastPlayedPositionUseCase = SetLastPlayedPositionUseCaseImpl(setPositionController)
              val getPositionController: AudiobookPlayerController = component.audiobookPlayerController.get()
              AudiobookModule_Companion_ProvideAudiobookPlayerViewModelFactory.provideAudiobookPlayerViewModel(
                  playerController, remotePositionsStorage, setLastPlayedPositionUseCase,
                  GetLastPlayedPositionUseCaseImpl(getPositionController),
                  component.audiobookPlayerMediaKitRepository.get(),
                  SingletonCImpl.createPlayAudiobookMediaItemUseCase(component),
                  component.appRemotePositionQuestionProviderProvider.get())
            }
            137 -> ApplicationModule_Companion_ProvideMessagesUpdaterFactory.provideMessagesUpdater(
                component.messagesApi.get(), component.userManager.get())
            138 -> ApplicationModule_Companion_ProvideApplicationUpdaterFactory.provideApplicationUpdater(
                component.applicationApiProvider.get())
            139 -> {
              val application: O2Application = component.o2ApplicationProvider.get()
              ApiModule_Companion_ProvideApplicationApiFactory.provideApplicationApi(component.downloaderProvider.get(),
                  component.userManager.get(), application)
            }
            // This repository takes all three usage meters along with the review web API and the
            // send-to-reader counter; each comes from its own field.
            140 -> {
              val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
              Preconditions.checkNotNullFromProvides(context)
              val bookUsageTimeMeter: UsageTimeMeter = component.bookUsageTimeMeterProvider.get()
              val magazineUsageTimeMeter: UsageTimeMeter = component.magazineUsageTimeMeterProvider.get()
              val audiobookUsageTimeMeter: UsageTimeMeter = component.audiobookUsageTimeMeterProvider.get()
              val reviewWebApi: ReviewWebApi = component.reviewWebApiProvider.get()
              val userRepository: UserRepository = component.userRepository.get()
              ReviewModule_Companion_ProvideDeprecatedReviewRepositoryFactory.provideDeprecatedReviewRepository(context,
                  component.appReviewUnderlyingDataProvider.get(), userRepository, reviewWebApi,
                  component.sendToReaderActionCounterProvider.get(), bookUsageTimeMeter, magazineUsageTimeMeter,
                  audiobookUsageTimeMeter)
            }
            141 -> {
              val userRepository: UserRepository = component.userRepository.get()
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
                  component.createGetAllDownloadedAudiobookMediaItemsUseCase()
              FavoritesRepositoryImpl(remoteDataSource, downloadedAudiobooksUseCase)
            }
            144 -> {
              val store: DataStore<TextToSpeechPreferences> = component.textToSpeechPreferencesDataStoreProvider.get()
              TextToSpeechRepositoryImpl(store)
            }
            145 -> {
              val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
              Preconditions.checkNotNullFromProvides(context)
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
              val remoteDataSource: LibraryRemoteDataSourceImpl = component.getLibraryRemoteDataSource()
              val storeMediaItemsUseCase: StoreMediaItemsUseCase = component.storeMediaItemsUseCaseProvider.get()
              val persistentDataRepository: MediaItemPersistentDataRepository =
                  component.mediaItemPersistentDataRepositoryProvider.get()
              val getMagazineDataUseCase = GetMagazineDataUseCase(persistentDataRepository)
              val updateDownloadedUseCase = UpdateDownloadedMediaItemsUseCase(storeMediaItemsUseCase,
                  getMagazineDataUseCase)
              LibraryRepositoryImpl(store, remoteDataSource, updateDownloadedUseCase)
            }
            149 -> {
              val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
              Preconditions.checkNotNullFromProvides(context)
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
                component.downloaderProvider.get(), component.userManager.get(),
                component.o2ApplicationProvider.get())
            152 -> {
              val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
              Preconditions.checkNotNullFromProvides(context)
              ApiModule_Companion_ProvideRbtSelfCareApiFactory.provideRbtSelfCareApi(context,
                  component.userManager.get())
            }
            153 -> {
              val application: O2Application = component.o2ApplicationProvider.get()
              ApiModule_Companion_ProvideHomeApiFactory.provideHomeApi(component.downloaderProvider.get(),
                  component.userManager.get(), application)
            }
            154 -> DefaultListenPlayerLiveSessionProviderImpl()
            // The pager and the repository get two distinct UserRemoteDataSourceImpl objects over
            // two apiClientProvider results. Any state held in one data source is not seen by the
            // other.
            155 -> {
              val toastPresenter: ToastPresenter = component.getToastPresenter()
              val userRepository: UserRepository = component.userRepository.get()
              val pagerApiClient: ApiClient = component.apiClientProvider.get()
              val pager = SingletonModule.provideUserOrdersPager(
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
              val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
              Preconditions.checkNotNullFromProvides(context)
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
              val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
              Preconditions.checkNotNullFromProvides(context)
              KitCommonSingletonModule_Companion_ProvideAudioManagerFactory.provideAudioManager(context)
            }
            // AfterPurchaseUseCase is created here, wrapped by the helper, and owned by it.
            161 -> {
              val audiobooksApi: AudiobooksApi = component.audiobooksApi.get()
              val audiobookRepository: AudiobookRepository = component.audiobookRepository.get()
              val refreshDefaultChannelUseCase: RefreshDefaultChannelUseCase =
                  component.refreshDefaultChannelUseCase.get()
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
            val dataProvider: AudiobookMediaItemDataProvider = component.audiobookMediaItemDataProvider.get()
            val configurationProvider: AudiobookPlayerConfigurationProvider =
                component.audiobookPlayerConfigurationProviderProvider.get()
            AudiobookPlayerDataProviderImpl(dataProvider, configurationProvider)
          }
          // The full item loader, library loader and audiobook getter come from SingletonCImpl
          // helpers rather than provider fields. Whether they are shared with other bindings is
          // decided by those helpers.
          1 -> {
            val userManager: UserManager = component.userManager.get()
            val analyticsProvider: AnalyticsProvider = component.analyticsProvider.get()
            val loadFullItemUseCase: LoadFullItemUseCase = SingletonCImpl.createLoadFullItemUseCase(component)
            val storeMediaItemUseCase: StoreMediaItemUseCase = component.storeMediaItemUseCaseProvider.get()
            val connectivityRepository: ConnectivityRepository = component.connectivityRepository.get()
            val loadLibraryItemsUseCase: LoadLibraryItemsUseCase = SingletonCImpl.createLoadLibraryItemsUseCase(component)
            val getAudiobookUseCase: GetAudiobookMediaItemUseCaseImpl =
                SingletonCImpl.createGetAudiobookMediaItemUseCase(component)
            AudiobookMediaItemDataProviderImpl(userManager, analyticsProvider, loadFullItemUseCase,
                storeMediaItemUseCase, connectivityRepository, loadLibraryItemsUseCase, getAudiobookUseCase)
          }
          // UserManager is built from the application preferences and analytics. Nearly every API
          // and repository branch asks for it, so it is among the first objects built.
          2 -> UserModule_Companion_ProvideUserManagerFactory.provideUserManager(
              component.sharedPreferencesProvider.get(), component.firebaseAnalytics.get())
          3 -> {
            val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
            Preconditions.checkNotNullFromProvides(context)
            KitCommonSingletonModule_Companion_ProvideApplicationSharedPreferencesFactory
                .provideApplicationSharedPreferences(context)
          }
          4 -> {
            val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
            Preconditions.checkNotNullFromProvides(context)
            ApplicationModule_Companion_ProvideFirebaseAnalyticsFactory.provideFirebaseAnalytics(context)
          }
          // LoggingApiProdImpl is made from httpClientProvider each time this branch runs and is
          // owned by the analytics provider. The analytics provider takes no Downloader, while
          // DownloaderImpl (id 12) takes the analytics provider.
          5 -> {
            val loggingApi: LoggingApiProdImpl =
                ApiModule_Companion_ProvideLoggingApiFactory.provideLoggingApi(component.httpClientProvider.get())
            val userManager: UserManager = component.userManager.get()
            val crashlytics: FirebaseCrashlytics = component.firebaseCrashlytics.get()
            AnalyticsProviderImpl(loggingApi, userManager, crashlytics)
          }
          // httpClientDataProviderProvider feeds the authorized client here, the authorized cache
          // client (id 29) and the unauthorized client (id 99). Only the cache variant also takes
          // HttpClientCacheStorage.
          6 -> KitCommonSingletonModule_Companion_ProvideAuthorizedHttpClientFactory.provideAuthorizedHttpClient(
              component.httpClientDataProviderProvider.get())
          7 -> {
            val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
            Preconditions.checkNotNullFromProvides(context)
            val userManager: UserManager = component.userManager.get()
            val sessionRepository: SessionRepository = component.sessionRepository.get()
            HttpClientDataProviderImpl(context, userManager, sessionRepository)
          }
          8 -> {
            val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
            Preconditions.checkNotNullFromProvides(context)
            SessionRepositoryImpl(context)
          }
          // FirebaseCrashlytics.getInstance() requires the default FirebaseApp to be initialized
          // already; otherwise it throws when this branch runs.
          9 -> FirebaseCrashlytics.getInstance()
          10 -> {
            val application: O2Application = component.o2ApplicationProvider.get()
            ApiModule_Companion_ProvideRbtApiFactory.provideRbtApi(component.downloaderProvider.get(),
                component.userManager.get(), application)
          }
          11 -> {
            // The Application is recovered from the module's context through Hilt's Contexts
            // helper and then narrowed to the app's own application type.
            val application: Application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
            Preconditions.checkNotNullFromProvides(application)
            ApplicationModule_Companion_ProvideO2ApplicationFactory.provideO2Application(application)
          }
          12 -> {
            val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
            Preconditions.checkNotNullFromProvides(context)
            val analyticsProvider: AnalyticsProvider = component.analyticsProvider.get()
            val httpClientDataProvider: HttpClientDataProvider = component.httpClientDataProviderProvider.get()
            val connectivityRepository: ConnectivityRepository = component.connectivityRepository.get()
            DownloaderImpl(context, analyticsProvider, httpClientDataProvider, connectivityRepository)
          }
          13 -> {
            val connectivityManager: ConnectivityManager = component.connectivityManagerProvider.get()
            ConnectivityRepositoryImpl(connectivityManager)
          }
          14 -> {
            val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
            Preconditions.checkNotNullFromProvides(context)
            KitCommonSingletonModule_Companion_ProvideConnectivityManagerFactory.provideConnectivityManager(context)
          }
          15 -> BookModule.provideBooksApi(component.downloaderProvider.get(),
              component.userManager.get(), component.o2ApplicationProvider.get())
          16 -> {
            val application: O2Application = component.o2ApplicationProvider.get()
            MagazineModule_Companion_ProvideMagazinesApiFactory.provideMagazinesApi(component.downloaderProvider.get(),
                component.userManager.get(), application)
          }
          17 -> {
            val application: O2Application = component.o2ApplicationProvider.get()
            AudiobookModule_Companion_ProvideAudiobooksApiFactory.provideAudiobooksApi(
                component.downloaderProvider.get(), component.userManager.get(), application)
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
            val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
            Preconditions.checkNotNullFromProvides(context)
            SharedModule_Companion_ProvideCacheDatabaseItemDaoFactory.provideCacheDatabaseItemDao(context)
          }
          26 -> {
            val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
            Preconditions.checkNotNullFromProvides(context)
            BookModule.provideBookFileStorageRepository(context)
          }
          27 -> {
            val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
            Preconditions.checkNotNullFromProvides(context)
            MagazineModule_Companion_ProvideMagazineFileStorageRepositoryFactory.provideMagazineFileStorageRepository(context)
          }
          // ApiClient takes the plain client first and the cache client second. The two share the
          // HttpClient type, so a swap would compile.
          28 -> {
            val httpClient: HttpClient = component.httpClientProvider.get()
            val httpCacheClient: HttpClient = component.httpCacheClientProvider.get()
            val userManager: UserManager = component.userManager.get()
            val application: O2Application = component.o2ApplicationProvider.get()
            val userRepository: UserRepository = component.userRepository.get()
            val analyticsProvider: AnalyticsProvider = component.analyticsProvider.get()
            val connectivityRepository: ConnectivityRepository = component.connectivityRepository.get()
            ApiClient(httpClient, httpCacheClient, userManager, application, userRepository, analyticsProvider,
                connectivityRepository)
          }
          29 -> KitCommonSingletonModule_Companion_ProvideAuthorizedHttpCacheClientFactory.provideAuthorizedHttpCacheClient(
              component.httpClientDataProviderProvider.get(), component.httpClientCacheStorage.get())
          30 -> {
            val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
            Preconditions.checkNotNullFromProvides(context)
            HttpClientCacheStorageImpl(context)
          }
          31 -> {
            val userManager: UserManager = component.userManager.get()
            val store: DataStore<UserPreferences> = component.userPreferencesDataStoreProvider.get()
            val analytics: FirebaseAnalytics = component.firebaseAnalytics.get()
            UserRepositoryImpl(userManager, store, analytics)
          }
          32 -> {
            val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
            Preconditions.checkNotNullFromProvides(context)
            SingletonModule_Companion_ProvideUserDataStorePreferencesFactory.provideUserDataStorePreferences(context)
          }
          33 -> {
            val downloadManager: DownloadManager = component.downloadManager.get()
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
            val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
            Preconditions.checkNotNullFromProvides(context)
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
            val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
            Preconditions.checkNotNullFromProvides(context)
            AudiobookDownloadSingletonModule_Companion_ProvidePermanentCacheDatabaseProviderFactory
                .providePermanentCacheDatabaseProvider(context)
          }
          // The audiobook configuration depends on the permanent cache directory, the device and
          // UserManager. The cache, data source factory, cache key factory, download repositories
          // and player all read it.
          37 -> {
            val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
            Preconditions.checkNotNullFromProvides(context)
            val cacheDir: File = component.audiobooksPermanentCacheDirProvider.get()
            val device: Device = component.deviceProvider.get()
            val userManager: UserManager = component.userManager.get()
            AudiobookPlayerConfigurationProviderImpl(context, cacheDir, device, userManager)
          }
          38 -> {
            val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
            Preconditions.checkNotNullFromProvides(context)
            AudiobookModule_Companion_ProvideAudiobooksPermanentCacheDirFactory.provideAudiobooksPermanentCacheDir(context)
          }
          39 -> {
            val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
            Preconditions.checkNotNullFromProvides(context)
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
            val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
            Preconditions.checkNotNullFromProvides(context)
            AudiobookPlayerSingletonModule_Companion_ProvideAudiobookPlayerSharedPreferencesFactory
                .provideAudiobookPlayerSharedPreferences(context)
          }
          // Built with no arguments. The storage repository (id 44) and the migration executor (id
          // 129) both obtain it through trackPositionSerializerProvider.
          46 -> TrackPositionSerializer()
          47 -> {
            val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
            Preconditions.checkNotNullFromProvides(context)
            LocaleRepositoryImpl(context)
          }
          // The tracks observer is created new each time this branch runs. It ties the player
          // controller, id provider, download controller, review data and persistent repository
          // together.
          48 -> {
            val playerController: AudiobookPlayerController = component.audiobookPlayerController.get()
            val idProvider: AudiobookMediaItemIdProvider = component.audiobookMediaItemIdProviderProvider.get()
            val downloadController: AudiobookDownloadController = component.audiobookDownloadController.get()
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
            val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
            Preconditions.checkNotNullFromProvides(context)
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
            val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
            Preconditions.checkNotNullFromProvides(context)
            val analyticsProvider: AnalyticsProvider = component.analyticsProvider.get()
            val playerDataProvider: AudiobookPlayerDataProvider = component.audiobookPlayerDataProviderImplProvider.get()
            // A second context is taken only for SystemBatteryRestrictions. That object is created
            // new here and owned by the download manager.
            val restrictionsContext: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
            Preconditions.checkNotNullFromProvides(restrictionsContext)
            val powerManager: PowerManager = component.powerManagerProvider.get()
            val activityManager: ActivityManager = component.activityManagerProvider.get()
            val restrictions = SystemBatteryRestrictions(restrictionsContext, powerManager, activityManager)
            val downloadDataRepository: AudiobookDownloadDataRepository =
                component.audiobookDownloadDataRepositoryProvider.get()
            AudiobookDownloadManagerImpl(context, analyticsProvider, playerDataProvider, restrictions,
                downloadDataRepository)
          }
          52 -> {
            val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
            Preconditions.checkNotNullFromProvides(context)
            KitCommonSingletonModule_Companion_ProvidePowerManagerFactory.providePowerManager(context)
          }
          53 -> {
            val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
            Preconditions.checkNotNullFromProvides(context)
            KitCommonSingletonModule_Companion_ProvideActivityManagerFactory.provideActivityManager(context)
          }
          // The sleep timer depends only on the media browser; it does not take the player
          // controller.
          54 -> {
            val mediaBrowser: AudiobookPlayerMediaBrowser = component.audiobookPlayerMediaBrowserProvider.get()
            AudiobookPlayerSleepTimerImpl(mediaBrowser)
          }
          55 -> {
            val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
            Preconditions.checkNotNullFromProvides(context)
            AudiobookCastPlayerSingletonModule_Companion_ProvideCastSenderManagerFactory.provideCastSenderManager(context,
                component.audiobookCastSenderContextProviderProvider.get())
          }
          56 -> {
            val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
            Preconditions.checkNotNullFromProvides(context)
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
            val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
            Preconditions.checkNotNullFromProvides(context)
            ReviewModule_Companion_ProvideReviewSharedPreferencesFactory.provideReviewSharedPreferences(context)
          }
          60 -> {
            val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
            Preconditions.checkNotNullFromProvides(context)
            ChannelInfoStorageImpl(context)
          }
          61 -> TvModule_Companion_ProvideRefreshDefaultChannelUseCaseFactory.provideRefreshDefaultChannelUseCase(
              component.userManager.get(), component.tvChannelManagerProvider.get(),
              component.tvRecommendedApi.get(), component.networkDataSource.get())
          62 -> {
            val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
            Preconditions.checkNotNullFromProvides(context)
            val channelInfoStorage: ChannelInfoStorage = component.channelInfoStorage.get()
            TvChannelManagerImpl(context, channelInfoStorage)
          }
          63 -> TvModule_Companion_ProvideTvRecommendedApiFactory.provideTvRecommendedApi(component.gsonProvider.get(),
              component.downloaderProvider.get())
          64 -> {
            val audiobooksApi: AudiobooksApi = component.audiobooksApi.get()
            val loadLibraryItemsUseCase: LoadLibraryItemsUseCase = SingletonCImpl.createLoadLibraryItemsUseCase(component)
            NetworkDataSourceImpl(audiobooksApi, loadLibraryItemsUseCase)
          }
          65 -> {
            val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
            Preconditions.checkNotNullFromProvides(context)
            ApiModule_Companion_ProvideExponeaApiFactory.provideExponeaApi(context, component.downloaderProvider.get(),
                component.userManager.get(), component.userRepository.get())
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
            val deleteBookUseCase: DeleteBookUseCase = SingletonCImpl.createDeleteBookUseCase(component)
            val repositoryBackgroundDownloader: BackgroundDownloader = component.backgroundDownloaderProvider.get()
            val downloadStateFlowUseCase: BookMediaItemDownloadStateFlowUseCase =
                component.bookMediaItemDownloadStateFlowUseCase.get()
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
            val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
            Preconditions.checkNotNullFromProvides(context)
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
            val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
            Preconditions.checkNotNullFromProvides(context)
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
            val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
            Preconditions.checkNotNullFromProvides(context)
            BookModule.provideSampleBookFileStorageRepository(context)
          }
          81 -> BookTextToSpeechMediatorImpl()
          82 -> {
            val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
            Preconditions.checkNotNullFromProvides(context)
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
                .provideGetMagazineUseCase(component.magazineFileStorageRepository.get(), persistentDataRepository)
            val deleteTextMediaItemUseCase: DeleteTextMediaItemUseCaseImpl = component.createDeleteMagazineTextMediaItemUseCase()
            val startDownloadMagazineUseCase: StartDownloadMagazineMediaItemUseCase =
                component.startDownloadMagazineUseCaseProvider.get()
            val startDownloadSampleMagazineUseCase: StartDownloadMagazineMediaItemUseCase =
                component.startDownloadSampleMagazineUseCaseProvider.get()
            val backgroundDownloader: BackgroundDownloader = component.backgroundDownloaderProvider.get()
            val dataUpdateEventUseCase: MediaItemDataUpdateEventUseCase =
                component.mediaItemDataUpdateEventUseCase.get()
            val storeMediaItemUseCase: StoreMediaItemUseCase = component.storeMediaItemUseCaseProvider.get()
            val magazineDataRepository: MediaItemPersistentDataRepository =
                component.mediaItemPersistentDataRepositoryProvider.get()
            val getMagazineDataUseCase = GetMagazineDataUseCase(magazineDataRepository)
            val storeMagazineInfoUseCase = StoreMagazineInfoUseCase(storeMediaItemUseCase, getMagazineDataUseCase)
            val downloadStateFlowUseCase: MagazineMediaItemDownloadStateFlowUseCase =
                component.magazineMediaItemDownloadStateFlowUseCase.get()
            MagazineRepositoryImpl(getMagazineUseCase, deleteTextMediaItemUseCase, startDownloadMagazineUseCase,
                startDownloadSampleMagazineUseCase, backgroundDownloader, dataUpdateEventUseCase,
                storeMagazineInfoUseCase, downloadStateFlowUseCase)
          }
          87 -> {
            val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
            Preconditions.checkNotNullFromProvides(context)
            MagazineModule_Companion_ProvideSampleMagazineFileStorageRepositoryFactory
                .provideSampleMagazineFileStorageRepository(context)
          }
          // This is the magazine counterpart of the full book download: the full-file URL provider
          // is paired with magazineFileStorageRepository.
          88 -> {
            val storeMediaItemUseCase: StoreMediaItemUseCase = component.storeMediaItemUseCaseProvider.get()
            val fileStorageRepository: FileStorageRepository = component.magazineFileStorageRepository.get()
            val backgroundDownloader: BackgroundDownloader = component.backgroundDownloaderProvider.get()
            val observeItemsUseCase: ObserveBackgroundDownloaderItemsUseCase =
                component.observeBackgroundDownloaderItemsUseCaseProvider.get()
            val fullFileUrlProvider = DefaultMediaItemFullFileUrlProviderImpl()
            MagazineModule_Companion_ProvideStartDownloadMagazineUseCaseFactory.provideStartDownloadMagazineUseCase(
                StartMediaItemBackgroundDownloadUseCaseImpl(backgroundDownloader, fullFileUrlProvider,
                    observeItemsUseCase), fileStorageRepository, storeMediaItemUseCase)
          }
          // The sample magazine download pairs the sample URL provider with
          // sampleMagazineFileStorageRepository, mirroring the full download in id 88.
          89 -> {
            val storeMediaItemUseCase: StoreMediaItemUseCase = component.storeMediaItemUseCaseProvider.get()
            val fileStorageRepository: FileStorageRepository =
                component.sampleMagazineFileStorageRepository.get()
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
                component.isMagazineMediaItemDownloadedUseCase.get()
            val isSampleMagazineDownloadedUseCase: IsMagazineMediaItemDownloadedUseCase =
                component.isMagazineMediaItemDownloadedUseCaseTwo.get()
            val backgroundDownloader: BackgroundDownloader = component.backgroundDownloaderProvider.get()
            MagazineMediaItemDownloadStateFlowUseCaseImpl(isMagazineDownloadedUseCase,
                isSampleMagazineDownloadedUseCase, backgroundDownloader)
          }
          // Unlike the book checks, the magazine checks (ids 92 and 93) also take the persistent
          // data repository, in addition to the downloader and the storage that matches full or
          // sample.
          92 -> MagazineModule_Companion_ProvideIsMagazineDownloadedUseCaseFactory.provideIsMagazineDownloadedUseCase(
              component.backgroundDownloaderProvider.get(), component.mediaItemPersistentDataRepositoryProvider.get(),
              component.magazineFileStorageRepository.get())
          93 -> MagazineModule_Companion_ProvideIsSampleMagazineDownloadedUseCaseFactory
              .provideIsSampleMagazineDownloadedUseCase(component.backgroundDownloaderProvider.get(),
                  component.mediaItemPersistentDataRepositoryProvider.get(),
                  component.sampleMagazineFileStorageRepository.get())
          94 -> {
            val getAudiobookUseCase: GetAudiobookMediaItemUseCaseImpl =
                SingletonCImpl.createGetAudiobookMediaItemUseCase(component)
            AudiobookPersistentDataBridgeRepositoryImpl(getAudiobookUseCase)
          }
          // As with id 101, the object built here is given this SwitchingProvider as its only
          // argument.
          95 -> DownloadGroupWorkerFactory(this)
          96 -> {
            val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
            Preconditions.checkNotNullFromProvides(context)
            KitCommonSingletonModule_Companion_ProvideWifiManagerFactory.provideWifiManager(context)
          }
          97 -> {
            val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
            Preconditions.checkNotNullFromProvides(context)
            val notificationManagerCompat: NotificationManagerCompat = component.provideNotificationManagerCompatProvider.get()
            BackgroundDownloaderNotificationManagerImpl(context, notificationManagerCompat)
          }
          98 -> {
            val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
            Preconditions.checkNotNullFromProvides(context)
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

  /**
   * Service-scoped component. The switching provider reaches its sibling bindings through these
   * providers, so one service-scoped object can depend on another without constructing it
   * directly.
   */
  class ServiceCImpl : O2Application_HiltComponents.ServiceC {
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

    val service: Service

    /**
     * A component is built for one Service, which service holds. Its scoped objects live as
     * long as this component, while singletonCImpl providers are shared with the rest of the
     * application.
     */
    constructor(singletonCImpl: SingletonCImpl, service: Service) {
      this.singletonCImpl = singletonCImpl
      this.service = service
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
    override fun injectMessagingService(service: MessagingService) {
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
      service.notificationManagerCompat = singletonCImpl.provideNotificationManagerCompatProvider.get()
      service.audiobookDataMigrationManager = singletonCImpl.audiobookDataMigrationManager.get()
    }

    // Builds the service-scoped binding selected by id.
    class SwitchingProvider<T>(
      val singletonCImpl: SingletonCImpl,

      val serviceCImpl: ServiceCImpl,

      val id: Int,
    ) : Provider<T> {
      // The id must match one of the numbers given in the ServiceCImpl constructor. Both
      // components are kept so a binding can pull dependencies from either scope.

      // Because of erasure, a T that does not match what the id builds is not caught here. It
      // fails later, at the first use of the returned object.
      @Suppress("UNCHECKED_CAST")
      override fun get(): T {
        // get() keeps nothing between calls. Each call builds a new object from the current
        // dependencies. The exception is 18, which hands back the service's existing lifecycle
        // scope.
        return when (id) {
          0 -> {
            val downloadManager: DownloadManager = singletonCImpl.downloadManager.get()
            val dataProvider: AudiobookPlayerDataProvider = singletonCImpl.audiobookPlayerDataProviderImplProvider.get()
            val repository: AudiobookDownloadDataRepository = singletonCImpl.audiobookDownloadDataRepositoryProvider.get()
            AudiobookDownloadServiceIntentManagerImpl(downloadManager, dataProvider, repository) as T
          }

          1 -> {
            val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
            Preconditions.checkNotNullFromProvides(context)
            val dataProvider: AudiobookPlayerDataProvider = singletonCImpl.audiobookPlayerDataProviderImplProvider.get()
            val notificationManagerCompat: NotificationManagerCompat = singletonCImpl.provideNotificationManagerCompatProvider.get()
            AudiobookDownloadNotificationManagerImpl(context, dataProvider, notificationManagerCompat) as T
          }

          // The composite player gets both the local ExoPlayer and the cast player held by the
          // cast player provider, plus the singleton cast sender manager.
          2 -> {
            val basicPlayer: ExoPlayer = serviceCImpl.exoPlayer.get()
            val castPlayerProvider: AudiobookCastPlayerProvider = serviceCImpl.audiobookCastPlayerProvider.get()
            val castSenderManager: AudiobookCastSenderManager = singletonCImpl.audiobookCastSenderManagerProvider.get()
            val castPlayer: CastPlayer? = castPlayerProvider.castPlayer
            AudiobookCompositePlayerImpl(basicPlayer, castPlayer, castSenderManager) as T
          }

          3 -> {
            val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
            Preconditions.checkNotNullFromProvides(context)
            // The player's media sources come from the service-scoped factory, and its audio
            // attributes and seek increments come from singleton configuration.
            val mediaSourceFactory: MediaSource.Factory = serviceCImpl.mediaSourceFactory.get()
            val audioAttributes: AudioAttributes = singletonCImpl.provideAudioAttributesProvider.get()
            val configurationProvider: AudiobookPlayerConfigurationProvider =
                singletonCImpl.audiobookPlayerConfigurationProviderProvider.get()
            val builder = ExoPlayer.Builder(context)
            builder.setWakeMode(C.WAKE_MODE_NETWORK)
            builder.setHandleAudioBecomingNoisy(true)
            builder.setSkipSilenceEnabled(true)
            builder.setAudioAttributes(audioAttributes, true)
            builder.setMediaSourceFactory(mediaSourceFactory)
            // inWholeMilliseconds truncates toward zero. For example, 10 s gives 10000, but 500 µs
            // gives 0, which the builder rejects. Both seek increments must be at least 1 ms.
            builder.setSeekBackIncrementMs(configurationProvider.seekBackIncrement.inWholeMilliseconds)
            // The same positivity rule as for the seek-back increment applies here. For example,
            // 30 s gives 30000.
            builder.setSeekForwardIncrementMs(configurationProvider.seekForwardIncrement.inWholeMilliseconds)
            builder.build() as T
          }

          4 -> {
            val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
            Preconditions.checkNotNullFromProvides(context)
            val mediaCache: Cache = singletonCImpl.mediaCacheProvider.get()
            val dataSourceFactory: DataSource.Factory = singletonCImpl.resolvingHttpDataSourceFactoryProvider.get()
            val cacheKeyFactory: AudiobookPlayerCacheKeyFactory = singletonCImpl.audiobookPlayerCacheKeyFactoryProvider.get()
            // Combines the singleton media cache, its cache key factory and the singleton upstream
            // data source factory into one CacheDataSource.Factory that this media source factory
            // uses.
            val defaultMediaSourceFactory = DefaultMediaSourceFactory(DefaultDataSource.Factory(context),
                DefaultExtractorsFactory())
            val cacheDataSourceFactory = CacheDataSource.Factory()
            cacheDataSourceFactory.setCache(mediaCache)
            cacheDataSourceFactory.setCacheKeyFactory(cacheKeyFactory)
            cacheDataSourceFactory.setUpstreamDataSourceFactory(dataSourceFactory)
            cacheDataSourceFactory.setCacheWriteDataSinkFactory(null)
            defaultMediaSourceFactory.setDataSourceFactory(cacheDataSourceFactory)
            defaultMediaSourceFactory as T
          }

          5 -> {
            val mediaItemConverter: MediaItemConverter = singletonCImpl.provideMediaItemConverterProvider.get()
            val castSenderContextProvider: AudiobookCastSenderContextProvider =
                singletonCImpl.audiobookCastSenderContextProviderProvider.get()
            val configurationProvider: AudiobookPlayerConfigurationProvider =
                singletonCImpl.audiobookPlayerConfigurationProviderProvider.get()
            AudiobookCastPlayerProviderImpl(mediaItemConverter, castSenderContextProvider, configurationProvider) as T
          }

          6 -> {
            val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
            Preconditions.checkNotNullFromProvides(context)
            val service: Service = serviceCImpl.service
            val bitmapLoader: BitmapLoader = serviceCImpl.bitmapLoader.get()
            // The session is given the composite player, not the ExoPlayer directly.
            val player: AudiobookCompositePlayer = serviceCImpl.audiobookCompositePlayerProvider.get()
            val commandsProvider: CustomCommandsProvider = serviceCImpl.customCommandsProvider.get()
            val configurationProvider: AudiobookPlayerConfigurationProvider =
                singletonCImpl.audiobookPlayerConfigurationProviderProvider.get()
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
            builder.setSessionActivity(context.createLaunchPendingIntent())
            builder.setCustomLayout(commandsProvider.commandButtons)
            builder.setBitmapLoader(bitmapLoader)
            builder.build() as T
          }

          // CacheBitmapLoader reuses the last loaded bitmap when the same URI is asked for again,
          // so repeated artwork requests are not fetched twice.
          7 -> {
            val loader = SimpleBitmapLoader()
            CacheBitmapLoader(loader) as T
          }

          8 -> {
            val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
            Preconditions.checkNotNullFromProvides(context)
            CustomCommandsProviderImpl(context) as T
          }

          9 -> {
            val player: AudiobookCompositePlayer = serviceCImpl.audiobookCompositePlayerProvider.get()
            val commandsProvider: CustomCommandsProvider = serviceCImpl.customCommandsProvider.get()
            val storageRepository: AudiobookPlayerStorageRepository =
                singletonCImpl.audiobookPlayerStorageRepositoryProvider.get()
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

          // The configuration is read each time this binding is built. Changing isCacheEnabled
          // later does not replace an executor that was already built.
          11 -> {
            val player: AudiobookCompositePlayer = serviceCImpl.audiobookCompositePlayerProvider.get()
            val dataProvider: AudiobookPlayerDataProvider = singletonCImpl.audiobookPlayerDataProviderImplProvider.get()
            val downloadManager: AudiobookDownloadManager = singletonCImpl.audiobookDownloadManagerProvider.get()
            val configurationProvider: AudiobookPlayerConfigurationProvider =
                singletonCImpl.audiobookPlayerConfigurationProviderProvider.get()
            val connectivityRepository: ConnectivityRepository = singletonCImpl.connectivityRepository.get()
            // Pre-caching is replaced by a no-op executor when the configuration turns it off.
            if (configurationProvider.permanentCacheConfig.isCacheEnabled) {
              AudiobookPlayerPreCacheEventsExecutorImpl(player, dataProvider, downloadManager,
                  connectivityRepository) as T
            } else {
              AudiobookPlayerPreCacheDisabledEventsExecutorImpl() as T
            }
          }

          12 -> {
            val player: AudiobookCompositePlayer = serviceCImpl.audiobookCompositePlayerProvider.get()
            val storageRepository: AudiobookPlayerStorageRepository =
                singletonCImpl.audiobookPlayerStorageRepositoryProvider.get()
            AudiobookPlayerLastPlayedEventExecutorImpl(player, storageRepository) as T
          }

          // This executor needs the built media library session. Building it therefore also builds
          // the session, the composite player and the session callback if they do not exist yet.
          13 -> {
            val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
            Preconditions.checkNotNullFromProvides(context)
            val player: AudiobookCompositePlayer = serviceCImpl.audiobookCompositePlayerProvider.get()
            val dataProvider: AudiobookPlayerDataProvider = singletonCImpl.audiobookPlayerDataProviderImplProvider.get()
            val mediaLibrarySession: MediaLibraryService.MediaLibrarySession = serviceCImpl.mediaLibrarySession.get()
            AudiobookPlayerContentIntentEventExecutorImpl(context, player, dataProvider, mediaLibrarySession) as T
          }

          14 -> {
            val player: AudiobookCompositePlayer = serviceCImpl.audiobookCompositePlayerProvider.get()
            val sleepTimer: AudiobookPlayerSleepTimer = singletonCImpl.audiobookPlayerSleepTimerProvider.get()
            AudiobookPlayerTimerWaitForMediaEndEventExecutorImpl(player, sleepTimer) as T
          }

          15 -> {
            val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
            Preconditions.checkNotNullFromProvides(context)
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
            val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
            Preconditions.checkNotNullFromProvides(context)
            val coroutineScope: CoroutineScope = serviceCImpl.coroutineScope.get()
            val audioFocusManager: AudioFocusManager = serviceCImpl.audioFocusManager.get()
            val textToSpeechFactory: TextToSpeechFactory = singletonCImpl.textToSpeechFactory.get()
            TextToSpeechManagerImpl(context, coroutineScope, audioFocusManager, textToSpeechFactory) as T
          }

          20 -> {
            val audioManager: AudioManager = singletonCImpl.provideAudioManagerProvider.get()
            AudioFocusManagerImpl(audioManager) as T
          }

          21 -> {
            val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
            Preconditions.checkNotNullFromProvides(context)
            BooksReaderUtteranceManagerImpl(context) as T
          }

          22 -> {
            val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
            Preconditions.checkNotNullFromProvides(context)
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
    val singletonC: SingletonCImpl
  ) : O2Application_HiltComponents.ActivityRetainedC() {
    /**
     * This is passed into each SwitchingProvider so the bindings can reach this component; it is
     * the same object as this.
     */
    val activityRetainedCImpl: ActivityRetainedCImpl = this

    /**
     * Each field is assigned exactly once in init and never reassigned. Reads before init finishes
     * would see an unassigned field, so nothing in this class may call get() from a property
     * initializer.
     */
    val myFavoritesRepository: Provider<MyFavoritesRepository>

    val batchHideRevealRepositoryProvider: Provider<BatchHideRevealRepository>

    val myHiddenLibraryRepositoryProvider: Provider<MyHiddenLibraryRepository>

    val myHiddenSubLibraryRepositoryProvider: Provider<MyHiddenSubLibraryRepository>

    val myLibraryRepositoryProvider: Provider<MyLibraryRepository>

    val mySubLibraryRepositoryProvider: Provider<MySubLibraryRepository>

    /**
     * This backs getActivityRetainedLifecycle, so every caller of that method observes the same
     * lifecycle object.
     */
    val activityRetainedLifecycleProvider:
        Provider<ActivityRetainedLifecycle>

    /**
     * The order of these assignments carries no dependency. Nothing is built here; each
     * SwitchingProvider only records its id, and construction waits until the first get().
     */
    init {
      // DoubleCheck.provider builds on the first get() and returns that same instance afterwards,
      // even when several threads call get() at once.
      this.myFavoritesRepository = DoubleCheck.provider(SwitchingProvider<MyFavoritesRepository>(singletonC,
          activityRetainedCImpl, 1))
      this.batchHideRevealRepositoryProvider =
          DoubleCheck.provider(SwitchingProvider<BatchHideRevealRepository>(singletonC, activityRetainedCImpl, 2))
      this.myHiddenLibraryRepositoryProvider =
          DoubleCheck.provider(SwitchingProvider<MyHiddenLibraryRepository>(singletonC, activityRetainedCImpl, 3))
      this.myHiddenSubLibraryRepositoryProvider =
          DoubleCheck.provider(SwitchingProvider<MyHiddenSubLibraryRepository>(singletonC, activityRetainedCImpl, 4))
      this.myLibraryRepositoryProvider =
          DoubleCheck.provider(SwitchingProvider<MyLibraryRepository>(singletonC, activityRetainedCImpl, 5))
      this.mySubLibraryRepositoryProvider =
          DoubleCheck.provider(SwitchingProvider<MySubLibraryRepository>(singletonC, activityRetainedCImpl, 6))
      // This is assigned last but uses id 0. The ids only need to match the branches in
      // SwitchingProvider.get, not the order of assignment.
      this.activityRetainedLifecycleProvider =
          DoubleCheck.provider(SwitchingProvider<ActivityRetainedLifecycle>(singletonC, activityRetainedCImpl, 0))
    }

    /**
     * The provider is memoized, so this returns the same RetainedLifecycleImpl on every call for
     * this component.
     */
    override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle =
        activityRetainedLifecycleProvider.get()

    /**
     * Each call returns a fresh builder, but every builder shares this component's singletonC and
     * memoized repositories.
     */
    override fun activityComponentBuilder(): ActivityComponentBuilder =
        ActivityCBuilder(singletonC, activityRetainedCImpl)

    // Builds the binding selected by id.
    class SwitchingProvider<T : Any>(
      val singletonC: SingletonCImpl,
      val activityRetainedCImpl: ActivityRetainedCImpl,
      val id: Int
    ) : Provider<T> {
      // The cast to T is unchecked. If an id is paired with the wrong type argument in init, the
      // mismatch only surfaces as a ClassCastException where the value is used. An id with no
      // branch throws AssertionError on the first get().
      @Suppress("UNCHECKED_CAST")
      override fun get(): T = when (id) {
        // This has no dependencies. It is still built only once, because the field at id 0 is
        // wrapped in DoubleCheck.
        0 -> RetainedLifecycleImpl() as T
        // The subtitle use case is created here rather than injected as a singleton. Because id 1
        // is memoized, this repository ends up with exactly one such instance.
        1 -> MyFavoritesRepositoryImpl(singletonC.sharedPreferencesTwo.get(),
            singletonC.favoritesRepository.get(), GetMediaListSubtitleUseCase(activityRetainedCImpl.singletonC.userManager.get())) as T
        // This has no constructor dependencies. Any state it keeps is shared across the
        // activity-retained scope.
        2 -> BatchHideRevealRepositoryImpl() as T
        // createLibraryRemoteDataSource and createGetAllDownloadedAudiobookMediaItemsUseCase are
        // called afresh for this repository. They are not shared with the copies built for id 4.
        3 -> MyHiddenLibraryRepositoryImpl(
            singletonC.libraryRepository.get(),
            LoadHiddenLibraryItemsUseCase(activityRetainedCImpl.singletonC.getLibraryRemoteDataSource(),
                activityRetainedCImpl.singletonC.createGetAllDownloadedAudiobookMediaItemsUseCase())
        ) as T
        // The hidden sub-library repository wraps its own LoadHiddenLibraryItemsUseCase inside
        // LoadHiddenSubLibraryItemsUseCase. Any state in that use case is therefore separate from
        // the one held by the id 3 repository.
        4 -> MyHiddenSubLibraryRepositoryImpl(
            singletonC.libraryRepository.get(),
            LoadHiddenSubLibraryItemsUseCase(
                LoadHiddenLibraryItemsUseCase(activityRetainedCImpl.singletonC.getLibraryRemoteDataSource(),
                    activityRetainedCImpl.singletonC.createGetAllDownloadedAudiobookMediaItemsUseCase()))
        ) as T
        // createLoadLibraryItemsUseCase is called with singletonC, so a new load use case is built
        // for this repository.
        5 -> MyLibraryRepositoryImpl(singletonC.libraryRepository.get(),
            SingletonCImpl.createLoadLibraryItemsUseCase(singletonC)) as T
        // A second, separate LoadLibraryItemsUseCase is built here, nested inside
        // LoadSubLibraryItemsUseCase. It is not the instance given to the id 5 repository.
        6 -> MySubLibraryRepositoryImpl(
            singletonC.libraryRepository.get(),
            LoadSubLibraryItemsUseCase(activityRetainedCImpl.singletonC.createGetDownloadedMagazineMediaItemsUseCase(),
                activityRetainedCImpl.singletonC.userManager.get(), activityRetainedCImpl.singletonC.getLibraryRemoteDataSource(),
                SingletonCImpl.createLoadLibraryItemsUseCase(activityRetainedCImpl.singletonC))
        ) as T
        else -> throw AssertionError(id)
      }
    }
  }

  /**
   * A new instance is created for each view model request, and it carries that request's
   * savedStateHandle. Bindings built through it see only that handle.
   */
  class ViewModelCImpl(
    val singletonC: SingletonCImpl,
    activityRetainedCImpl: ActivityRetainedCImpl,
    val savedStateHandle: SavedStateHandle
  ) : O2Application_HiltComponents.ViewModelC() {
    /**
     * These view model providers are not memoized. Each get() builds a new view model, and
     * retaining it is left to the ViewModelStore that asked for it.
     */
    val aboutScreenViewModelProvider: Provider<AboutScreenViewModel>

    val audiobookCollapsedPlayerScreenViewModelProvider:
        Provider<AudiobookCollapsedPlayerScreenViewModel>

    val audiobookDetailViewModelProvider: Provider<AudiobookDetailViewModel>

    val audiobookPlayerContainerFragmentViewModelProvider:
        Provider<AudiobookPlayerContainerFragmentViewModel>

    val audiobookPlayerScreenViewModelProvider:
        Provider<AudiobookPlayerScreenViewModel>

    val audiobookTrackListScreenViewModelProvider:
        Provider<AudiobookTrackListScreenViewModel>

    val bookReaderTypeScreenViewModelProvider:
        Provider<BookReaderTypeScreenViewModel>

    val feedbackScreenViewModelProvider: Provider<FeedbackScreenViewModel>

    val helpScreenViewModelProvider: Provider<HelpScreenViewModel>

    val loginTaskViewModelProvider: Provider<LoginTaskViewModel>

    val mediaItemContextualBottomSheetScreenViewModelProvider:
        Provider<MediaItemContextualBottomSheetScreenViewModel>

    val myFavoritesActivityViewModelProvider: Provider<MyFavoritesActivityViewModel>

    val myFavoritesScreenViewModelProvider: Provider<MyFavoritesScreenViewModel>

    val myHiddenLibraryActivityViewModelProvider:
        Provider<MyHiddenLibraryActivityViewModel>

    val myHiddenLibraryScreenViewModelProvider:
        Provider<MyHiddenLibraryScreenViewModel>

    val myHiddenSubLibraryActivityViewModelProvider:
        Provider<MyHiddenSubLibraryActivityViewModel>

    val myHiddenSubLibraryScreenViewModelProvider:
        Provider<MyHiddenSubLibraryScreenViewModel>

    val myLibraryActivityViewModelProvider:
        Provider<MyLibraryActivityViewModel>

    val myLibraryScreenViewModelProvider: Provider<MyLibraryScreenViewModel>

    val myOrdersScreenViewModelProvider: Provider<MyOrdersScreenViewModel>

    val mySubLibraryActivityViewModelProvider:
        Provider<MySubLibraryActivityViewModel>

    val mySubLibraryScreenViewModelProvider:
        Provider<MySubLibraryScreenViewModel>

    val paymentMethodScreenViewModelProvider:
        Provider<PaymentMethodScreenViewModel>

    val tvAudiobookDetailInfoFragmentViewModelProvider:
        Provider<TvAudiobookDetailInfoFragmentViewModel>

    val tvAudiobookGridFragmentViewModelProvider:
        Provider<TvAudiobookGridFragmentViewModel>

    val tvAudiobookSampleFragmentViewModelProvider:
        Provider<TvAudiobookSampleFragmentViewModel>

    val tvAudiobookTracksFragmentViewModelProvider:
        Provider<TvAudiobookTracksFragmentViewModel>

    val tvHomepageViewModelProvider: Provider<TvHomepageViewModel>

    val tvRecommendedFragmentViewModelProvider:
        Provider<TvRecommendedFragmentViewModel>

    val webViewActivityViewModelProvider: Provider<WebViewActivityViewModel>

    val webViewScreenViewModelProvider: Provider<WebViewScreenViewModel>

    /**
     * These use-case providers are memoized per ViewModelCImpl. View models built from the same
     * ViewModelCImpl share one instance, while a new ViewModelCImpl gets new ones.
     */
    val getHelpActivityIntentUseCaseProvider: Provider<GetHelpActivityIntentUseCase>

    val getFeedbackActivityIntentUseCaseProvider:
        Provider<GetFeedbackActivityIntentUseCase>

    val getItemDetailIntentUseCaseProvider: Provider<GetItemDetailIntentUseCase>

    val getMediaItemDetailIntentUseCaseProvider:
        Provider<GetMediaItemDetailIntentUseCase>

    val storeMediaItemToMemoryCacheUseCaseProvider:
        Provider<StoreMediaItemToMemoryCacheUseCase>

    val getMyHiddenSubLibraryIntentUseCaseProvider:
        Provider<GetMyHiddenSubLibraryIntentUseCase>

    val getMySubLibraryIntentUseCaseProvider: Provider<GetMySubLibraryIntentUseCase>

    val getProductItemDetailIntentUseCaseProvider:
        Provider<GetProductItemDetailIntentUseCase>

    /**
     * View models and use cases draw on one id space, 0 to 38, with each id used exactly once. The
     * use cases take ids 9, 10, 13, 16, 17, 20, 25 and 27, which explains the gaps in the view
     * model numbering. A new binding needs an unused id and a matching branch in
     * SwitchingProvider.
     */
    init {
      this.aboutScreenViewModelProvider = SwitchingProvider<AboutScreenViewModel>(singletonC, activityRetainedCImpl,
          this, 0)
      this.audiobookCollapsedPlayerScreenViewModelProvider =
          SwitchingProvider<AudiobookCollapsedPlayerScreenViewModel>(singletonC, activityRetainedCImpl, this, 1)
      this.audiobookDetailViewModelProvider =
          SwitchingProvider<AudiobookDetailViewModel>(singletonC, activityRetainedCImpl, this, 2)
      this.audiobookPlayerContainerFragmentViewModelProvider =
          SwitchingProvider<AudiobookPlayerContainerFragmentViewModel>(singletonC, activityRetainedCImpl, this, 3)
      this.audiobookPlayerScreenViewModelProvider =
          SwitchingProvider<AudiobookPlayerScreenViewModel>(singletonC, activityRetainedCImpl, this, 4)
      this.audiobookTrackListScreenViewModelProvider =
          SwitchingProvider<AudiobookTrackListScreenViewModel>(singletonC, activityRetainedCImpl, this, 5)
      this.bookReaderTypeScreenViewModelProvider =
          SwitchingProvider<BookReaderTypeScreenViewModel>(singletonC, activityRetainedCImpl, this, 6)
      this.feedbackScreenViewModelProvider =
          SwitchingProvider<FeedbackScreenViewModel>(singletonC, activityRetainedCImpl, this, 7)
      this.helpScreenViewModelProvider = SwitchingProvider<HelpScreenViewModel>(singletonC, activityRetainedCImpl,
          this, 8)
      this.loginTaskViewModelProvider = SwitchingProvider<LoginTaskViewModel>(singletonC, activityRetainedCImpl,
          this, 11)
      this.mediaItemContextualBottomSheetScreenViewModelProvider =
          SwitchingProvider<MediaItemContextualBottomSheetScreenViewModel>(singletonC, activityRetainedCImpl, this,
          12)
      this.myFavoritesActivityViewModelProvider =
          SwitchingProvider<MyFavoritesActivityViewModel>(singletonC, activityRetainedCImpl, this, 14)
      this.myFavoritesScreenViewModelProvider =
          SwitchingProvider<MyFavoritesScreenViewModel>(singletonC, activityRetainedCImpl, this, 15)
      this.myHiddenLibraryActivityViewModelProvider =
          SwitchingProvider<MyHiddenLibraryActivityViewModel>(singletonC, activityRetainedCImpl, this, 18)
      this.myHiddenLibraryScreenViewModelProvider =
          SwitchingProvider<MyHiddenLibraryScreenViewModel>(singletonC, activityRetainedCImpl, this, 19)
      this.myHiddenSubLibraryActivityViewModelProvider =
          SwitchingProvider<MyHiddenSubLibraryActivityViewModel>(singletonC, activityRetainedCImpl, this, 21)
      this.myHiddenSubLibraryScreenViewModelProvider =
          SwitchingProvider<MyHiddenSubLibraryScreenViewModel>(singletonC, activityRetainedCImpl, this, 22)
      this.myLibraryActivityViewModelProvider =
          SwitchingProvider<MyLibraryActivityViewModel>(singletonC, activityRetainedCImpl, this, 23)
      this.myLibraryScreenViewModelProvider =
          SwitchingProvider<MyLibraryScreenViewModel>(singletonC, activityRetainedCImpl, this, 24)
      this.myOrdersScreenViewModelProvider =
          SwitchingProvider<MyOrdersScreenViewModel>(singletonC, activityRetainedCImpl, this, 26)
      this.mySubLibraryActivityViewModelProvider =
          SwitchingProvider<MySubLibraryActivityViewModel>(singletonC, activityRetainedCImpl, this, 28)
      this.mySubLibraryScreenViewModelProvider =
          SwitchingProvider<MySubLibraryScreenViewModel>(singletonC, activityRetainedCImpl, this, 29)
      this.paymentMethodScreenViewModelProvider =
          SwitchingProvider<PaymentMethodScreenViewModel>(singletonC, activityRetainedCImpl, this, 30)
      this.tvAudiobookDetailInfoFragmentViewModelProvider =
          SwitchingProvider<TvAudiobookDetailInfoFragmentViewModel>(singletonC, activityRetainedCImpl, this, 31)
      this.tvAudiobookGridFragmentViewModelProvider =
          SwitchingProvider<TvAudiobookGridFragmentViewModel>(singletonC, activityRetainedCImpl, this, 32)
      this.tvAudiobookSampleFragmentViewModelProvider =
          SwitchingProvider<TvAudiobookSampleFragmentViewModel>(singletonC, activityRetainedCImpl, this, 33)
      this.tvAudiobookTracksFragmentViewModelProvider =
          SwitchingProvider<TvAudiobookTracksFragmentViewModel>(singletonC, activityRetainedCImpl, this, 34)
      this.tvHomepageViewModelProvider =
          SwitchingProvider<TvHomepageViewModel>(singletonC, activityRetainedCImpl, this, 35)
      this.tvRecommendedFragmentViewModelProvider =
          SwitchingProvider<TvRecommendedFragmentViewModel>(singletonC, activityRetainedCImpl, this, 36)
      this.webViewActivityViewModelProvider =
          SwitchingProvider<WebViewActivityViewModel>(singletonC, activityRetainedCImpl, this, 37)
      this.webViewScreenViewModelProvider =
          SwitchingProvider<WebViewScreenViewModel>(singletonC, activityRetainedCImpl, this, 38)
      // DoubleCheck makes this use case a single instance per ViewModelCImpl, unlike the view
      // model providers above.
      this.getHelpActivityIntentUseCaseProvider =
          DoubleCheck.provider(SwitchingProvider<GetHelpActivityIntentUseCase>(singletonC, activityRetainedCImpl, this, 9))
      this.getFeedbackActivityIntentUseCaseProvider =
          DoubleCheck.provider(SwitchingProvider<GetFeedbackActivityIntentUseCase>(singletonC, activityRetainedCImpl, this,
          10))
      this.getItemDetailIntentUseCaseProvider =
          DoubleCheck.provider(SwitchingProvider<GetItemDetailIntentUseCase>(singletonC, activityRetainedCImpl, this, 13))
      this.getMediaItemDetailIntentUseCaseProvider =
          DoubleCheck.provider(SwitchingProvider<GetMediaItemDetailIntentUseCase>(singletonC, activityRetainedCImpl, this, 16))
      this.storeMediaItemToMemoryCacheUseCaseProvider =
          DoubleCheck.provider(SwitchingProvider<StoreMediaItemToMemoryCacheUseCase>(singletonC, activityRetainedCImpl, this,
          17))
      this.getMyHiddenSubLibraryIntentUseCaseProvider =
          DoubleCheck.provider(SwitchingProvider<GetMyHiddenSubLibraryIntentUseCase>(singletonC, activityRetainedCImpl, this,
          20))
      this.getMySubLibraryIntentUseCaseProvider =
          DoubleCheck.provider(SwitchingProvider<GetMySubLibraryIntentUseCase>(singletonC, activityRetainedCImpl, this, 25))
      this.getProductItemDetailIntentUseCaseProvider =
          DoubleCheck.provider(SwitchingProvider<GetProductItemDetailIntentUseCase>(singletonC, activityRetainedCImpl, this,
          27))
    }

    // Keys are the view model class names; the map resolves them to classes lazily.
    @Suppress("UNCHECKED_CAST")
    override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> {
      // Each key must equal the view model's Class.getName(). If a class is renamed or moved
      // without updating its string, lookups for it find nothing, even though the build still
      // succeeds.
      val builder = ImmutableMap.builder<String, Provider<ViewModel>>()
      builder.put("cz.o2.active.clean.presentation.about.viewmodel.screen.AboutScreenViewModel",
          aboutScreenViewModelProvider as Provider<ViewModel>)
      builder.put("com.gardenex.kit.media.presentation.audiobook.viewmodel.player.AudiobookCollapsedPlayerScreenViewModel",
          audiobookCollapsedPlayerScreenViewModelProvider as Provider<ViewModel>)
      builder.put("cz.o2.active.clean.audiobook.presentation.AudiobookDetailViewModel",
          audiobookDetailViewModelProvider as Provider<ViewModel>)
      builder.put("cz.o2.active.clean.audiobook.presentation.viewmodel.player.AudiobookPlayerContainerFragmentViewModel",
          audiobookPlayerContainerFragmentViewModelProvider as Provider<ViewModel>)
      builder.put("cz.o2.active.clean.audiobook.presentation.viewmodel.player.AudiobookPlayerScreenViewModel",
          audiobookPlayerScreenViewModelProvider as Provider<ViewModel>)
      builder.put("com.gardenex.kit.media.presentation.audiobook.viewmodel.track.AudiobookTrackListScreenViewModel",
          audiobookTrackListScreenViewModelProvider as Provider<ViewModel>)
      builder.put("cz.o2.active.clean.presentation.account.reader.viewmodel.screen.BookReaderTypeScreenViewModel",
          bookReaderTypeScreenViewModelProvider as Provider<ViewModel>)
      builder.put("cz.o2.active.clean.presentation.feedback.viewmodel.screen.FeedbackScreenViewModel",
          feedbackScreenViewModelProvider as Provider<ViewModel>)
      builder.put("cz.o2.active.clean.presentation.help.viewmodel.screen.HelpScreenViewModel",
          helpScreenViewModelProvider as Provider<ViewModel>)
      builder.put("cz.o2.active.fragments.tasks.LoginTaskViewModel",
          loginTaskViewModelProvider as Provider<ViewModel>)
      builder.put("cz.o2.active.clean.presentation.medialist.viewmodel.screen.MediaItemContextualBottomSheetScreenViewModel",
          mediaItemContextualBottomSheetScreenViewModelProvider as Provider<ViewModel>)
      builder.put("cz.o2.active.clean.presentation.favorites.viewmodel.activity.MyFavoritesActivityViewModel",
          myFavoritesActivityViewModelProvider as Provider<ViewModel>)
      builder.put("cz.o2.active.clean.presentation.favorites.viewmodel.screen.MyFavoritesScreenViewModel",
          myFavoritesScreenViewModelProvider as Provider<ViewModel>)
      builder.put("cz.o2.active.clean.presentation.library.viewmodel.activity.MyHiddenLibraryActivityViewModel",
          myHiddenLibraryActivityViewModelProvider as Provider<ViewModel>)
      builder.put("cz.o2.active.clean.presentation.library.viewmodel.screen.MyHiddenLibraryScreenViewModel",
          myHiddenLibraryScreenViewModelProvider as Provider<ViewModel>)
      builder.put("cz.o2.active.clean.presentation.library.viewmodel.activity.MyHiddenSubLibraryActivityViewModel",
          myHiddenSubLibraryActivityViewModelProvider as Provider<ViewModel>)
      builder.put("cz.o2.active.clean.presentation.library.viewmodel.screen.MyHiddenSubLibraryScreenViewModel",
          myHiddenSubLibraryScreenViewModelProvider as Provider<ViewModel>)
      builder.put("cz.o2.active.clean.presentation.library.viewmodel.activity.MyLibraryActivityViewModel",
          myLibraryActivityViewModelProvider as Provider<ViewModel>)
      builder.put("cz.o2.active.clean.presentation.library.viewmodel.screen.MyLibraryScreenViewModel",
          myLibraryScreenViewModelProvider as Provider<ViewModel>)
      builder.put("cz.o2.active.clean.presentation.account.orders.viewmodel.screen.MyOrdersScreenViewModel",
          myOrdersScreenViewModelProvider as Provider<ViewModel>)
      builder.put("cz.o2.active.clean.presentation.library.viewmodel.activity.MySubLibraryActivityViewModel",
          mySubLibraryActivityViewModelProvider as Provider<ViewModel>)
      builder.put("cz.o2.active.clean.presentation.library.viewmodel.screen.MySubLibraryScreenViewModel",
          mySubLibraryScreenViewModelProvider as Provider<ViewModel>)
      builder.put("cz.o2.active.clean.presentation.account.payment.viewmodel.screen.PaymentMethodScreenViewModel",
          paymentMethodScreenViewModelProvider as Provider<ViewModel>)
      builder.put("cz.o2.active.clean.tv.presentation.audiobookdetail.TvAudiobookDetailInfoFragmentViewModel",
          tvAudiobookDetailInfoFragmentViewModelProvider as Provider<ViewModel>)
      builder.put("cz.o2.active.clean.tv.presentation.grid.TvAudiobookGridFragmentViewModel",
          tvAudiobookGridFragmentViewModelProvider as Provider<ViewModel>)
      builder.put("cz.o2.active.clean.tv.presentation.sample.TvAudiobookSampleFragmentViewModel",
          tvAudiobookSampleFragmentViewModelProvider as Provider<ViewModel>)
      builder.put("cz.o2.active.clean.tv.presentation.tracks.TvAudiobookTracksFragmentViewModel",
          tvAudiobookTracksFragmentViewModelProvider as Provider<ViewModel>)
      builder.put("cz.o2.active.clean.tv.presentation.home.TvHomepageViewModel",
          tvHomepageViewModelProvider as Provider<ViewModel>)
      builder.put("cz.o2.active.clean.tv.presentation.recommended.TvRecommendedFragmentViewModel",
          tvRecommendedFragmentViewModelProvider as Provider<ViewModel>)
      builder.put("cz.o2.active.clean.presentation.web.viewmodel.activity.WebViewActivityViewModel",
          webViewActivityViewModelProvider as Provider<ViewModel>)
      builder.put("cz.o2.active.clean.presentation.web.viewmodel.screen.WebViewScreenViewModel",
          webViewScreenViewModelProvider as Provider<ViewModel>)
      // buildOrThrow throws IllegalArgumentException if the same key was put twice. A duplicated
      // class name therefore fails here, each time the map is requested.
      val map = builder.buildOrThrow()
      // The result is rebuilt on every call. Callers that need it repeatedly should keep the
      // returned map rather than call this again.
      return LazyClassKeyMap.of(map)
    }

    /**
     * No view model here uses assisted injection, so this map is always empty.
     */
    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = ImmutableMap.of()

    /**
     * Each id must agree with the one assigned in init. This provider also takes viewModelCImpl,
     * which gives its bindings this component's savedStateHandle and its memoized use-case
     * providers.
     */
    class SwitchingProvider<T : Any>(
      val singletonC: SingletonCImpl,
      val activityRetainedCImpl: ActivityRetainedCImpl,
      val viewModelCImpl: ViewModelCImpl,
      val id: Int
    ) : Provider<T> {
        // Builds a new object on every call; nothing here caches the result. The index fixed at
        // construction picks the branch. Any index outside 0 to 38 falls through to the else
        // branch and throws an AssertionError that carries the index.
        override fun `get`(): T {
            // Every branch ends in an unchecked cast to T. Because of type erasure the cast is not
            // checked here. If a provider's T disagrees with the class built for its index, the
            // ClassCastException appears at the caller, where the value is first used as T.
            return when (id) {
              // Index 0. The toast presenter is created through createToastPresenter() on each
              // build, not taken from a Provider field.
              0 -> AboutScreenViewModel(singletonC.getToastPresenter()) as T
              1 ->
                  AudiobookCollapsedPlayerScreenViewModel(singletonC.audiobookPlayerMediaKitRepository.get())
                      as T
              // Argument order is positional. Several of these dependencies are APIs and
              // repositories of unrelated types, so a reorder that compiles still matches each
              // value to its parameter type.
              2 ->
                  AudiobookDetailViewModel(
                      singletonC.audiobookPlayerController.get(),
                      singletonC.listenPlayerLiveSessionProvider.get(),
                      singletonC.adobeApi.get(),
                      singletonC.exponeaApi.get(), singletonC.userManager.get(),
                      singletonC.o2ApplicationProvider.get(), singletonC.audiobooksApi.get(),
                      singletonC.userRepository.get(), singletonC.firebaseAnalytics.get(),
                      singletonC.audiobookRepository.get(),
                      singletonC.audiobookPlayerMediaKitRepository.get(),
                      SingletonCImpl.createPurchaseActionTrackingUseCase(singletonC), SingletonCImpl.createGetPurchaseOptionActionUseCase(singletonC)) as T
              3 ->
                  AudiobookPlayerContainerFragmentViewModel(singletonC.audiobookPlayerMediaKitRepository.get())
                      as T
              4 ->
                  AudiobookPlayerScreenViewModel(singletonC.audiobookPlayerController.get(),
                      singletonC.audiobookPlayerMediaKitRepository.get()) as T
              // StartDownloadAudiobookTrackMediaItemUseCaseImpl is built twice in this branch,
              // once inside StartDownloadAudiobookMediaItemUseCaseImpl and once as a separate
              // argument. These are two distinct objects. Any state one holds is not seen through
              // the other.
              5 ->
                  AudiobookTrackListScreenViewModel(viewModelCImpl.savedStateHandle,
                      singletonC.audiobookPlayerController.get(),
                      singletonC.audiobookMediaItemDataProvider.get(),
                      SingletonCImpl.createPlayAudiobookMediaItemUseCase(singletonC),
                      DeleteAudiobookMediaItemUseCaseImpl(singletonC.getToastPresenter(),
                      singletonC.audiobookDownloadController.get()),
                      singletonC.audiobookPlayerMediaKitRepository.get(),
                      DeleteAudiobookTrackMediaItemUseCaseImpl(singletonC.audiobookDownloadController.get(),
                      singletonC.audiobookPlayerConfigurationProviderProvider.get()),
                      StartDownloadAudiobookMediaItemUseCaseImpl(StartDownloadAudiobookTrackMediaItemUseCaseImpl(singletonC.analyticsProvider.get(),
                      singletonC.storeMediaItemUseCaseProvider.get(),
                      singletonC.audiobookDownloadController.get())),
                      singletonC.audiobookMediaItemDownloadStatesFlowUseCase.get(),
                      StartDownloadAudiobookTrackMediaItemUseCaseImpl(singletonC.analyticsProvider.get(),
                      singletonC.storeMediaItemUseCaseProvider.get(),
                      singletonC.audiobookDownloadController.get()),
                      CancelDownloadAudiobookTrackMediaItemUseCaseImpl(singletonC.audiobookDownloadController.get(),
                      singletonC.audiobookPlayerConfigurationProviderProvider.get())) as T
              6 ->
                  BookReaderTypeScreenViewModel(singletonC.userRepository.get(),
                      singletonC.userRemoteRepository.get()) as T
              // GetLastMobileNumberUseCase is built inline from ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), so
              // each FeedbackScreenViewModel gets its own instance.
              7 ->
                  FeedbackScreenViewModel(viewModelCImpl.savedStateHandle,
                      singletonC.userManager.get(),
                      GetLastMobileNumberUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(viewModelCImpl.singletonC.applicationContextModule)),
                      singletonC.helpRepository.get()) as T
              // This branch reads two fields of viewModelC rather than building the help and
              // feedback intent use cases inline. Both fields must be assigned by then, and each
              // get() builds a fresh object through index 9 or 10.
              8 ->
                  HelpScreenViewModel(viewModelCImpl.savedStateHandle,
                      singletonC.connectivityRepository.get(), singletonC.helpRepository.get(),
                      viewModelCImpl.getHelpActivityIntentUseCaseProvider.get(),
                      viewModelCImpl.getFeedbackActivityIntentUseCaseProvider.get()) as T
              // Indices 9, 10, 13, 16, 25 and 27 build helper use cases rather than view models.
              // They are reached through the matching viewModelC fields.
              9 ->
                  GetHelpActivityIntentUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule)) as T
              10 ->
                  GetFeedbackActivityIntentUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule)) as T
              11 -> LoginTaskViewModel(singletonC.userApi.get(), singletonC.pairingApi.get()) as T
              // Arguments are positional, so their order must match the constructor's parameter
              // order. Several dependencies share a type. The four FileStorageRepository providers
              // and the two IsMagazineMediaItemDownloadedUseCase providers can be swapped without
              // a compile error, which would wire in the wrong storage or check. This branch also
              // reads viewModelCImpl.getItemDetailIntentUseCaseProvider, so that field must be assigned first.
              12 ->
                  MediaItemContextualBottomSheetScreenViewModel(viewModelCImpl.savedStateHandle,
                      StartDownloadBookMediaItemUseCaseImpl(StartMediaItemBackgroundDownloadUseCaseImpl(singletonC.backgroundDownloaderProvider.get(),
                      DefaultMediaItemFullFileUrlProviderImpl(),
                      singletonC.observeBackgroundDownloaderItemsUseCaseProvider.get()),
                      singletonC.bookFileStorageRepositoryProvider.get(), singletonC.storeMediaItemUseCaseProvider.get()),
                      singletonC.userRepository.get(), OpenBookUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(viewModelCImpl.singletonC.applicationContextModule),
                      viewModelCImpl.singletonC.syncReadingListener.get(),
                      GetOpenBookDataUseCase(viewModelCImpl.singletonC.bookFileStorageRepositoryProvider.get(),
                      viewModelCImpl.singletonC.sampleBookFileStorageRepositoryProvider.get(),
                      viewModelCImpl.singletonC.firebaseCrashlytics.get(), viewModelCImpl.singletonC.storeMediaItemUseCaseProvider.get())),
                      SingletonCImpl.createDeleteBookUseCase(singletonC), singletonC.magazineRepositoryProvider.get(),
                      OpenMagazineUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(viewModelCImpl.singletonC.applicationContextModule),
                      viewModelCImpl.singletonC.syncReadingListener.get(),
                      GetOpenMagazineDataUseCase(viewModelCImpl.singletonC.magazineFileStorageRepository.get(),
                      viewModelCImpl.singletonC.sampleMagazineFileStorageRepository.get(),
                      viewModelCImpl.singletonC.userManager.get(), viewModelCImpl.singletonC.firebaseCrashlytics.get(),
                      viewModelCImpl.singletonC.storeMediaItemUseCaseProvider.get(),
                      viewModelCImpl.singletonC.mediaItemPersistentDataRepositoryProvider.get())),
                      SingletonCImpl.createLoadFullItemUseCase(singletonC), singletonC.foreignModeRepository.get(),
                      GetBuyItemTextUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(viewModelCImpl.singletonC.applicationContextModule),
                      viewModelCImpl.singletonC.userManager.get(), viewModelCImpl.singletonC.userRepository.get(),
                      viewModelCImpl.singletonC.foreignModeRepository.get()), FullItemStateFlowUseCase(SingletonCImpl.createLoadFullItemUseCase(viewModelCImpl.singletonC)),
                      singletonC.audiobookPlayerMediaKitRepository.get(),
                      viewModelCImpl.getItemDetailIntentUseCaseProvider.get(),
                      IsPlayingAudiobookIdUseCase(viewModelCImpl.singletonC.audiobookPlayerController.get()),
                      AddToFavoritesActionUseCase(viewModelCImpl.singletonC.adobeApi.get(),
                      viewModelCImpl.singletonC.getToastPresenter(), viewModelCImpl.singletonC.userRepository.get(),
                      viewModelCImpl.singletonC.firebaseAnalytics.get(), viewModelCImpl.singletonC.favoritesRepository.get()),
                      GetLastPlayedPositionUseCaseImpl(singletonC.audiobookPlayerController.get()),
                      StartDownloadAudiobookUseCase(viewModelCImpl.singletonC.getToastPresenter(),
                      SingletonCImpl.createLoadFullItemUseCase(viewModelCImpl.singletonC),
                      StartDownloadAudiobookMediaItemUseCaseImpl(StartDownloadAudiobookTrackMediaItemUseCaseImpl(viewModelCImpl.singletonC.analyticsProvider.get(),
                      viewModelCImpl.singletonC.storeMediaItemUseCaseProvider.get(),
                      viewModelCImpl.singletonC.audiobookDownloadController.get()))),
                      SingletonCImpl.createPlayAudiobookMediaItemUseCase(singletonC),
                      SingletonCImpl.createPurchaseActionTrackingUseCase(singletonC),
                      RecommendToFriendActionUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(viewModelCImpl.singletonC.applicationContextModule)),
                      BuyAsGiftActionTrackingUseCase(viewModelCImpl.singletonC.adobeApi.get(),
                      viewModelCImpl.singletonC.exponeaApi.get(), viewModelCImpl.singletonC.userManager.get(),
                      viewModelCImpl.singletonC.userRepository.get(), viewModelCImpl.singletonC.firebaseAnalytics.get(),
                      viewModelCImpl.singletonC.foreignModeRepository.get()),
                      SingletonCImpl.createGetPurchaseOptionActionUseCase(singletonC),
                      DeleteAudiobookMediaItemUseCaseImpl(singletonC.getToastPresenter(),
                      singletonC.audiobookDownloadController.get()),
                      RemoveFromFavoritesActionUseCase(viewModelCImpl.singletonC.getToastPresenter(),
                      viewModelCImpl.singletonC.favoritesRepository.get()),
                      IsAnyMagazineMediaItemAttachmentDownloadedUseCaseImpl(singletonC.isMagazineMediaItemDownloadedUseCase.get(),
                      singletonC.isMagazineMediaItemDownloadedUseCaseTwo.get(),
                      singletonC.backgroundDownloaderProvider.get(),
                      singletonC.mediaItemPersistentDataRepositoryProvider.get()),
                      singletonC.bookMediaItemDownloadStateFlowUseCase.get(),
                      singletonC.magazineMediaItemDownloadStateFlowUseCase.get(),
                      AudiobookMediaItemDownloadStateFlowUseCaseImpl(singletonC.audiobookMediaItemDownloadStatesFlowUseCase.get()),
                      DeleteMagazineMediaItemWithAttachmentsUseCaseImpl(singletonC.createDeleteMagazineTextMediaItemUseCase(),
                      singletonC.mediaItemPersistentDataRepositoryProvider.get()),
                      IsAnyAudiobookTrackMediaItemDownloadedUseCaseImpl(GetAudiobookTrackMediaItemDownloadStateUseCaseImpl(singletonC.audiobookDownloadController.get(),
                      singletonC.audiobookPlayerConfigurationProviderProvider.get()))) as T
              13 ->
                  GetItemDetailIntentUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule)) as T
              // UserAuthorizationStateFlowImpl is built fresh for this view model. Index 23 builds
              // its own instance from the same userManager. The two view models therefore never
              // share that object, only what userManager.get() returns.
              14 ->
                  MyFavoritesActivityViewModel(UserAuthorizationStateFlowImpl(singletonC.userManager.get()),
                      activityRetainedCImpl.myFavoritesRepository.get()) as T
              // Indices 15, 19, 22, 24 and 29 all read getMediaItemDetailIntentUseCase and
              // storeMediaItemToMemoryCacheUseCase from viewModelCImpl. Those fields must be assigned
              // before any of these branches runs.
              15 ->
                  MyFavoritesScreenViewModel(singletonC.connectivityRepository.get(),
                      singletonC.mediaItemDataUpdateEventUseCase.get(),
                      viewModelCImpl.getMediaItemDetailIntentUseCaseProvider.get(),
                      viewModelCImpl.storeMediaItemToMemoryCacheUseCaseProvider.get(),
                      activityRetainedCImpl.myFavoritesRepository.get(),
                      PurchaseStateChangedUseCase(viewModelCImpl.singletonC.downloaderProvider.get())) as T
              16 ->
                  GetMediaItemDetailIntentUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule)) as T
              // Takes no constructor arguments. Each get() returns a new instance, and so does
              // each viewModelCImpl.storeMediaItemToMemoryCacheUseCaseProvider.get() made by indices 15, 19,
              // 22, 24 and 29.
              17 -> StoreMediaItemToMemoryCacheUseCase() as T
              // Both repositories come from activityRetainedC, not from the singleton. Indices 18
              // and 19, like 21 and 22 or 28 and 29, take the same provider. Whether an activity
              // view model and its screen view model see one repository instance depends on how
              // that provider is scoped.
              18 ->
                  MyHiddenLibraryActivityViewModel(activityRetainedCImpl.batchHideRevealRepositoryProvider.get(),
                      activityRetainedCImpl.myHiddenLibraryRepositoryProvider.get()) as T
              19 ->
                  MyHiddenLibraryScreenViewModel(singletonC.connectivityRepository.get(),
                      singletonC.mediaItemDataUpdateEventUseCase.get(),
                      viewModelCImpl.getMediaItemDetailIntentUseCaseProvider.get(),
                      viewModelCImpl.storeMediaItemToMemoryCacheUseCaseProvider.get(),
                      activityRetainedCImpl.batchHideRevealRepositoryProvider.get(),
                      activityRetainedCImpl.myHiddenLibraryRepositoryProvider.get(),
                      viewModelCImpl.getMyHiddenSubLibraryIntentUseCaseProvider.get()) as T
              20 ->
                  GetMyHiddenSubLibraryIntentUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule),
                      activityRetainedCImpl.myHiddenLibraryRepositoryProvider.get()) as T
              21 ->
                  MyHiddenSubLibraryActivityViewModel(viewModelCImpl.savedStateHandle,
                      activityRetainedCImpl.batchHideRevealRepositoryProvider.get(),
                      activityRetainedCImpl.myHiddenSubLibraryRepositoryProvider.get()) as T
              22 ->
                  MyHiddenSubLibraryScreenViewModel(viewModelCImpl.savedStateHandle,
                      singletonC.connectivityRepository.get(),
                      singletonC.mediaItemDataUpdateEventUseCase.get(),
                      activityRetainedCImpl.batchHideRevealRepositoryProvider.get(),
                      viewModelCImpl.getMediaItemDetailIntentUseCaseProvider.get(),
                      viewModelCImpl.storeMediaItemToMemoryCacheUseCaseProvider.get(),
                      activityRetainedCImpl.myHiddenSubLibraryRepositoryProvider.get()) as T
              23 ->
                  MyLibraryActivityViewModel(viewModelCImpl.savedStateHandle,
                      UserAuthorizationStateFlowImpl(singletonC.userManager.get()),
                      activityRetainedCImpl.batchHideRevealRepositoryProvider.get(),
                      activityRetainedCImpl.myLibraryRepositoryProvider.get(),
                      singletonC.foreignModeRepository.get()) as T
              // Reads getMySubLibraryIntentUseCase from viewModelCImpl. Index 25 builds it from the
              // same myLibraryRepositoryProvider passed here.
              24 ->
                  MyLibraryScreenViewModel(viewModelCImpl.savedStateHandle,
                      singletonC.connectivityRepository.get(),
                      singletonC.mediaItemDataUpdateEventUseCase.get(),
                      viewModelCImpl.getMediaItemDetailIntentUseCaseProvider.get(),
                      viewModelCImpl.storeMediaItemToMemoryCacheUseCaseProvider.get(),
                      activityRetainedCImpl.myLibraryRepositoryProvider.get(),
                      activityRetainedCImpl.batchHideRevealRepositoryProvider.get(),
                      viewModelCImpl.getMySubLibraryIntentUseCaseProvider.get(),
                      GetMyLibraryNoItemsFoundErrorTextUseCase(viewModelCImpl.singletonC.userManager.get(),
                      viewModelCImpl.singletonC.connectivityRepository.get()),
                      MediaListScreenViewEventTrackingUseCase(viewModelCImpl.singletonC.adobeApi.get(),
                      viewModelCImpl.singletonC.exponeaApi.get(), viewModelCImpl.singletonC.userRepository.get())) as T
              // Index 25. The returned use case is bound to myLibraryRepositoryProvider, the same
              // provider index 24 passes to MyLibraryScreenViewModel.
              25 ->
                  GetMySubLibraryIntentUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule),
                      activityRetainedCImpl.myLibraryRepositoryProvider.get()) as T
              // Reads getProductItemDetailIntentUseCase from viewModelCImpl. Index 27 builds it, so
              // that field must be assigned before this branch runs.
              26 ->
                  MyOrdersScreenViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule),
                      singletonC.connectivityRepository.get(), singletonC.deepLinksHandler.get(),
                      singletonC.userRemoteRepository.get(), viewModelCImpl.getProductItemDetailIntentUseCaseProvider.get()) as T
              27 ->
                  GetProductItemDetailIntentUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule)) as T
              28 ->
                  MySubLibraryActivityViewModel(viewModelCImpl.savedStateHandle,
                      activityRetainedCImpl.batchHideRevealRepositoryProvider.get(),
                      activityRetainedCImpl.mySubLibraryRepositoryProvider.get()) as T
              29 ->
                  MySubLibraryScreenViewModel(viewModelCImpl.savedStateHandle,
                      singletonC.connectivityRepository.get(),
                      singletonC.mediaItemDataUpdateEventUseCase.get(),
                      activityRetainedCImpl.batchHideRevealRepositoryProvider.get(),
                      viewModelCImpl.getMediaItemDetailIntentUseCaseProvider.get(),
                      viewModelCImpl.storeMediaItemToMemoryCacheUseCaseProvider.get(),
                      activityRetainedCImpl.mySubLibraryRepositoryProvider.get(),
                      GetMyLibraryNoItemsFoundErrorTextUseCase(viewModelCImpl.singletonC.userManager.get(),
                      viewModelCImpl.singletonC.connectivityRepository.get())) as T
              30 ->
                  PaymentMethodScreenViewModel(singletonC.userRepository.get(),
                      singletonC.userRemoteRepository.get()) as T
              31 ->
                  TvAudiobookDetailInfoFragmentViewModel(singletonC.audiobooksApi.get()) as T
              // createLoadLibraryItemsUseCase is called with singletonC on each build, so each
              // view model receives the result of its own call.
              32 ->
                  TvAudiobookGridFragmentViewModel(singletonC.audiobookRepository.get(),
                      singletonC.userManager.get(), singletonC.audiobooksApi.get(),
                      singletonC.tvRecommendedApi.get(), SingletonCImpl.createLoadLibraryItemsUseCase(singletonC),
                      singletonC.refreshDefaultChannelUseCase.get()) as T
              // Takes no constructor arguments. Unlike most branches, it reads nothing from the
              // singleton or activity-retained components.
              33 -> TvAudiobookSampleFragmentViewModel() as T
              34 ->
                  TvAudiobookTracksFragmentViewModel(singletonC.audiobookPlayerController.get()) as
                      T
              35 ->
                  TvHomepageViewModel(singletonC.audiobookPlayerController.get(),
                      singletonC.audiobookPlayerMediaKitRepository.get()) as T
              36 ->
                  TvRecommendedFragmentViewModel(singletonC.userManager.get(),
                      singletonC.tvRecommendedApi.get(), singletonC.networkDataSource.get()) as T
              37 -> WebViewActivityViewModel(viewModelCImpl.savedStateHandle) as T
              // The last index. Any index above 38 reaches the else branch and throws.
              38 ->
                  WebViewScreenViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule),
                      viewModelCImpl.savedStateHandle, singletonC.connectivityRepository.get(),
                      singletonC.httpClientDataProviderProvider.get(), singletonC.deepLinksHandler.get()) as
                      T
              else -> throw AssertionError(id)
            }
        }
    }

  }

  /**
   * One instance backs one Activity. The singleton and retained components are kept so both the
   * bindings held here and the ones they expose can be handed to the activity. The activity
   * reference is stored but only passed on through the SwitchingProviders.
   */
  class ActivityCImpl(
      @JvmField val singletonComponent: SingletonCImpl,
      @JvmField val retainedComponent: ActivityRetainedCImpl,
      @JvmField val activity: Activity
  ) : O2Application_HiltComponents.ActivityC() {
    /**
     * Alias of this, so the init block can pass the component into SwitchingProviders. It must
     * stay declared before the init block; see the note there.
     */
    @JvmField val self: ActivityCImpl = this

    lateinit var inAppReviewRepositoryImpl: Provider<InAppReviewRepositoryImpl>

    lateinit var inAppReviewRepository: Provider<InAppReviewRepository>

    lateinit var mediaControllerProvider: Provider<AudiobookPlayerMediaControllerProvider>

    init {
      // Kotlin runs property initializers and init blocks in declaration order, so self is already
      // set here. Moving self below this init block would hand the providers a null component. The
      // trailing number picks which binding the SwitchingProvider builds: 0 here for the review
      // repository implementation, 1 below for the media controller provider. Keep each number
      // matched to the type argument it is paired with.
      this.inAppReviewRepositoryImpl = SwitchingProvider<InAppReviewRepositoryImpl>(singletonComponent, retainedComponent, self, 0)
      // Provider is a Java interface and therefore invariant in its type. A Provider of the
      // implementation type cannot be assigned where a Provider of the interface type is expected
      // without this unchecked cast. The cast is only sound while InAppReviewRepositoryImpl stays
      // assignable to InAppReviewRepository; the suppression hides any mismatch until get() is
      // called.
      @Suppress("UNCHECKED_CAST")
      this.inAppReviewRepository = DoubleCheck.provider(this.inAppReviewRepositoryImpl as Provider<InAppReviewRepository>)
      // Wrapped in DoubleCheck like the review repository, so one media controller provider exists
      // per ActivityCImpl. It is not shared across activities. It is the only dependency injected
      // below that comes from this activity-level object rather than from singletonComponent.
      this.mediaControllerProvider = DoubleCheck.provider(SwitchingProvider<AudiobookPlayerMediaControllerProvider>(singletonComponent, retainedComponent, self, 1))
    }

    /**
     * Fields declared on the activity are set first, then the BasementActivity_MembersInjector
     * calls, then the RbtSearchActivity-specific one. Each value is read with get() at injection
     * time, so any singleton provider that has not been built yet is created during this call.
     * Nothing here checks for or tolerates a provider that throws; an exception escapes to the
     * caller of inject.
     */
    override fun injectRbtSearchActivity(activity: RbtSearchActivity) {
      // Every .get() on singletonComponent returns whatever that component's provider yields. Two
      // activities receive the same object only where that provider is scoped.
      activity.playerController = singletonComponent.audiobookPlayerController.get()
      activity.playerMediaKitRepository = singletonComponent.audiobookPlayerMediaKitRepository.get()
      activity.remotePositionsStorage = singletonComponent.remotePositionsStorage.get()
      activity.audiobookPlayerViewModel = singletonComponent.audiobookPlayerViewModel.get()
      BasementActivity_MembersInjector.injectUserApi(activity, singletonComponent.userApi.get())
      BasementActivity_MembersInjector.injectAdobeApi(activity, singletonComponent.adobeApi.get())
      BasementActivity_MembersInjector.injectExponeaApi(activity, singletonComponent.exponeaApi.get())
      BasementActivity_MembersInjector.injectPairingApi(activity, singletonComponent.pairingApi.get())
      BasementActivity_MembersInjector.injectMessagesApi(activity, singletonComponent.messagesApi.get())
      BasementActivity_MembersInjector.injectUserManager(activity, singletonComponent.userManager.get())
      BasementActivity_MembersInjector.injectUserRepository(activity, singletonComponent.userRepository.get())
      BasementActivity_MembersInjector.injectMessagesUpdater(activity, singletonComponent.messagesUpdater.get())
      BasementActivity_MembersInjector.injectSessionRepository(activity, singletonComponent.sessionRepository.get())
      BasementActivity_MembersInjector.injectApplicationUpdater(activity, singletonComponent.applicationUpdater.get())
      RbtSearchActivity_MembersInjector.injectRbtApi(activity, singletonComponent.rbtApi.get())
    }

    /**
     * Only the shared player fields and the BasementActivity set are injected; nothing specific to
     * WebViewActivity.
     */
    override fun inject(activity: WebViewActivity) {
      activity.playerController = singletonComponent.audiobookPlayerController.get()
      activity.playerMediaKitRepository = singletonComponent.audiobookPlayerMediaKitRepository.get()
      activity.remotePositionsStorage = singletonComponent.remotePositionsStorage.get()
      activity.audiobookPlayerViewModel = singletonComponent.audiobookPlayerViewModel.get()
      BasementActivity_MembersInjector.injectUserApi(activity, singletonComponent.userApi.get())
      BasementActivity_MembersInjector.injectAdobeApi(activity, singletonComponent.adobeApi.get())
      BasementActivity_MembersInjector.injectExponeaApi(activity, singletonComponent.exponeaApi.get())
      BasementActivity_MembersInjector.injectPairingApi(activity, singletonComponent.pairingApi.get())
      BasementActivity_MembersInjector.injectMessagesApi(activity, singletonComponent.messagesApi.get())
      BasementActivity_MembersInjector.injectUserManager(activity, singletonComponent.userManager.get())
      BasementActivity_MembersInjector.injectUserRepository(activity, singletonComponent.userRepository.get())
      BasementActivity_MembersInjector.injectMessagesUpdater(activity, singletonComponent.messagesUpdater.get())
      BasementActivity_MembersInjector.injectSessionRepository(activity, singletonComponent.sessionRepository.get())
      BasementActivity_MembersInjector.injectApplicationUpdater(activity, singletonComponent.applicationUpdater.get())
    }

    override fun inject(activity: BookReaderTypeActivity) {
      activity.playerController = singletonComponent.audiobookPlayerController.get()
      activity.playerMediaKitRepository = singletonComponent.audiobookPlayerMediaKitRepository.get()
      activity.remotePositionsStorage = singletonComponent.remotePositionsStorage.get()
      activity.audiobookPlayerViewModel = singletonComponent.audiobookPlayerViewModel.get()
      BasementActivity_MembersInjector.injectUserApi(activity, singletonComponent.userApi.get())
      BasementActivity_MembersInjector.injectAdobeApi(activity, singletonComponent.adobeApi.get())
      BasementActivity_MembersInjector.injectExponeaApi(activity, singletonComponent.exponeaApi.get())
      BasementActivity_MembersInjector.injectPairingApi(activity, singletonComponent.pairingApi.get())
      BasementActivity_MembersInjector.injectMessagesApi(activity, singletonComponent.messagesApi.get())
      BasementActivity_MembersInjector.injectUserManager(activity, singletonComponent.userManager.get())
      BasementActivity_MembersInjector.injectUserRepository(activity, singletonComponent.userRepository.get())
      BasementActivity_MembersInjector.injectMessagesUpdater(activity, singletonComponent.messagesUpdater.get())
      BasementActivity_MembersInjector.injectSessionRepository(activity, singletonComponent.sessionRepository.get())
      BasementActivity_MembersInjector.injectApplicationUpdater(activity, singletonComponent.applicationUpdater.get())
    }

    override fun injectMyAccountActivity(activity: MyAccountActivity) {
      activity.playerController = singletonComponent.audiobookPlayerController.get()
      activity.playerMediaKitRepository = singletonComponent.audiobookPlayerMediaKitRepository.get()
      activity.remotePositionsStorage = singletonComponent.remotePositionsStorage.get()
      activity.audiobookPlayerViewModel = singletonComponent.audiobookPlayerViewModel.get()
      BasementActivity_MembersInjector.injectUserApi(activity, singletonComponent.userApi.get())
      BasementActivity_MembersInjector.injectAdobeApi(activity, singletonComponent.adobeApi.get())
      BasementActivity_MembersInjector.injectExponeaApi(activity, singletonComponent.exponeaApi.get())
      BasementActivity_MembersInjector.injectPairingApi(activity, singletonComponent.pairingApi.get())
      BasementActivity_MembersInjector.injectMessagesApi(activity, singletonComponent.messagesApi.get())
      BasementActivity_MembersInjector.injectUserManager(activity, singletonComponent.userManager.get())
      BasementActivity_MembersInjector.injectUserRepository(activity, singletonComponent.userRepository.get())
      BasementActivity_MembersInjector.injectMessagesUpdater(activity, singletonComponent.messagesUpdater.get())
      BasementActivity_MembersInjector.injectSessionRepository(activity, singletonComponent.sessionRepository.get())
      BasementActivity_MembersInjector.injectApplicationUpdater(activity, singletonComponent.applicationUpdater.get())
      // Applied last, after the base-class members, so any check it makes on already-injected base
      // fields sees them set.
      MyAccountActivity_MembersInjector.injectForeignModeRepository(activity, singletonComponent.foreignModeRepository.get())
    }

    /**
     * Always returns the memoized instance, so every caller on this activity component shares one
     * repository.
     */
    override fun getInAppReviewRepository(): InAppReviewRepository {
      return inAppReviewRepository.get()
    }

    override fun injectMyRbtServiceActivity(activity: MyRbtServiceActivity) {
      activity.playerController = singletonComponent.audiobookPlayerController.get()
      activity.playerMediaKitRepository = singletonComponent.audiobookPlayerMediaKitRepository.get()
      activity.remotePositionsStorage = singletonComponent.remotePositionsStorage.get()
      activity.audiobookPlayerViewModel = singletonComponent.audiobookPlayerViewModel.get()
      BasementActivity_MembersInjector.injectUserApi(activity, singletonComponent.userApi.get())
      BasementActivity_MembersInjector.injectAdobeApi(activity, singletonComponent.adobeApi.get())
      BasementActivity_MembersInjector.injectExponeaApi(activity, singletonComponent.exponeaApi.get())
      BasementActivity_MembersInjector.injectPairingApi(activity, singletonComponent.pairingApi.get())
      BasementActivity_MembersInjector.injectMessagesApi(activity, singletonComponent.messagesApi.get())
      BasementActivity_MembersInjector.injectUserManager(activity, singletonComponent.userManager.get())
      BasementActivity_MembersInjector.injectUserRepository(activity, singletonComponent.userRepository.get())
      BasementActivity_MembersInjector.injectMessagesUpdater(activity, singletonComponent.messagesUpdater.get())
      BasementActivity_MembersInjector.injectSessionRepository(activity, singletonComponent.sessionRepository.get())
      BasementActivity_MembersInjector.injectApplicationUpdater(activity, singletonComponent.applicationUpdater.get())
    }

    /**
     * Beyond the shared set, HomeActivity gets five more singletons assigned directly as fields.
     * Their order does not matter because each comes from an independent get().
     */
    override fun injectHomeActivity(activity: HomeActivity) {
      activity.playerController = singletonComponent.audiobookPlayerController.get()
      activity.playerMediaKitRepository = singletonComponent.audiobookPlayerMediaKitRepository.get()
      activity.remotePositionsStorage = singletonComponent.remotePositionsStorage.get()
      activity.audiobookPlayerViewModel = singletonComponent.audiobookPlayerViewModel.get()
      BasementActivity_MembersInjector.injectUserApi(activity, singletonComponent.userApi.get())
      BasementActivity_MembersInjector.injectAdobeApi(activity, singletonComponent.adobeApi.get())
      BasementActivity_MembersInjector.injectExponeaApi(activity, singletonComponent.exponeaApi.get())
      BasementActivity_MembersInjector.injectPairingApi(activity, singletonComponent.pairingApi.get())
      BasementActivity_MembersInjector.injectMessagesApi(activity, singletonComponent.messagesApi.get())
      BasementActivity_MembersInjector.injectUserManager(activity, singletonComponent.userManager.get())
      BasementActivity_MembersInjector.injectUserRepository(activity, singletonComponent.userRepository.get())
      BasementActivity_MembersInjector.injectMessagesUpdater(activity, singletonComponent.messagesUpdater.get())
      BasementActivity_MembersInjector.injectSessionRepository(activity, singletonComponent.sessionRepository.get())
      BasementActivity_MembersInjector.injectApplicationUpdater(activity, singletonComponent.applicationUpdater.get())
      activity.device = singletonComponent.deviceProvider.get()
      activity.messagingApi = singletonComponent.messagingApi.get()
      activity.deepLinksHandler = singletonComponent.deepLinksHandler.get()
      activity.foreignModeRepository = singletonComponent.foreignModeRepository.get()
      activity.audiobookDataMigrationManager = singletonComponent.audiobookDataMigrationManager.get()
    }

    /**
     * Same shared set as the other activities, applied to a SetProfileDays instance. It must
     * expose the same player fields and accept BasementActivity_MembersInjector.
     */
    override fun injectSetProfileDays(setProfileDays: SetProfileDays) {
      setProfileDays.playerController = singletonComponent.audiobookPlayerController.get()
      setProfileDays.playerMediaKitRepository = singletonComponent.audiobookPlayerMediaKitRepository.get()
      setProfileDays.remotePositionsStorage = singletonComponent.remotePositionsStorage.get()
      setProfileDays.audiobookPlayerViewModel = singletonComponent.audiobookPlayerViewModel.get()
      BasementActivity_MembersInjector.injectUserApi(setProfileDays, singletonComponent.userApi.get())
      BasementActivity_MembersInjector.injectAdobeApi(setProfileDays, singletonComponent.adobeApi.get())
      BasementActivity_MembersInjector.injectExponeaApi(setProfileDays, singletonComponent.exponeaApi.get())
      BasementActivity_MembersInjector.injectPairingApi(setProfileDays, singletonComponent.pairingApi.get())
      BasementActivity_MembersInjector.injectMessagesApi(setProfileDays, singletonComponent.messagesApi.get())
      BasementActivity_MembersInjector.injectUserManager(setProfileDays, singletonComponent.userManager.get())
      BasementActivity_MembersInjector.injectUserRepository(setProfileDays, singletonComponent.userRepository.get())
      BasementActivity_MembersInjector.injectMessagesUpdater(setProfileDays, singletonComponent.messagesUpdater.get())
      BasementActivity_MembersInjector.injectSessionRepository(setProfileDays, singletonComponent.sessionRepository.get())
      BasementActivity_MembersInjector.injectApplicationUpdater(setProfileDays, singletonComponent.applicationUpdater.get())
    }

    /**
     * Only two fields are set. None of the BasementActivity_MembersInjector calls are made, so
     * base-class members that the other activities receive stay unset on TvHomeActivity.
     */
    override fun inject(activity: TvHomeActivity) {
      activity.playerController = singletonComponent.audiobookPlayerController.get()
      activity.remotePositionsStorage = singletonComponent.remotePositionsStorage.get()
    }

    override fun injectMyHiddenLibraryActivity(activity: MyHiddenLibraryActivity) {
      activity.playerController = singletonComponent.audiobookPlayerController.get()
      activity.playerMediaKitRepository = singletonComponent.audiobookPlayerMediaKitRepository.get()
      activity.remotePositionsStorage = singletonComponent.remotePositionsStorage.get()
      activity.audiobookPlayerViewModel = singletonComponent.audiobookPlayerViewModel.get()
      BasementActivity_MembersInjector.injectUserApi(activity, singletonComponent.userApi.get())
      BasementActivity_MembersInjector.injectAdobeApi(activity, singletonComponent.adobeApi.get())
      BasementActivity_MembersInjector.injectExponeaApi(activity, singletonComponent.exponeaApi.get())
      BasementActivity_MembersInjector.injectPairingApi(activity, singletonComponent.pairingApi.get())
      BasementActivity_MembersInjector.injectMessagesApi(activity, singletonComponent.messagesApi.get())
      BasementActivity_MembersInjector.injectUserManager(activity, singletonComponent.userManager.get())
      BasementActivity_MembersInjector.injectUserRepository(activity, singletonComponent.userRepository.get())
      BasementActivity_MembersInjector.injectMessagesUpdater(activity, singletonComponent.messagesUpdater.get())
      BasementActivity_MembersInjector.injectSessionRepository(activity, singletonComponent.sessionRepository.get())
      BasementActivity_MembersInjector.injectApplicationUpdater(activity, singletonComponent.applicationUpdater.get())
    }

    /**
     * A new factory and a new ViewModelCBuilder are created on every call; nothing is cached here.
     * The key map and the builder both take the singleton and retained components, not this
     * activity component. View models therefore cannot see activity-level bindings such as
     * mediaControllerProvider.
     */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory {
      val map: Map<Class<*>, Boolean> = getViewModelKeys()
      val builder = ViewModelCBuilder(singletonComponent, retainedComponent)
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(map, builder)
    }

    override fun injectMyRbtsActivity(activity: MyRbtsActivity) {
      activity.playerController = singletonComponent.audiobookPlayerController.get()
      activity.playerMediaKitRepository = singletonComponent.audiobookPlayerMediaKitRepository.get()
      activity.remotePositionsStorage = singletonComponent.remotePositionsStorage.get()
      activity.audiobookPlayerViewModel = singletonComponent.audiobookPlayerViewModel.get()
      BasementActivity_MembersInjector.injectUserApi(activity, singletonComponent.userApi.get())
      BasementActivity_MembersInjector.injectAdobeApi(activity, singletonComponent.adobeApi.get())
      BasementActivity_MembersInjector.injectExponeaApi(activity, singletonComponent.exponeaApi.get())
      BasementActivity_MembersInjector.injectPairingApi(activity, singletonComponent.pairingApi.get())
      BasementActivity_MembersInjector.injectMessagesApi(activity, singletonComponent.messagesApi.get())
      BasementActivity_MembersInjector.injectUserManager(activity, singletonComponent.userManager.get())
      BasementActivity_MembersInjector.injectUserRepository(activity, singletonComponent.userRepository.get())
      BasementActivity_MembersInjector.injectMessagesUpdater(activity, singletonComponent.messagesUpdater.get())
      BasementActivity_MembersInjector.injectSessionRepository(activity, singletonComponent.sessionRepository.get())
      BasementActivity_MembersInjector.injectApplicationUpdater(activity, singletonComponent.applicationUpdater.get())
    }

    /**
     * No playerController, playerMediaKitRepository or remotePositionsStorage is set here, and
     * none of the BasementActivity_MembersInjector calls run. This activity only gets the five
     * fields below.
     */
    override fun injectActivity(activity: TvAudiobookPlayerActivity) {
      activity.audiobookRepository = singletonComponent.audiobookRepository.get()
      activity.refreshDefaultChannelUseCase = singletonComponent.refreshDefaultChannelUseCase.get()
      // Unlike the other fields in this method, this comes from the activity-scoped provider, not
      // singletonComponent. A recreated TvAudiobookPlayerActivity with a new ActivityCImpl gets a
      // new instance. Repeated get() calls within one component return the same one.
      activity.mediaControllerProvider = mediaControllerProvider.get()
      activity.audiobookDetailViewModel = singletonComponent.audiobookDetailViewModelProvider.get()
      activity.audiobookPlayerViewModel = singletonComponent.audiobookPlayerViewModel.get()
    }

    override fun injectMagazineAttachmentDetailActivity(
        activity: MagazineAttachmentDetailActivity) {
      activity.playerController = singletonComponent.audiobookPlayerController.get()
      activity.playerMediaKitRepository = singletonComponent.audiobookPlayerMediaKitRepository.get()
      activity.remotePositionsStorage = singletonComponent.remotePositionsStorage.get()
      activity.audiobookPlayerViewModel = singletonComponent.audiobookPlayerViewModel.get()
      BasementActivity_MembersInjector.injectUserApi(activity, singletonComponent.userApi.get())
      BasementActivity_MembersInjector.injectAdobeApi(activity, singletonComponent.adobeApi.get())
      BasementActivity_MembersInjector.injectExponeaApi(activity, singletonComponent.exponeaApi.get())
      BasementActivity_MembersInjector.injectPairingApi(activity, singletonComponent.pairingApi.get())
      BasementActivity_MembersInjector.injectMessagesApi(activity, singletonComponent.messagesApi.get())
      BasementActivity_MembersInjector.injectUserManager(activity, singletonComponent.userManager.get())
      BasementActivity_MembersInjector.injectUserRepository(activity, singletonComponent.userRepository.get())
      BasementActivity_MembersInjector.injectMessagesUpdater(activity, singletonComponent.messagesUpdater.get())
      BasementActivity_MembersInjector.injectSessionRepository(activity, singletonComponent.sessionRepository.get())
      BasementActivity_MembersInjector.injectApplicationUpdater(activity, singletonComponent.applicationUpdater.get())
      DetailActivity_MembersInjector.injectForeignModeRepository(activity, singletonComponent.foreignModeRepository.get())
      // These three use cases are obtained by calling a method on each injection, not by reading a
      // held provider. How long each instance lives is decided by those methods. The same three
      // calls appear in injectRbtDetailActivity, and both activities share
      // DetailActivity_MembersInjector.
      DetailActivity_MembersInjector.injectAddToFavoritesActionUseCase(activity, addToFavoritesActionUseCase())
      DetailActivity_MembersInjector.injectRecommendToFriendActionUseCase(activity, recommendToFriendActionUseCase())
      DetailActivity_MembersInjector.injectRemoveFromFavoritesActionUseCase(activity, removeFromFavoritesActionUseCase())
    }

    /**
     * Injected only through DeepLinkActivity_MembersInjector with four values. None of the player
     * fields or the BasementActivity set are assigned.
     */
    override fun injectDeepLinkActivity(activity: DeepLinkActivity) {
      DeepLinkActivity_MembersInjector.injectAdobeApi(activity, singletonComponent.adobeApi.get())
      DeepLinkActivity_MembersInjector.injectUserRepository(activity, singletonComponent.userRepository.get())
      DeepLinkActivity_MembersInjector.injectDeepLinksHandler(activity, singletonComponent.deepLinksHandler.get())
      DeepLinkActivity_MembersInjector.injectSessionRepository(activity, singletonComponent.sessionRepository.get())
    }

    override fun injectAudiobookSectionActivity(activity: AudiobookSectionActivity) {
      activity.playerController = singletonComponent.audiobookPlayerController.get()
      activity.playerMediaKitRepository = singletonComponent.audiobookPlayerMediaKitRepository.get()
      activity.remotePositionsStorage = singletonComponent.remotePositionsStorage.get()
      activity.audiobookPlayerViewModel = singletonComponent.audiobookPlayerViewModel.get()
      BasementActivity_MembersInjector.injectUserApi(activity, singletonComponent.userApi.get())
      BasementActivity_MembersInjector.injectAdobeApi(activity, singletonComponent.adobeApi.get())
      BasementActivity_MembersInjector.injectExponeaApi(activity, singletonComponent.exponeaApi.get())
      BasementActivity_MembersInjector.injectPairingApi(activity, singletonComponent.pairingApi.get())
      BasementActivity_MembersInjector.injectMessagesApi(activity, singletonComponent.messagesApi.get())
      BasementActivity_MembersInjector.injectUserManager(activity, singletonComponent.userManager.get())
      BasementActivity_MembersInjector.injectUserRepository(activity, singletonComponent.userRepository.get())
      BasementActivity_MembersInjector.injectMessagesUpdater(activity, singletonComponent.messagesUpdater.get())
      BasementActivity_MembersInjector.injectSessionRepository(activity, singletonComponent.sessionRepository.get())
      BasementActivity_MembersInjector.injectApplicationUpdater(activity, singletonComponent.applicationUpdater.get())
      // Specific to AudiobookSectionActivity and applied after the base-class members.
      AudiobookSectionActivity_MembersInjector.injectAudiobooksApi(activity, singletonComponent.audiobooksApi.get())
    }

    override fun injectMagazineSearchActivity(activity: MagazineSearchActivity) {
      activity.playerController = singletonComponent.audiobookPlayerController.get()
      activity.playerMediaKitRepository = singletonComponent.audiobookPlayerMediaKitRepository.get()
      activity.remotePositionsStorage = singletonComponent.remotePositionsStorage.get()
      activity.audiobookPlayerViewModel = singletonComponent.audiobookPlayerViewModel.get()
      BasementActivity_MembersInjector.injectUserApi(activity, singletonComponent.userApi.get())
      BasementActivity_MembersInjector.injectAdobeApi(activity, singletonComponent.adobeApi.get())
      BasementActivity_MembersInjector.injectExponeaApi(activity, singletonComponent.exponeaApi.get())
      BasementActivity_MembersInjector.injectPairingApi(activity, singletonComponent.pairingApi.get())
      BasementActivity_MembersInjector.injectMessagesApi(activity, singletonComponent.messagesApi.get())
      BasementActivity_MembersInjector.injectUserManager(activity, singletonComponent.userManager.get())
      BasementActivity_MembersInjector.injectUserRepository(activity, singletonComponent.userRepository.get())
      BasementActivity_MembersInjector.injectMessagesUpdater(activity, singletonComponent.messagesUpdater.get())
      BasementActivity_MembersInjector.injectSessionRepository(activity, singletonComponent.sessionRepository.get())
      BasementActivity_MembersInjector.injectApplicationUpdater(activity, singletonComponent.applicationUpdater.get())
      // Specific to MagazineSearchActivity and applied after the base-class members.
      MagazineSearchActivity_MembersInjector.injectMagazinesApi(activity, singletonComponent.magazinesApi.get())
    }

    /**
     * Plain field assignments with no members injector. Only these three fields are populated, so
     * adding a field to TvIntroActivity requires a matching line here.
     */
    override fun inject(activity: TvIntroActivity) {
      activity.userApi = singletonComponent.userApi.get()
      activity.userManager = singletonComponent.userManager.get()
      activity.refreshDefaultChannelUseCase = singletonComponent.refreshDefaultChannelUseCase.get()
    }

    /**
     * Injection is identical to injectWebViewActivity. A change to one is not mirrored in the
     * other automatically.
     */
    override fun injectDeprecatedWebViewActivity(activity: DeprecatedWebViewActivity) {
      activity.playerController = singletonComponent.audiobookPlayerController.get()
      activity.playerMediaKitRepository = singletonComponent.audiobookPlayerMediaKitRepository.get()
      activity.remotePositionsStorage = singletonComponent.remotePositionsStorage.get()
      activity.audiobookPlayerViewModel = singletonComponent.audiobookPlayerViewModel.get()
      BasementActivity_MembersInjector.injectUserApi(activity, singletonComponent.userApi.get())
      BasementActivity_MembersInjector.injectAdobeApi(activity, singletonComponent.adobeApi.get())
      BasementActivity_MembersInjector.injectExponeaApi(activity, singletonComponent.exponeaApi.get())
      BasementActivity_MembersInjector.injectPairingApi(activity, singletonComponent.pairingApi.get())
      BasementActivity_MembersInjector.injectMessagesApi(activity, singletonComponent.messagesApi.get())
      BasementActivity_MembersInjector.injectUserManager(activity, singletonComponent.userManager.get())
      BasementActivity_MembersInjector.injectUserRepository(activity, singletonComponent.userRepository.get())
      BasementActivity_MembersInjector.injectMessagesUpdater(activity, singletonComponent.messagesUpdater.get())
      BasementActivity_MembersInjector.injectSessionRepository(activity, singletonComponent.sessionRepository.get())
      BasementActivity_MembersInjector.injectApplicationUpdater(activity, singletonComponent.applicationUpdater.get())
    }

    /**
     * Returns a fresh builder each time, wired to the same two parent components used by
     * getHiltInternalFactoryFactory.
     */
    override fun getViewModelComponentBuilder(): ViewModelComponentBuilder {
      return ViewModelCBuilder(singletonComponent, retainedComponent)
    }

    override fun injectRbtDetailActivity(activity: RbtDetailActivity) {
      activity.playerController = singletonComponent.audiobookPlayerController.get()
      activity.playerMediaKitRepository = singletonComponent.audiobookPlayerMediaKitRepository.get()
      activity.remotePositionsStorage = singletonComponent.remotePositionsStorage.get()
      activity.audiobookPlayerViewModel = singletonComponent.audiobookPlayerViewModel.get()
      BasementActivity_MembersInjector.injectUserApi(activity, singletonComponent.userApi.get())
      BasementActivity_MembersInjector.injectAdobeApi(activity, singletonComponent.adobeApi.get())
      BasementActivity_MembersInjector.injectExponeaApi(activity, singletonComponent.exponeaApi.get())
      BasementActivity_MembersInjector.injectPairingApi(activity, singletonComponent.pairingApi.get())
      BasementActivity_MembersInjector.injectMessagesApi(activity, singletonComponent.messagesApi.get())
      BasementActivity_MembersInjector.injectUserManager(activity, singletonComponent.userManager.get())
      BasementActivity_MembersInjector.injectUserRepository(activity, singletonComponent.userRepository.get())
      BasementActivity_MembersInjector.injectMessagesUpdater(activity, singletonComponent.messagesUpdater.get())
      BasementActivity_MembersInjector.injectSessionRepository(activity, singletonComponent.sessionRepository.get())
      BasementActivity_MembersInjector.injectApplicationUpdater(activity, singletonComponent.applicationUpdater.get())
      // Detail-screen members come after the base-class ones, matching the order in
      // injectMagazineAttachmentDetailActivity.
      DetailActivity_MembersInjector.injectForeignModeRepository(activity, singletonComponent.foreignModeRepository.get())
      DetailActivity_MembersInjector.injectAddToFavoritesActionUseCase(activity, addToFavoritesActionUseCase())
      DetailActivity_MembersInjector.injectRecommendToFriendActionUseCase(activity, recommendToFriendActionUseCase())
      DetailActivity_MembersInjector.injectRemoveFromFavoritesActionUseCase(activity, removeFromFavoritesActionUseCase())
    }

    /**
     * Fills the fourteen members these activities share. The four player fields are assigned
     * directly, then ten more go through BasementActivity_MembersInjector. Each value is read from
     * singletonComponent with one get() per field per injection, and this activity needs nothing
     * beyond that set.
     */
    override fun injectMyHiddenSubLibraryActivity(activity: MyHiddenSubLibraryActivity) {
      activity.playerController = singletonComponent.audiobookPlayerController.get()
      activity.playerMediaKitRepository = singletonComponent.audiobookPlayerMediaKitRepository.get()
      activity.remotePositionsStorage = singletonComponent.remotePositionsStorage.get()
      activity.audiobookPlayerViewModel = singletonComponent.audiobookPlayerViewModel.get()
      BasementActivity_MembersInjector.injectUserApi(activity, singletonComponent.userApi.get())
      BasementActivity_MembersInjector.injectAdobeApi(activity, singletonComponent.adobeApi.get())
      BasementActivity_MembersInjector.injectExponeaApi(activity, singletonComponent.exponeaApi.get())
      BasementActivity_MembersInjector.injectPairingApi(activity, singletonComponent.pairingApi.get())
      BasementActivity_MembersInjector.injectMessagesApi(activity, singletonComponent.messagesApi.get())
      BasementActivity_MembersInjector.injectUserManager(activity, singletonComponent.userManager.get())
      BasementActivity_MembersInjector.injectUserRepository(activity, singletonComponent.userRepository.get())
      BasementActivity_MembersInjector.injectMessagesUpdater(activity, singletonComponent.messagesUpdater.get())
      BasementActivity_MembersInjector.injectSessionRepository(activity, singletonComponent.sessionRepository.get())
      BasementActivity_MembersInjector.injectApplicationUpdater(activity, singletonComponent.applicationUpdater.get())
    }

    /**
     * Receives only the shared fourteen members. If a member is added to the shared set, this body
     * has to gain it as well.
     */
    override fun injectLandingPageActivity(activity: LandingPageActivity) {
      activity.playerController = singletonComponent.audiobookPlayerController.get()
      activity.playerMediaKitRepository = singletonComponent.audiobookPlayerMediaKitRepository.get()
      activity.remotePositionsStorage = singletonComponent.remotePositionsStorage.get()
      activity.audiobookPlayerViewModel = singletonComponent.audiobookPlayerViewModel.get()
      BasementActivity_MembersInjector.injectUserApi(activity, singletonComponent.userApi.get())
      BasementActivity_MembersInjector.injectAdobeApi(activity, singletonComponent.adobeApi.get())
      BasementActivity_MembersInjector.injectExponeaApi(activity, singletonComponent.exponeaApi.get())
      BasementActivity_MembersInjector.injectPairingApi(activity, singletonComponent.pairingApi.get())
      BasementActivity_MembersInjector.injectMessagesApi(activity, singletonComponent.messagesApi.get())
      BasementActivity_MembersInjector.injectUserManager(activity, singletonComponent.userManager.get())
      BasementActivity_MembersInjector.injectUserRepository(activity, singletonComponent.userRepository.get())
      BasementActivity_MembersInjector.injectMessagesUpdater(activity, singletonComponent.messagesUpdater.get())
      BasementActivity_MembersInjector.injectSessionRepository(activity, singletonComponent.sessionRepository.get())
      BasementActivity_MembersInjector.injectApplicationUpdater(activity, singletonComponent.applicationUpdater.get())
    }

    /**
     * Gets the same fourteen base members as the other activities, plus four DetailActivity
     * members and reviewRepository. The three use cases come from the factory methods below, which
     * construct a new instance on every call, so two detail activities never share a use-case
     * object.
     */
    override fun injectAudiobookDetailActivity(activity: AudiobookDetailActivity) {
      activity.playerController = singletonComponent.audiobookPlayerController.get()
      activity.playerMediaKitRepository = singletonComponent.audiobookPlayerMediaKitRepository.get()
      activity.remotePositionsStorage = singletonComponent.remotePositionsStorage.get()
      activity.audiobookPlayerViewModel = singletonComponent.audiobookPlayerViewModel.get()
      BasementActivity_MembersInjector.injectUserApi(activity, singletonComponent.userApi.get())
      BasementActivity_MembersInjector.injectAdobeApi(activity, singletonComponent.adobeApi.get())
      BasementActivity_MembersInjector.injectExponeaApi(activity, singletonComponent.exponeaApi.get())
      BasementActivity_MembersInjector.injectPairingApi(activity, singletonComponent.pairingApi.get())
      BasementActivity_MembersInjector.injectMessagesApi(activity, singletonComponent.messagesApi.get())
      BasementActivity_MembersInjector.injectUserManager(activity, singletonComponent.userManager.get())
      BasementActivity_MembersInjector.injectUserRepository(activity, singletonComponent.userRepository.get())
      BasementActivity_MembersInjector.injectMessagesUpdater(activity, singletonComponent.messagesUpdater.get())
      BasementActivity_MembersInjector.injectSessionRepository(activity, singletonComponent.sessionRepository.get())
      BasementActivity_MembersInjector.injectApplicationUpdater(activity, singletonComponent.applicationUpdater.get())
      DetailActivity_MembersInjector.injectForeignModeRepository(activity, singletonComponent.foreignModeRepository.get())
      DetailActivity_MembersInjector.injectAddToFavoritesActionUseCase(activity, addToFavoritesActionUseCase())
      DetailActivity_MembersInjector.injectRecommendToFriendActionUseCase(activity, recommendToFriendActionUseCase())
      DetailActivity_MembersInjector.injectRemoveFromFavoritesActionUseCase(activity, removeFromFavoritesActionUseCase())
      // Filled from deprecatedReviewRepository on the singleton component, not from the
      // inAppReviewRepository providers held on this class.
      activity.reviewRepository = singletonComponent.deprecatedReviewRepository.get()
    }

    /**
     * Receives only the shared fourteen members, in the same order as the other activities.
     */
    override fun inject(activity: FeedbackActivity) {
      activity.playerController = singletonComponent.audiobookPlayerController.get()
      activity.playerMediaKitRepository = singletonComponent.audiobookPlayerMediaKitRepository.get()
      activity.remotePositionsStorage = singletonComponent.remotePositionsStorage.get()
      activity.audiobookPlayerViewModel = singletonComponent.audiobookPlayerViewModel.get()
      BasementActivity_MembersInjector.injectUserApi(activity, singletonComponent.userApi.get())
      BasementActivity_MembersInjector.injectAdobeApi(activity, singletonComponent.adobeApi.get())
      BasementActivity_MembersInjector.injectExponeaApi(activity, singletonComponent.exponeaApi.get())
      BasementActivity_MembersInjector.injectPairingApi(activity, singletonComponent.pairingApi.get())
      BasementActivity_MembersInjector.injectMessagesApi(activity, singletonComponent.messagesApi.get())
      BasementActivity_MembersInjector.injectUserManager(activity, singletonComponent.userManager.get())
      BasementActivity_MembersInjector.injectUserRepository(activity, singletonComponent.userRepository.get())
      BasementActivity_MembersInjector.injectMessagesUpdater(activity, singletonComponent.messagesUpdater.get())
      BasementActivity_MembersInjector.injectSessionRepository(activity, singletonComponent.sessionRepository.get())
      BasementActivity_MembersInjector.injectApplicationUpdater(activity, singletonComponent.applicationUpdater.get())
    }

    /**
     * The shared fourteen members, followed by the one member BookSearchActivity adds.
     */
    override fun injectBookSearchActivity(activity: BookSearchActivity) {
      activity.playerController = singletonComponent.audiobookPlayerController.get()
      activity.playerMediaKitRepository = singletonComponent.audiobookPlayerMediaKitRepository.get()
      activity.remotePositionsStorage = singletonComponent.remotePositionsStorage.get()
      activity.audiobookPlayerViewModel = singletonComponent.audiobookPlayerViewModel.get()
      BasementActivity_MembersInjector.injectUserApi(activity, singletonComponent.userApi.get())
      BasementActivity_MembersInjector.injectAdobeApi(activity, singletonComponent.adobeApi.get())
      BasementActivity_MembersInjector.injectExponeaApi(activity, singletonComponent.exponeaApi.get())
      BasementActivity_MembersInjector.injectPairingApi(activity, singletonComponent.pairingApi.get())
      BasementActivity_MembersInjector.injectMessagesApi(activity, singletonComponent.messagesApi.get())
      BasementActivity_MembersInjector.injectUserManager(activity, singletonComponent.userManager.get())
      BasementActivity_MembersInjector.injectUserRepository(activity, singletonComponent.userRepository.get())
      BasementActivity_MembersInjector.injectMessagesUpdater(activity, singletonComponent.messagesUpdater.get())
      BasementActivity_MembersInjector.injectSessionRepository(activity, singletonComponent.sessionRepository.get())
      BasementActivity_MembersInjector.injectApplicationUpdater(activity, singletonComponent.applicationUpdater.get())
      // The only member beyond the shared set. The same booksApi provider also feeds
      // BookCollectionActivity.
      BookSearchActivity_MembersInjector.injectBooksApi(activity, singletonComponent.booksApi.get())
    }

    /**
     * Receives only the shared fourteen members, the same set as GroupAddContacts.
     */
    override fun injectGroupEditActivity(activity: GroupEditActivity) {
      activity.playerController = singletonComponent.audiobookPlayerController.get()
      activity.playerMediaKitRepository = singletonComponent.audiobookPlayerMediaKitRepository.get()
      activity.remotePositionsStorage = singletonComponent.remotePositionsStorage.get()
      activity.audiobookPlayerViewModel = singletonComponent.audiobookPlayerViewModel.get()
      BasementActivity_MembersInjector.injectUserApi(activity, singletonComponent.userApi.get())
      BasementActivity_MembersInjector.injectAdobeApi(activity, singletonComponent.adobeApi.get())
      BasementActivity_MembersInjector.injectExponeaApi(activity, singletonComponent.exponeaApi.get())
      BasementActivity_MembersInjector.injectPairingApi(activity, singletonComponent.pairingApi.get())
      BasementActivity_MembersInjector.injectMessagesApi(activity, singletonComponent.messagesApi.get())
      BasementActivity_MembersInjector.injectUserManager(activity, singletonComponent.userManager.get())
      BasementActivity_MembersInjector.injectUserRepository(activity, singletonComponent.userRepository.get())
      BasementActivity_MembersInjector.injectMessagesUpdater(activity, singletonComponent.messagesUpdater.get())
      BasementActivity_MembersInjector.injectSessionRepository(activity, singletonComponent.sessionRepository.get())
      BasementActivity_MembersInjector.injectApplicationUpdater(activity, singletonComponent.applicationUpdater.get())
    }

    /**
     * The shared fourteen members, followed by the one member MagazineSectionActivity adds.
     */
    override fun injectMagazineSectionActivity(activity: MagazineSectionActivity) {
      activity.playerController = singletonComponent.audiobookPlayerController.get()
      activity.playerMediaKitRepository = singletonComponent.audiobookPlayerMediaKitRepository.get()
      activity.remotePositionsStorage = singletonComponent.remotePositionsStorage.get()
      activity.audiobookPlayerViewModel = singletonComponent.audiobookPlayerViewModel.get()
      BasementActivity_MembersInjector.injectUserApi(activity, singletonComponent.userApi.get())
      BasementActivity_MembersInjector.injectAdobeApi(activity, singletonComponent.adobeApi.get())
      BasementActivity_MembersInjector.injectExponeaApi(activity, singletonComponent.exponeaApi.get())
      BasementActivity_MembersInjector.injectPairingApi(activity, singletonComponent.pairingApi.get())
      BasementActivity_MembersInjector.injectMessagesApi(activity, singletonComponent.messagesApi.get())
      BasementActivity_MembersInjector.injectUserManager(activity, singletonComponent.userManager.get())
      BasementActivity_MembersInjector.injectUserRepository(activity, singletonComponent.userRepository.get())
      BasementActivity_MembersInjector.injectMessagesUpdater(activity, singletonComponent.messagesUpdater.get())
      BasementActivity_MembersInjector.injectSessionRepository(activity, singletonComponent.sessionRepository.get())
      BasementActivity_MembersInjector.injectApplicationUpdater(activity, singletonComponent.applicationUpdater.get())
      MagazineSectionActivity_MembersInjector.injectMagazinesApi(activity, singletonComponent.magazinesApi.get())
    }

    /**
     * Fills the same fourteen members as the activity methods. Only the parameter name differs, so
     * a change to the shared set must be made here too.
     */
    override fun injectGroupAddContacts(groupAddContacts: GroupAddContacts) {
      groupAddContacts.playerController = singletonComponent.audiobookPlayerController.get()
      groupAddContacts.playerMediaKitRepository =
          singletonComponent.audiobookPlayerMediaKitRepository.get()
      groupAddContacts.remotePositionsStorage = singletonComponent.remotePositionsStorage.get()
      groupAddContacts.audiobookPlayerViewModel = singletonComponent.audiobookPlayerViewModel.get()
      BasementActivity_MembersInjector.injectUserApi(groupAddContacts, singletonComponent.userApi.get())
      BasementActivity_MembersInjector.injectAdobeApi(groupAddContacts, singletonComponent.adobeApi.get())
      BasementActivity_MembersInjector.injectExponeaApi(groupAddContacts, singletonComponent.exponeaApi.get())
      BasementActivity_MembersInjector.injectPairingApi(groupAddContacts, singletonComponent.pairingApi.get())
      BasementActivity_MembersInjector.injectMessagesApi(groupAddContacts, singletonComponent.messagesApi.get())
      BasementActivity_MembersInjector.injectUserManager(groupAddContacts, singletonComponent.userManager.get())
      BasementActivity_MembersInjector.injectUserRepository(groupAddContacts, singletonComponent.userRepository.get())
      BasementActivity_MembersInjector.injectMessagesUpdater(groupAddContacts, singletonComponent.messagesUpdater.get())
      BasementActivity_MembersInjector.injectSessionRepository(groupAddContacts, singletonComponent.sessionRepository.get())
      BasementActivity_MembersInjector.injectApplicationUpdater(groupAddContacts, singletonComponent.applicationUpdater.get())
    }

    /**
     * The shared fourteen members, followed by foreignModeRepository. That is the same provider
     * AudiobookDetailActivity reads through DetailActivity_MembersInjector.
     */
    override fun injectHomeSearchActivity(activity: HomeSearchActivity) {
      activity.playerController = singletonComponent.audiobookPlayerController.get()
      activity.playerMediaKitRepository = singletonComponent.audiobookPlayerMediaKitRepository.get()
      activity.remotePositionsStorage = singletonComponent.remotePositionsStorage.get()
      activity.audiobookPlayerViewModel = singletonComponent.audiobookPlayerViewModel.get()
      BasementActivity_MembersInjector.injectUserApi(activity, singletonComponent.userApi.get())
      BasementActivity_MembersInjector.injectAdobeApi(activity, singletonComponent.adobeApi.get())
      BasementActivity_MembersInjector.injectExponeaApi(activity, singletonComponent.exponeaApi.get())
      BasementActivity_MembersInjector.injectPairingApi(activity, singletonComponent.pairingApi.get())
      BasementActivity_MembersInjector.injectMessagesApi(activity, singletonComponent.messagesApi.get())
      BasementActivity_MembersInjector.injectUserManager(activity, singletonComponent.userManager.get())
      BasementActivity_MembersInjector.injectUserRepository(activity, singletonComponent.userRepository.get())
      BasementActivity_MembersInjector.injectMessagesUpdater(activity, singletonComponent.messagesUpdater.get())
      BasementActivity_MembersInjector.injectSessionRepository(activity, singletonComponent.sessionRepository.get())
      BasementActivity_MembersInjector.injectApplicationUpdater(activity, singletonComponent.applicationUpdater.get())
      HomeSearchActivity_MembersInjector.injectForeignModeRepository(activity, singletonComponent.foreignModeRepository.get())
    }

    /**
     * The shared fourteen members, followed by the one member RbtSectionActivity adds.
     */
    override fun injectRbtSectionActivity(activity: RbtSectionActivity) {
      activity.playerController = singletonComponent.audiobookPlayerController.get()
      activity.playerMediaKitRepository = singletonComponent.audiobookPlayerMediaKitRepository.get()
      activity.remotePositionsStorage = singletonComponent.remotePositionsStorage.get()
      activity.audiobookPlayerViewModel = singletonComponent.audiobookPlayerViewModel.get()
      BasementActivity_MembersInjector.injectUserApi(activity, singletonComponent.userApi.get())
      BasementActivity_MembersInjector.injectAdobeApi(activity, singletonComponent.adobeApi.get())
      BasementActivity_MembersInjector.injectExponeaApi(activity, singletonComponent.exponeaApi.get())
      BasementActivity_MembersInjector.injectPairingApi(activity, singletonComponent.pairingApi.get())
      BasementActivity_MembersInjector.injectMessagesApi(activity, singletonComponent.messagesApi.get())
      BasementActivity_MembersInjector.injectUserManager(activity, singletonComponent.userManager.get())
      BasementActivity_MembersInjector.injectUserRepository(activity, singletonComponent.userRepository.get())
      BasementActivity_MembersInjector.injectMessagesUpdater(activity, singletonComponent.messagesUpdater.get())
      BasementActivity_MembersInjector.injectSessionRepository(activity, singletonComponent.sessionRepository.get())
      BasementActivity_MembersInjector.injectApplicationUpdater(activity, singletonComponent.applicationUpdater.get())
      RbtSectionActivity_MembersInjector.injectRbtApi(activity, singletonComponent.rbtApi.get())
    }

    /**
     * The shared fourteen members, followed by booksApi, the same provider BookSearchActivity
     * uses.
     */
    override fun injectBookCollectionActivity(activity: BookCollectionActivity) {
      activity.playerController = singletonComponent.audiobookPlayerController.get()
      activity.playerMediaKitRepository = singletonComponent.audiobookPlayerMediaKitRepository.get()
      activity.remotePositionsStorage = singletonComponent.remotePositionsStorage.get()
      activity.audiobookPlayerViewModel = singletonComponent.audiobookPlayerViewModel.get()
      BasementActivity_MembersInjector.injectUserApi(activity, singletonComponent.userApi.get())
      BasementActivity_MembersInjector.injectAdobeApi(activity, singletonComponent.adobeApi.get())
      BasementActivity_MembersInjector.injectExponeaApi(activity, singletonComponent.exponeaApi.get())
      BasementActivity_MembersInjector.injectPairingApi(activity, singletonComponent.pairingApi.get())
      BasementActivity_MembersInjector.injectMessagesApi(activity, singletonComponent.messagesApi.get())
      BasementActivity_MembersInjector.injectUserManager(activity, singletonComponent.userManager.get())
      BasementActivity_MembersInjector.injectUserRepository(activity, singletonComponent.userRepository.get())
      BasementActivity_MembersInjector.injectMessagesUpdater(activity, singletonComponent.messagesUpdater.get())
      BasementActivity_MembersInjector.injectSessionRepository(activity, singletonComponent.sessionRepository.get())
      BasementActivity_MembersInjector.injectApplicationUpdater(activity, singletonComponent.applicationUpdater.get())
      BookCollectionActivity_MembersInjector.injectBooksApi(activity, singletonComponent.booksApi.get())
    }

    /**
     * Returns a new FragmentCBuilder on each call. Every builder holds the same singleton,
     * retained and activity components, so fragments under one activity share them.
     */
    override fun fragmentComponentBuilder(): FragmentComponentBuilder =
        FragmentCBuilder(singletonComponent, retainedComponent, self)

    override fun injectBooksReaderActivity(activity: BooksReaderActivity) {
      activity.textToSpeechController = bookTextToSpeechController()
    }

    override fun injectBookSectionActivity(activity: BookSectionActivity) {
      activity.playerController = singletonComponent.audiobookPlayerController.get()
      activity.playerMediaKitRepository = singletonComponent.audiobookPlayerMediaKitRepository.get()
      activity.remotePositionsStorage = singletonComponent.remotePositionsStorage.get()
      activity.audiobookPlayerViewModel = singletonComponent.audiobookPlayerViewModel.get()
      BasementActivity_MembersInjector.injectUserApi(activity, singletonComponent.userApi.get())
      BasementActivity_MembersInjector.injectAdobeApi(activity, singletonComponent.adobeApi.get())
      BasementActivity_MembersInjector.injectExponeaApi(activity, singletonComponent.exponeaApi.get())
      BasementActivity_MembersInjector.injectPairingApi(activity, singletonComponent.pairingApi.get())
      BasementActivity_MembersInjector.injectMessagesApi(activity, singletonComponent.messagesApi.get())
      BasementActivity_MembersInjector.injectUserManager(activity, singletonComponent.userManager.get())
      BasementActivity_MembersInjector.injectUserRepository(activity, singletonComponent.userRepository.get())
      BasementActivity_MembersInjector.injectMessagesUpdater(activity, singletonComponent.messagesUpdater.get())
      BasementActivity_MembersInjector.injectSessionRepository(activity, singletonComponent.sessionRepository.get())
      BasementActivity_MembersInjector.injectApplicationUpdater(activity, singletonComponent.applicationUpdater.get())
      BookSectionActivity_MembersInjector.injectBooksApi(activity, singletonComponent.booksApi.get())
    }

    override fun injectMagazineCollectionActivity(activity: MagazineCollectionActivity) {
      activity.playerController = singletonComponent.audiobookPlayerController.get()
      activity.playerMediaKitRepository = singletonComponent.audiobookPlayerMediaKitRepository.get()
      activity.remotePositionsStorage = singletonComponent.remotePositionsStorage.get()
      activity.audiobookPlayerViewModel = singletonComponent.audiobookPlayerViewModel.get()
      BasementActivity_MembersInjector.injectUserApi(activity, singletonComponent.userApi.get())
      BasementActivity_MembersInjector.injectAdobeApi(activity, singletonComponent.adobeApi.get())
      BasementActivity_MembersInjector.injectExponeaApi(activity, singletonComponent.exponeaApi.get())
      BasementActivity_MembersInjector.injectPairingApi(activity, singletonComponent.pairingApi.get())
      BasementActivity_MembersInjector.injectMessagesApi(activity, singletonComponent.messagesApi.get())
      BasementActivity_MembersInjector.injectUserManager(activity, singletonComponent.userManager.get())
      BasementActivity_MembersInjector.injectUserRepository(activity, singletonComponent.userRepository.get())
      BasementActivity_MembersInjector.injectMessagesUpdater(activity, singletonComponent.messagesUpdater.get())
      BasementActivity_MembersInjector.injectSessionRepository(activity, singletonComponent.sessionRepository.get())
      BasementActivity_MembersInjector.injectApplicationUpdater(activity, singletonComponent.applicationUpdater.get())
      MagazineCollectionActivity_MembersInjector.injectMagazinesApi(activity, singletonComponent.magazinesApi.get())
    }

    override fun injectRbtCollectionActivity(activity: RbtCollectionActivity) {
      activity.playerController = singletonComponent.audiobookPlayerController.get()
      activity.playerMediaKitRepository = singletonComponent.audiobookPlayerMediaKitRepository.get()
      activity.remotePositionsStorage = singletonComponent.remotePositionsStorage.get()
      activity.audiobookPlayerViewModel = singletonComponent.audiobookPlayerViewModel.get()
      BasementActivity_MembersInjector.injectUserApi(activity, singletonComponent.userApi.get())
      BasementActivity_MembersInjector.injectAdobeApi(activity, singletonComponent.adobeApi.get())
      BasementActivity_MembersInjector.injectExponeaApi(activity, singletonComponent.exponeaApi.get())
      BasementActivity_MembersInjector.injectPairingApi(activity, singletonComponent.pairingApi.get())
      BasementActivity_MembersInjector.injectMessagesApi(activity, singletonComponent.messagesApi.get())
      BasementActivity_MembersInjector.injectUserManager(activity, singletonComponent.userManager.get())
      BasementActivity_MembersInjector.injectUserRepository(activity, singletonComponent.userRepository.get())
      BasementActivity_MembersInjector.injectMessagesUpdater(activity, singletonComponent.messagesUpdater.get())
      BasementActivity_MembersInjector.injectSessionRepository(activity, singletonComponent.sessionRepository.get())
      BasementActivity_MembersInjector.injectApplicationUpdater(activity, singletonComponent.applicationUpdater.get())
      RbtCollectionActivity_MembersInjector.injectRbtApi(activity, singletonComponent.rbtApi.get())
    }

    override fun injectMyOrdersActivity(activity: MyOrdersActivity) {
      activity.playerController = singletonComponent.audiobookPlayerController.get()
      activity.playerMediaKitRepository = singletonComponent.audiobookPlayerMediaKitRepository.get()
      activity.remotePositionsStorage = singletonComponent.remotePositionsStorage.get()
      activity.audiobookPlayerViewModel = singletonComponent.audiobookPlayerViewModel.get()
      BasementActivity_MembersInjector.injectUserApi(activity, singletonComponent.userApi.get())
      BasementActivity_MembersInjector.injectAdobeApi(activity, singletonComponent.adobeApi.get())
      BasementActivity_MembersInjector.injectExponeaApi(activity, singletonComponent.exponeaApi.get())
      BasementActivity_MembersInjector.injectPairingApi(activity, singletonComponent.pairingApi.get())
      BasementActivity_MembersInjector.injectMessagesApi(activity, singletonComponent.messagesApi.get())
      BasementActivity_MembersInjector.injectUserManager(activity, singletonComponent.userManager.get())
      BasementActivity_MembersInjector.injectUserRepository(activity, singletonComponent.userRepository.get())
      BasementActivity_MembersInjector.injectMessagesUpdater(activity, singletonComponent.messagesUpdater.get())
      BasementActivity_MembersInjector.injectSessionRepository(activity, singletonComponent.sessionRepository.get())
      BasementActivity_MembersInjector.injectApplicationUpdater(activity, singletonComponent.applicationUpdater.get())
    }

    override fun injectPaymentMethodActivity(activity: PaymentMethodActivity) {
      activity.playerController = singletonComponent.audiobookPlayerController.get()
      activity.playerMediaKitRepository = singletonComponent.audiobookPlayerMediaKitRepository.get()
      activity.remotePositionsStorage = singletonComponent.remotePositionsStorage.get()
      activity.audiobookPlayerViewModel = singletonComponent.audiobookPlayerViewModel.get()
      BasementActivity_MembersInjector.injectUserApi(activity, singletonComponent.userApi.get())
      BasementActivity_MembersInjector.injectAdobeApi(activity, singletonComponent.adobeApi.get())
      BasementActivity_MembersInjector.injectExponeaApi(activity, singletonComponent.exponeaApi.get())
      BasementActivity_MembersInjector.injectPairingApi(activity, singletonComponent.pairingApi.get())
      BasementActivity_MembersInjector.injectMessagesApi(activity, singletonComponent.messagesApi.get())
      BasementActivity_MembersInjector.injectUserManager(activity, singletonComponent.userManager.get())
      BasementActivity_MembersInjector.injectUserRepository(activity, singletonComponent.userRepository.get())
      BasementActivity_MembersInjector.injectMessagesUpdater(activity, singletonComponent.messagesUpdater.get())
      BasementActivity_MembersInjector.injectSessionRepository(activity, singletonComponent.sessionRepository.get())
      BasementActivity_MembersInjector.injectApplicationUpdater(activity, singletonComponent.applicationUpdater.get())
    }

    override fun injectMyLibraryActivity(activity: MyLibraryActivity) {
      activity.playerController = singletonComponent.audiobookPlayerController.get()
      activity.playerMediaKitRepository = singletonComponent.audiobookPlayerMediaKitRepository.get()
      activity.remotePositionsStorage = singletonComponent.remotePositionsStorage.get()
      activity.audiobookPlayerViewModel = singletonComponent.audiobookPlayerViewModel.get()
      BasementActivity_MembersInjector.injectUserApi(activity, singletonComponent.userApi.get())
      BasementActivity_MembersInjector.injectAdobeApi(activity, singletonComponent.adobeApi.get())
      BasementActivity_MembersInjector.injectExponeaApi(activity, singletonComponent.exponeaApi.get())
      BasementActivity_MembersInjector.injectPairingApi(activity, singletonComponent.pairingApi.get())
      BasementActivity_MembersInjector.injectMessagesApi(activity, singletonComponent.messagesApi.get())
      BasementActivity_MembersInjector.injectUserManager(activity, singletonComponent.userManager.get())
      BasementActivity_MembersInjector.injectUserRepository(activity, singletonComponent.userRepository.get())
      BasementActivity_MembersInjector.injectMessagesUpdater(activity, singletonComponent.messagesUpdater.get())
      BasementActivity_MembersInjector.injectSessionRepository(activity, singletonComponent.sessionRepository.get())
      BasementActivity_MembersInjector.injectApplicationUpdater(activity, singletonComponent.applicationUpdater.get())
      activity.reviewRepository = singletonComponent.deprecatedReviewRepository.get()
    }

    override fun injectAudiobookSearchActivity(activity: AudiobookSearchActivity) {
      activity.playerController = singletonComponent.audiobookPlayerController.get()
      activity.playerMediaKitRepository = singletonComponent.audiobookPlayerMediaKitRepository.get()
      activity.remotePositionsStorage = singletonComponent.remotePositionsStorage.get()
      activity.audiobookPlayerViewModel = singletonComponent.audiobookPlayerViewModel.get()
      BasementActivity_MembersInjector.injectUserApi(activity, singletonComponent.userApi.get())
      BasementActivity_MembersInjector.injectAdobeApi(activity, singletonComponent.adobeApi.get())
      BasementActivity_MembersInjector.injectExponeaApi(activity, singletonComponent.exponeaApi.get())
      BasementActivity_MembersInjector.injectPairingApi(activity, singletonComponent.pairingApi.get())
      BasementActivity_MembersInjector.injectMessagesApi(activity, singletonComponent.messagesApi.get())
      BasementActivity_MembersInjector.injectUserManager(activity, singletonComponent.userManager.get())
      BasementActivity_MembersInjector.injectUserRepository(activity, singletonComponent.userRepository.get())
      BasementActivity_MembersInjector.injectMessagesUpdater(activity, singletonComponent.messagesUpdater.get())
      BasementActivity_MembersInjector.injectSessionRepository(activity, singletonComponent.sessionRepository.get())
      BasementActivity_MembersInjector.injectApplicationUpdater(activity, singletonComponent.applicationUpdater.get())
      AudiobookSearchActivity_MembersInjector.injectAudiobooksApi(activity, singletonComponent.audiobooksApi.get())
    }

    override fun injectBookDetailActivity(activity: BookDetailActivity) {
      activity.playerController = singletonComponent.audiobookPlayerController.get()
      activity.playerMediaKitRepository = singletonComponent.audiobookPlayerMediaKitRepository.get()
      activity.remotePositionsStorage = singletonComponent.remotePositionsStorage.get()
      activity.audiobookPlayerViewModel = singletonComponent.audiobookPlayerViewModel.get()
      BasementActivity_MembersInjector.injectUserApi(activity, singletonComponent.userApi.get())
      BasementActivity_MembersInjector.injectAdobeApi(activity, singletonComponent.adobeApi.get())
      BasementActivity_MembersInjector.injectExponeaApi(activity, singletonComponent.exponeaApi.get())
      BasementActivity_MembersInjector.injectPairingApi(activity, singletonComponent.pairingApi.get())
      BasementActivity_MembersInjector.injectMessagesApi(activity, singletonComponent.messagesApi.get())
      BasementActivity_MembersInjector.injectUserManager(activity, singletonComponent.userManager.get())
      BasementActivity_MembersInjector.injectUserRepository(activity, singletonComponent.userRepository.get())
      BasementActivity_MembersInjector.injectMessagesUpdater(activity, singletonComponent.messagesUpdater.get())
      BasementActivity_MembersInjector.injectSessionRepository(activity, singletonComponent.sessionRepository.get())
      BasementActivity_MembersInjector.injectApplicationUpdater(activity, singletonComponent.applicationUpdater.get())
      DetailActivity_MembersInjector.injectForeignModeRepository(activity, singletonComponent.foreignModeRepository.get())
      DetailActivity_MembersInjector.injectAddToFavoritesActionUseCase(activity, addToFavoritesActionUseCase())
      DetailActivity_MembersInjector.injectRecommendToFriendActionUseCase(activity, recommendToFriendActionUseCase())
      DetailActivity_MembersInjector.injectRemoveFromFavoritesActionUseCase(activity, removeFromFavoritesActionUseCase())
      activity.reviewRepository = singletonComponent.deprecatedReviewRepository.get()
    }

    override fun injectMyClubActivity(activity: MyClubActivity) {
      activity.playerController = singletonComponent.audiobookPlayerController.get()
      activity.playerMediaKitRepository = singletonComponent.audiobookPlayerMediaKitRepository.get()
      activity.remotePositionsStorage = singletonComponent.remotePositionsStorage.get()
      activity.audiobookPlayerViewModel = singletonComponent.audiobookPlayerViewModel.get()
      BasementActivity_MembersInjector.injectUserApi(activity, singletonComponent.userApi.get())
      BasementActivity_MembersInjector.injectAdobeApi(activity, singletonComponent.adobeApi.get())
      BasementActivity_MembersInjector.injectExponeaApi(activity, singletonComponent.exponeaApi.get())
      BasementActivity_MembersInjector.injectPairingApi(activity, singletonComponent.pairingApi.get())
      BasementActivity_MembersInjector.injectMessagesApi(activity, singletonComponent.messagesApi.get())
      BasementActivity_MembersInjector.injectUserManager(activity, singletonComponent.userManager.get())
      BasementActivity_MembersInjector.injectUserRepository(activity, singletonComponent.userRepository.get())
      BasementActivity_MembersInjector.injectMessagesUpdater(activity, singletonComponent.messagesUpdater.get())
      BasementActivity_MembersInjector.injectSessionRepository(activity, singletonComponent.sessionRepository.get())
      BasementActivity_MembersInjector.injectApplicationUpdater(activity, singletonComponent.applicationUpdater.get())
    }

    override fun injectContactDetailActivity(activity: ContactDetailActivity) {
      activity.playerController = singletonComponent.audiobookPlayerController.get()
      activity.playerMediaKitRepository = singletonComponent.audiobookPlayerMediaKitRepository.get()
      activity.remotePositionsStorage = singletonComponent.remotePositionsStorage.get()
      activity.audiobookPlayerViewModel = singletonComponent.audiobookPlayerViewModel.get()
      BasementActivity_MembersInjector.injectUserApi(activity, singletonComponent.userApi.get())
      BasementActivity_MembersInjector.injectAdobeApi(activity, singletonComponent.adobeApi.get())
      BasementActivity_MembersInjector.injectExponeaApi(activity, singletonComponent.exponeaApi.get())
      BasementActivity_MembersInjector.injectPairingApi(activity, singletonComponent.pairingApi.get())
      BasementActivity_MembersInjector.injectMessagesApi(activity, singletonComponent.messagesApi.get())
      BasementActivity_MembersInjector.injectUserManager(activity, singletonComponent.userManager.get())
      BasementActivity_MembersInjector.injectUserRepository(activity, singletonComponent.userRepository.get())
      BasementActivity_MembersInjector.injectMessagesUpdater(activity, singletonComponent.messagesUpdater.get())
      BasementActivity_MembersInjector.injectSessionRepository(activity, singletonComponent.sessionRepository.get())
      BasementActivity_MembersInjector.injectApplicationUpdater(activity, singletonComponent.applicationUpdater.get())
    }

    override fun injectContacts(activity: Contacts) {
      activity.playerController = singletonComponent.audiobookPlayerController.get()
      activity.playerMediaKitRepository = singletonComponent.audiobookPlayerMediaKitRepository.get()
      activity.remotePositionsStorage = singletonComponent.remotePositionsStorage.get()
      activity.audiobookPlayerViewModel = singletonComponent.audiobookPlayerViewModel.get()
      BasementActivity_MembersInjector.injectUserApi(activity, singletonComponent.userApi.get())
      BasementActivity_MembersInjector.injectAdobeApi(activity, singletonComponent.adobeApi.get())
      BasementActivity_MembersInjector.injectExponeaApi(activity, singletonComponent.exponeaApi.get())
      BasementActivity_MembersInjector.injectPairingApi(activity, singletonComponent.pairingApi.get())
      BasementActivity_MembersInjector.injectMessagesApi(activity, singletonComponent.messagesApi.get())
      BasementActivity_MembersInjector.injectUserManager(activity, singletonComponent.userManager.get())
      BasementActivity_MembersInjector.injectUserRepository(activity, singletonComponent.userRepository.get())
      BasementActivity_MembersInjector.injectMessagesUpdater(activity, singletonComponent.messagesUpdater.get())
      BasementActivity_MembersInjector.injectSessionRepository(activity, singletonComponent.sessionRepository.get())
      BasementActivity_MembersInjector.injectApplicationUpdater(activity, singletonComponent.applicationUpdater.get())
    }

    override fun injectGroupDetailActivity(activity: GroupDetailActivity) {
      activity.playerController = singletonComponent.audiobookPlayerController.get()
      activity.playerMediaKitRepository = singletonComponent.audiobookPlayerMediaKitRepository.get()
      activity.remotePositionsStorage = singletonComponent.remotePositionsStorage.get()
      activity.audiobookPlayerViewModel = singletonComponent.audiobookPlayerViewModel.get()
      BasementActivity_MembersInjector.injectUserApi(activity, singletonComponent.userApi.get())
      BasementActivity_MembersInjector.injectAdobeApi(activity, singletonComponent.adobeApi.get())
      BasementActivity_MembersInjector.injectExponeaApi(activity, singletonComponent.exponeaApi.get())
      BasementActivity_MembersInjector.injectPairingApi(activity, singletonComponent.pairingApi.get())
      BasementActivity_MembersInjector.injectMessagesApi(activity, singletonComponent.messagesApi.get())
      BasementActivity_MembersInjector.injectUserManager(activity, singletonComponent.userManager.get())
      BasementActivity_MembersInjector.injectUserRepository(activity, singletonComponent.userRepository.get())
      BasementActivity_MembersInjector.injectMessagesUpdater(activity, singletonComponent.messagesUpdater.get())
      BasementActivity_MembersInjector.injectSessionRepository(activity, singletonComponent.sessionRepository.get())
      BasementActivity_MembersInjector.injectApplicationUpdater(activity, singletonComponent.applicationUpdater.get())
    }

    override fun injectRbtDefaultActivity(activity: RbtDefaultActivity) {
      activity.playerController = singletonComponent.audiobookPlayerController.get()
      activity.playerMediaKitRepository = singletonComponent.audiobookPlayerMediaKitRepository.get()
      activity.remotePositionsStorage = singletonComponent.remotePositionsStorage.get()
      activity.audiobookPlayerViewModel = singletonComponent.audiobookPlayerViewModel.get()
      BasementActivity_MembersInjector.injectUserApi(activity, singletonComponent.userApi.get())
      BasementActivity_MembersInjector.injectAdobeApi(activity, singletonComponent.adobeApi.get())
      BasementActivity_MembersInjector.injectExponeaApi(activity, singletonComponent.exponeaApi.get())
      BasementActivity_MembersInjector.injectPairingApi(activity, singletonComponent.pairingApi.get())
      BasementActivity_MembersInjector.injectMessagesApi(activity, singletonComponent.messagesApi.get())
      BasementActivity_MembersInjector.injectUserManager(activity, singletonComponent.userManager.get())
      BasementActivity_MembersInjector.injectUserRepository(activity, singletonComponent.userRepository.get())
      BasementActivity_MembersInjector.injectMessagesUpdater(activity, singletonComponent.messagesUpdater.get())
      BasementActivity_MembersInjector.injectSessionRepository(activity, singletonComponent.sessionRepository.get())
      BasementActivity_MembersInjector.injectApplicationUpdater(activity, singletonComponent.applicationUpdater.get())
    }

    override fun injectRbtGroupsActivity(activity: RbtGroupsActivity) {
      activity.playerController = singletonComponent.audiobookPlayerController.get()
      activity.playerMediaKitRepository = singletonComponent.audiobookPlayerMediaKitRepository.get()
      activity.remotePositionsStorage = singletonComponent.remotePositionsStorage.get()
      activity.audiobookPlayerViewModel = singletonComponent.audiobookPlayerViewModel.get()
      BasementActivity_MembersInjector.injectUserApi(activity, singletonComponent.userApi.get())
      BasementActivity_MembersInjector.injectAdobeApi(activity, singletonComponent.adobeApi.get())
      BasementActivity_MembersInjector.injectExponeaApi(activity, singletonComponent.exponeaApi.get())
      BasementActivity_MembersInjector.injectPairingApi(activity, singletonComponent.pairingApi.get())
      BasementActivity_MembersInjector.injectMessagesApi(activity, singletonComponent.messagesApi.get())
      BasementActivity_MembersInjector.injectUserManager(activity, singletonComponent.userManager.get())
      BasementActivity_MembersInjector.injectUserRepository(activity, singletonComponent.userRepository.get())
      BasementActivity_MembersInjector.injectMessagesUpdater(activity, singletonComponent.messagesUpdater.get())
      BasementActivity_MembersInjector.injectSessionRepository(activity, singletonComponent.sessionRepository.get())
      BasementActivity_MembersInjector.injectApplicationUpdater(activity, singletonComponent.applicationUpdater.get())
    }

    override fun injectSetRbtToContact(activity: SetRbtToContact) {
      activity.playerController = singletonComponent.audiobookPlayerController.get()
      activity.playerMediaKitRepository = singletonComponent.audiobookPlayerMediaKitRepository.get()
      activity.remotePositionsStorage = singletonComponent.remotePositionsStorage.get()
      activity.audiobookPlayerViewModel = singletonComponent.audiobookPlayerViewModel.get()
      BasementActivity_MembersInjector.injectUserApi(activity, singletonComponent.userApi.get())
      BasementActivity_MembersInjector.injectAdobeApi(activity, singletonComponent.adobeApi.get())
      BasementActivity_MembersInjector.injectExponeaApi(activity, singletonComponent.exponeaApi.get())
      BasementActivity_MembersInjector.injectPairingApi(activity, singletonComponent.pairingApi.get())
      BasementActivity_MembersInjector.injectMessagesApi(activity, singletonComponent.messagesApi.get())
      BasementActivity_MembersInjector.injectUserManager(activity, singletonComponent.userManager.get())
      BasementActivity_MembersInjector.injectUserRepository(activity, singletonComponent.userRepository.get())
      BasementActivity_MembersInjector.injectMessagesUpdater(activity, singletonComponent.messagesUpdater.get())
      BasementActivity_MembersInjector.injectSessionRepository(activity, singletonComponent.sessionRepository.get())
      BasementActivity_MembersInjector.injectApplicationUpdater(activity, singletonComponent.applicationUpdater.get())
    }

    override fun viewComponentBuilder(): ViewComponentBuilder =
        ViewCBuilder(singletonComponent, retainedComponent, self)

    /**
     * Reads with the application context; the mediator and the speech factory are shared
     * singletons, so every controller built here drives the same speech session.
     */
    fun bookTextToSpeechController(): BookTextToSpeechControllerImpl {
      val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule)
      Preconditions.checkNotNullFromProvides(context)
      return BookTextToSpeechControllerImpl(context, singletonComponent.bookTextToSpeechMediatorProvider.get(),
          singletonComponent.textToSpeechFactory.get())
    }

    /**
     * Constructor arguments are positional, so they must keep the constructor's parameter order. A
     * new use case is built on every call, so each injected activity gets its own instance.
     */
    fun addToFavoritesActionUseCase(): AddToFavoritesActionUseCase =
        AddToFavoritesActionUseCase(singletonComponent.adobeApi.get(),
        singletonComponent.getToastPresenter(), singletonComponent.userRepository.get(),
        singletonComponent.firebaseAnalytics.get(), singletonComponent.favoritesRepository.get())

    /**
     * Takes the application context from applicationContextModule instead of the activity being
     * injected. The use case then keeps no reference to that activity and does not tie up its
     * lifetime.
     */
    fun recommendToFriendActionUseCase(): RecommendToFriendActionUseCase {
      val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule)
      Preconditions.checkNotNullFromProvides(context)
      return RecommendToFriendActionUseCase(context)
    }

    /**
     * Needs only the toast presenter and the favorites repository, unlike
     * addToFavoritesActionUseCase. As there, a new instance is returned on every call.
     */
    fun removeFromFavoritesActionUseCase(): RemoveFromFavoritesActionUseCase =
        RemoveFromFavoritesActionUseCase(singletonComponent.getToastPresenter(),
        singletonComponent.favoritesRepository.get())

    /**
     * Builds a fresh map on every call, with 31 entries from the puts below. Every entry maps to
     * the same value, so only which names are present sets this map apart.
     */
    override fun getViewModelKeys(): Map<Class<*>, Boolean> {
      val builder = ImmutableMap.builder<String, Boolean>()
      // One shared value for all entries, so the map's values never tell two view models apart.
      val enabled = true
      // Keys are fully qualified class names held as plain strings. If one of these view model
      // classes is moved or renamed without updating its string here, that class is left out of
      // the map.
      builder.put("cz.o2.active.clean.presentation.about.viewmodel.screen.AboutScreenViewModel", enabled)
      builder.put("com.gardenex.kit.media.presentation.audiobook.viewmodel.player.AudiobookCollapsedPlayerScreenViewModel",
          enabled)
      builder.put("cz.o2.active.clean.audiobook.presentation.AudiobookDetailViewModel", enabled)
      builder.put("cz.o2.active.clean.audiobook.presentation.viewmodel.player.AudiobookPlayerContainerFragmentViewModel",
          enabled)
      builder.put("cz.o2.active.clean.audiobook.presentation.viewmodel.player.AudiobookPlayerScreenViewModel", enabled)
      builder.put("com.gardenex.kit.media.presentation.audiobook.viewmodel.track.AudiobookTrackListScreenViewModel",
          enabled)
      builder.put("cz.o2.active.clean.presentation.account.reader.viewmodel.screen.BookReaderTypeScreenViewModel",
          enabled)
      builder.put("cz.o2.active.clean.presentation.feedback.viewmodel.screen.FeedbackScreenViewModel", enabled)
      builder.put("cz.o2.active.clean.presentation.help.viewmodel.screen.HelpScreenViewModel", enabled)
      builder.put("cz.o2.active.fragments.tasks.LoginTaskViewModel", enabled)
      builder.put("cz.o2.active.clean.presentation.medialist.viewmodel.screen.MediaItemContextualBottomSheetScreenViewModel",
          enabled)
      builder.put("cz.o2.active.clean.presentation.favorites.viewmodel.activity.MyFavoritesActivityViewModel", enabled)
      builder.put("cz.o2.active.clean.presentation.favorites.viewmodel.screen.MyFavoritesScreenViewModel", enabled)
      builder.put("cz.o2.active.clean.presentation.library.viewmodel.activity.MyHiddenLibraryActivityViewModel", enabled)
      builder.put("cz.o2.active.clean.presentation.library.viewmodel.screen.MyHiddenLibraryScreenViewModel", enabled)
      builder.put("cz.o2.active.clean.presentation.library.viewmodel.activity.MyHiddenSubLibraryActivityViewModel",
          enabled)
      builder.put("cz.o2.active.clean.presentation.library.viewmodel.screen.MyHiddenSubLibraryScreenViewModel", enabled)
      builder.put("cz.o2.active.clean.presentation.library.viewmodel.activity.MyLibraryActivityViewModel", enabled)
      builder.put("cz.o2.active.clean.presentation.library.viewmodel.screen.MyLibraryScreenViewModel", enabled)
      builder.put("cz.o2.active.clean.presentation.account.orders.viewmodel.screen.MyOrdersScreenViewModel", enabled)
      builder.put("cz.o2.active.clean.presentation.library.viewmodel.activity.MySubLibraryActivityViewModel", enabled)
      builder.put("cz.o2.active.clean.presentation.library.viewmodel.screen.MySubLibraryScreenViewModel", enabled)
      builder.put("cz.o2.active.clean.presentation.account.payment.viewmodel.screen.PaymentMethodScreenViewModel",
          enabled)
      builder.put("cz.o2.active.clean.tv.presentation.audiobookdetail.TvAudiobookDetailInfoFragmentViewModel", enabled)
      builder.put("cz.o2.active.clean.tv.presentation.grid.TvAudiobookGridFragmentViewModel", enabled)
      builder.put("cz.o2.active.clean.tv.presentation.sample.TvAudiobookSampleFragmentViewModel", enabled)
      builder.put("cz.o2.active.clean.tv.presentation.tracks.TvAudiobookTracksFragmentViewModel", enabled)
      builder.put("cz.o2.active.clean.tv.presentation.home.TvHomepageViewModel", enabled)
      builder.put("cz.o2.active.clean.tv.presentation.recommended.TvRecommendedFragmentViewModel", enabled)
      builder.put("cz.o2.active.clean.presentation.web.viewmodel.activity.WebViewActivityViewModel", enabled)
      builder.put("cz.o2.active.clean.presentation.web.viewmodel.screen.WebViewScreenViewModel", enabled)
      // buildOrThrow throws IllegalArgumentException when the same key was put twice. A repeated
      // class name below would make every call to getViewModelKeys fail, rather than keeping one of
      // the entries.
      val map = builder.buildOrThrow()
      // The wrapped map is keyed by String, not by Class, so a lookup matches only when the class
      // name is spelled exactly as it is above.
      return LazyClassKeyMap.of(map)
    }

    /**
     * Every activity inject method here sets the four player fields first, then the
     * BasementActivity members in the same fixed order, then any subclass-specific members. Adding
     * a member to BasementActivity means adding the call to every method below.
     */
    override fun injectAudiobookCollectionActivity(activity: AudiobookCollectionActivity) {
      activity.playerController = singletonComponent.audiobookPlayerController.get()
      activity.playerMediaKitRepository = singletonComponent.audiobookPlayerMediaKitRepository.get()
      activity.remotePositionsStorage = singletonComponent.remotePositionsStorage.get()
      activity.audiobookPlayerViewModel = singletonComponent.audiobookPlayerViewModel.get()
      BasementActivity_MembersInjector.injectUserApi(activity, singletonComponent.userApi.get())
      BasementActivity_MembersInjector.injectAdobeApi(activity, singletonComponent.adobeApi.get())
      BasementActivity_MembersInjector.injectExponeaApi(activity, singletonComponent.exponeaApi.get())
      BasementActivity_MembersInjector.injectPairingApi(activity, singletonComponent.pairingApi.get())
      BasementActivity_MembersInjector.injectMessagesApi(activity, singletonComponent.messagesApi.get())
      BasementActivity_MembersInjector.injectUserManager(activity, singletonComponent.userManager.get())
      BasementActivity_MembersInjector.injectUserRepository(activity, singletonComponent.userRepository.get())
      BasementActivity_MembersInjector.injectMessagesUpdater(activity, singletonComponent.messagesUpdater.get())
      BasementActivity_MembersInjector.injectSessionRepository(activity, singletonComponent.sessionRepository.get())
      BasementActivity_MembersInjector.injectApplicationUpdater(activity, singletonComponent.applicationUpdater.get())
      // This is the only member beyond the shared set for this activity. It is set after the base
      // members.
      AudiobookCollectionActivity_MembersInjector.injectAudiobooksApi(activity, singletonComponent.audiobooksApi.get())
    }

    override fun injectMagazineDetailActivity(activity: MagazineDetailActivity) {
      activity.playerController = singletonComponent.audiobookPlayerController.get()
      activity.playerMediaKitRepository = singletonComponent.audiobookPlayerMediaKitRepository.get()
      activity.remotePositionsStorage = singletonComponent.remotePositionsStorage.get()
      activity.audiobookPlayerViewModel = singletonComponent.audiobookPlayerViewModel.get()
      BasementActivity_MembersInjector.injectUserApi(activity, singletonComponent.userApi.get())
      BasementActivity_MembersInjector.injectAdobeApi(activity, singletonComponent.adobeApi.get())
      BasementActivity_MembersInjector.injectExponeaApi(activity, singletonComponent.exponeaApi.get())
      BasementActivity_MembersInjector.injectPairingApi(activity, singletonComponent.pairingApi.get())
      BasementActivity_MembersInjector.injectMessagesApi(activity, singletonComponent.messagesApi.get())
      BasementActivity_MembersInjector.injectUserManager(activity, singletonComponent.userManager.get())
      BasementActivity_MembersInjector.injectUserRepository(activity, singletonComponent.userRepository.get())
      BasementActivity_MembersInjector.injectMessagesUpdater(activity, singletonComponent.messagesUpdater.get())
      BasementActivity_MembersInjector.injectSessionRepository(activity, singletonComponent.sessionRepository.get())
      BasementActivity_MembersInjector.injectApplicationUpdater(activity, singletonComponent.applicationUpdater.get())
      // Detail members come after the base members. The three action use cases come from component
      // methods, not from singleton providers.
      DetailActivity_MembersInjector.injectForeignModeRepository(activity, singletonComponent.foreignModeRepository.get())
      DetailActivity_MembersInjector.injectAddToFavoritesActionUseCase(activity, addToFavoritesActionUseCase())
      DetailActivity_MembersInjector.injectRecommendToFriendActionUseCase(activity, recommendToFriendActionUseCase())
      DetailActivity_MembersInjector.injectRemoveFromFavoritesActionUseCase(activity, removeFromFavoritesActionUseCase())
      // The review repository comes from the singleton deprecated provider, not from this
      // component's inAppReviewRepository. The two are separate bindings.
      activity.reviewRepository = singletonComponent.deprecatedReviewRepository.get()
    }

    override fun inject(activity: HelpActivity) {
      activity.playerController = singletonComponent.audiobookPlayerController.get()
      activity.playerMediaKitRepository = singletonComponent.audiobookPlayerMediaKitRepository.get()
      activity.remotePositionsStorage = singletonComponent.remotePositionsStorage.get()
      activity.audiobookPlayerViewModel = singletonComponent.audiobookPlayerViewModel.get()
      BasementActivity_MembersInjector.injectUserApi(activity, singletonComponent.userApi.get())
      BasementActivity_MembersInjector.injectAdobeApi(activity, singletonComponent.adobeApi.get())
      BasementActivity_MembersInjector.injectExponeaApi(activity, singletonComponent.exponeaApi.get())
      BasementActivity_MembersInjector.injectPairingApi(activity, singletonComponent.pairingApi.get())
      BasementActivity_MembersInjector.injectMessagesApi(activity, singletonComponent.messagesApi.get())
      BasementActivity_MembersInjector.injectUserManager(activity, singletonComponent.userManager.get())
      BasementActivity_MembersInjector.injectUserRepository(activity, singletonComponent.userRepository.get())
      BasementActivity_MembersInjector.injectMessagesUpdater(activity, singletonComponent.messagesUpdater.get())
      BasementActivity_MembersInjector.injectSessionRepository(activity, singletonComponent.sessionRepository.get())
      BasementActivity_MembersInjector.injectApplicationUpdater(activity, singletonComponent.applicationUpdater.get())
    }

    override fun inject(activity: MyFavoritesActivity) {
      activity.playerController = singletonComponent.audiobookPlayerController.get()
      activity.playerMediaKitRepository = singletonComponent.audiobookPlayerMediaKitRepository.get()
      activity.remotePositionsStorage = singletonComponent.remotePositionsStorage.get()
      activity.audiobookPlayerViewModel = singletonComponent.audiobookPlayerViewModel.get()
      BasementActivity_MembersInjector.injectUserApi(activity, singletonComponent.userApi.get())
      BasementActivity_MembersInjector.injectAdobeApi(activity, singletonComponent.adobeApi.get())
      BasementActivity_MembersInjector.injectExponeaApi(activity, singletonComponent.exponeaApi.get())
      BasementActivity_MembersInjector.injectPairingApi(activity, singletonComponent.pairingApi.get())
      BasementActivity_MembersInjector.injectMessagesApi(activity, singletonComponent.messagesApi.get())
      BasementActivity_MembersInjector.injectUserManager(activity, singletonComponent.userManager.get())
      BasementActivity_MembersInjector.injectUserRepository(activity, singletonComponent.userRepository.get())
      BasementActivity_MembersInjector.injectMessagesUpdater(activity, singletonComponent.messagesUpdater.get())
      BasementActivity_MembersInjector.injectSessionRepository(activity, singletonComponent.sessionRepository.get())
      BasementActivity_MembersInjector.injectApplicationUpdater(activity, singletonComponent.applicationUpdater.get())
    }

    override fun injectAboutActivity(activity: AboutActivity) {
      activity.playerController = singletonComponent.audiobookPlayerController.get()
      activity.playerMediaKitRepository = singletonComponent.audiobookPlayerMediaKitRepository.get()
      activity.remotePositionsStorage = singletonComponent.remotePositionsStorage.get()
      activity.audiobookPlayerViewModel = singletonComponent.audiobookPlayerViewModel.get()
      BasementActivity_MembersInjector.injectUserApi(activity, singletonComponent.userApi.get())
      BasementActivity_MembersInjector.injectAdobeApi(activity, singletonComponent.adobeApi.get())
      BasementActivity_MembersInjector.injectExponeaApi(activity, singletonComponent.exponeaApi.get())
      BasementActivity_MembersInjector.injectPairingApi(activity, singletonComponent.pairingApi.get())
      BasementActivity_MembersInjector.injectMessagesApi(activity, singletonComponent.messagesApi.get())
      BasementActivity_MembersInjector.injectUserManager(activity, singletonComponent.userManager.get())
      BasementActivity_MembersInjector.injectUserRepository(activity, singletonComponent.userRepository.get())
      BasementActivity_MembersInjector.injectMessagesUpdater(activity, singletonComponent.messagesUpdater.get())
      BasementActivity_MembersInjector.injectSessionRepository(activity, singletonComponent.sessionRepository.get())
      BasementActivity_MembersInjector.injectApplicationUpdater(activity, singletonComponent.applicationUpdater.get())
    }

    override fun injectSetProfileDate(activity: SetProfileDate) {
      activity.playerController = singletonComponent.audiobookPlayerController.get()
      activity.playerMediaKitRepository = singletonComponent.audiobookPlayerMediaKitRepository.get()
      activity.remotePositionsStorage = singletonComponent.remotePositionsStorage.get()
      activity.audiobookPlayerViewModel = singletonComponent.audiobookPlayerViewModel.get()
      BasementActivity_MembersInjector.injectUserApi(activity, singletonComponent.userApi.get())
      BasementActivity_MembersInjector.injectAdobeApi(activity, singletonComponent.adobeApi.get())
      BasementActivity_MembersInjector.injectExponeaApi(activity, singletonComponent.exponeaApi.get())
      BasementActivity_MembersInjector.injectPairingApi(activity, singletonComponent.pairingApi.get())
      BasementActivity_MembersInjector.injectMessagesApi(activity, singletonComponent.messagesApi.get())
      BasementActivity_MembersInjector.injectUserManager(activity, singletonComponent.userManager.get())
      BasementActivity_MembersInjector.injectUserRepository(activity, singletonComponent.userRepository.get())
      BasementActivity_MembersInjector.injectMessagesUpdater(activity, singletonComponent.messagesUpdater.get())
      BasementActivity_MembersInjector.injectSessionRepository(activity, singletonComponent.sessionRepository.get())
      BasementActivity_MembersInjector.injectApplicationUpdater(activity, singletonComponent.applicationUpdater.get())
    }

    override fun injectSetRbtToGroup(activity: SetRbtToGroup) {
      activity.playerController = singletonComponent.audiobookPlayerController.get()
      activity.playerMediaKitRepository = singletonComponent.audiobookPlayerMediaKitRepository.get()
      activity.remotePositionsStorage = singletonComponent.remotePositionsStorage.get()
      activity.audiobookPlayerViewModel = singletonComponent.audiobookPlayerViewModel.get()
      BasementActivity_MembersInjector.injectUserApi(activity, singletonComponent.userApi.get())
      BasementActivity_MembersInjector.injectAdobeApi(activity, singletonComponent.adobeApi.get())
      BasementActivity_MembersInjector.injectExponeaApi(activity, singletonComponent.exponeaApi.get())
      BasementActivity_MembersInjector.injectPairingApi(activity, singletonComponent.pairingApi.get())
      BasementActivity_MembersInjector.injectMessagesApi(activity, singletonComponent.messagesApi.get())
      BasementActivity_MembersInjector.injectUserManager(activity, singletonComponent.userManager.get())
      BasementActivity_MembersInjector.injectUserRepository(activity, singletonComponent.userRepository.get())
      BasementActivity_MembersInjector.injectMessagesUpdater(activity, singletonComponent.messagesUpdater.get())
      BasementActivity_MembersInjector.injectSessionRepository(activity, singletonComponent.sessionRepository.get())
      BasementActivity_MembersInjector.injectApplicationUpdater(activity, singletonComponent.applicationUpdater.get())
    }

    override fun injectSetMelody(activity: SetMelody) {
      activity.playerController = singletonComponent.audiobookPlayerController.get()
      activity.playerMediaKitRepository = singletonComponent.audiobookPlayerMediaKitRepository.get()
      activity.remotePositionsStorage = singletonComponent.remotePositionsStorage.get()
      activity.audiobookPlayerViewModel = singletonComponent.audiobookPlayerViewModel.get()
      BasementActivity_MembersInjector.injectUserApi(activity, singletonComponent.userApi.get())
      BasementActivity_MembersInjector.injectAdobeApi(activity, singletonComponent.adobeApi.get())
      BasementActivity_MembersInjector.injectExponeaApi(activity, singletonComponent.exponeaApi.get())
      BasementActivity_MembersInjector.injectPairingApi(activity, singletonComponent.pairingApi.get())
      BasementActivity_MembersInjector.injectMessagesApi(activity, singletonComponent.messagesApi.get())
      BasementActivity_MembersInjector.injectUserManager(activity, singletonComponent.userManager.get())
      BasementActivity_MembersInjector.injectUserRepository(activity, singletonComponent.userRepository.get())
      BasementActivity_MembersInjector.injectMessagesUpdater(activity, singletonComponent.messagesUpdater.get())
      BasementActivity_MembersInjector.injectSessionRepository(activity, singletonComponent.sessionRepository.get())
      BasementActivity_MembersInjector.injectApplicationUpdater(activity, singletonComponent.applicationUpdater.get())
    }

    override fun injectMySubLibraryActivity(activity: MySubLibraryActivity) {
      activity.playerController = singletonComponent.audiobookPlayerController.get()
      activity.playerMediaKitRepository = singletonComponent.audiobookPlayerMediaKitRepository.get()
      activity.remotePositionsStorage = singletonComponent.remotePositionsStorage.get()
      activity.audiobookPlayerViewModel = singletonComponent.audiobookPlayerViewModel.get()
      BasementActivity_MembersInjector.injectUserApi(activity, singletonComponent.userApi.get())
      BasementActivity_MembersInjector.injectAdobeApi(activity, singletonComponent.adobeApi.get())
      BasementActivity_MembersInjector.injectExponeaApi(activity, singletonComponent.exponeaApi.get())
      BasementActivity_MembersInjector.injectPairingApi(activity, singletonComponent.pairingApi.get())
      BasementActivity_MembersInjector.injectMessagesApi(activity, singletonComponent.messagesApi.get())
      BasementActivity_MembersInjector.injectUserManager(activity, singletonComponent.userManager.get())
      BasementActivity_MembersInjector.injectUserRepository(activity, singletonComponent.userRepository.get())
      BasementActivity_MembersInjector.injectMessagesUpdater(activity, singletonComponent.messagesUpdater.get())
      BasementActivity_MembersInjector.injectSessionRepository(activity, singletonComponent.sessionRepository.get())
      BasementActivity_MembersInjector.injectApplicationUpdater(activity, singletonComponent.applicationUpdater.get())
    }

    /**
     * Builds the activity-scoped objects this component hands out, picked by id: 0 for
     * InAppReviewRepositoryImpl, 1 for AudiobookPlayerMediaControllerProvider. Each get call
     * builds a new object, so one shared instance per activity exists only where the provider is
     * wrapped before use.
     */
    class SwitchingProvider<T>(
        val singletonCImpl: SingletonCImpl,
        val activityRetainedCImpl: ActivityRetainedCImpl,
        val activityCImpl: ActivityCImpl,
        val id: Int
    ) : Provider<T> {

      /**
       * The cast is unchecked, so the type argument given when the provider is created must match
       * the object its id builds. A mismatch is not caught here; it shows up as a
       * ClassCastException wherever the caller first uses the value.
       */
      @Suppress("UNCHECKED_CAST")
      override fun get(): T {
        val activityCImpl = this.activityCImpl
        val id = this.id
        // Id 0 is handled after the branch for the other ids. Adding a new id means adding a case
        // before the AssertionError, or get will throw for it.
        if (id != 0) {
          if (id != 1) {
            // Any id other than 0 or 1 fails at once with the id in the error, rather than
            // returning an object of the wrong type.
            throw AssertionError(id)
          }
          // The media controller provider is tied to this activity. Keeping it past the activity's
          // life keeps the activity reachable.
          val activity: Activity = activityCImpl.activity
          return AudiobookPlayerMediaControllerProvider(activity) as T
        }
        // InAppReviewRepositoryImpl receives the activity itself. The review manager it gets is
        // built from the application-level context, not from this activity.
        val activity: Activity = activityCImpl.activity
        val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
        Preconditions.checkNotNullFromProvides(context)
        // Prefer the application context for the review manager when there is one
        val applicationContext: Context? = context.applicationContext
        val reviewContext: Context = applicationContext ?: context
        // The review manager is built on every call with id 0. Every get on an unwrapped provider
        // therefore creates a fresh repository and manager pair.
        val reviewManager = ReviewManagerFactory.create(reviewContext)
        return InAppReviewRepositoryImpl(activity, reviewManager) as T
      }
    }

    @IdentifierNameString
    class LazyClassKeyProvider {
      companion object {
        const val KEY = 0
      }
    }
  }

  /**
   * Views get no injected members. This class only fulfils ViewC.
   */
  class ViewCImpl : O2Application_HiltComponents.ViewC()

    // Fragment component: hands fragments and dialogs their dependencies from the singleton component.
    class FragmentCImpl : O2Application_HiltComponents.FragmentC {
        lateinit var fragment: Fragment

    val brandingProviderProvider: Provider<BrandingProvider>

    val audiobookPlayerMediaControllerProviderProvider: Provider<AudiobookPlayerMediaControllerProvider>

    val playerProvider: Provider<Player>

    val audiobookSamplePlayerControllerProvider: Provider<AudiobookSamplePlayerController>

    val audiobookSamplePlayerMediaControllerProviderProvider: Provider<AudiobookSamplePlayerMediaControllerProvider>

    /**
     * The retained-activity component is accepted here, but no field keeps it.
     */
    constructor(
        singletonCImpl: SingletonCImpl,
        activityRetainedCImpl: ActivityRetainedCImpl,
        activityCImpl: ActivityCImpl,
        fragment: Fragment
    ) : super() {
      this.singletonC = singletonCImpl
      this.activityC = activityCImpl
      this.fragment = fragment
      // Each provider is wrapped in DoubleCheck, so within one fragment component every get on the
      // same field returns the same object. The id is the only thing telling the five providers
      // apart, so each id must stay unique among them.
      brandingProviderProvider = DoubleCheck.provider(SwitchingProvider<BrandingProvider>(singletonCImpl, this, 0))
      audiobookPlayerMediaControllerProviderProvider = DoubleCheck.provider(SwitchingProvider<AudiobookPlayerMediaControllerProvider>(singletonCImpl, this, 1))
      // The ids do not follow line order: the player uses id 3 and the sample player controller
      // below uses id 2. Renumbering must follow the id, not the position of the line.
      playerProvider = DoubleCheck.provider(SwitchingProvider<Player>(singletonCImpl, this, 3))
      audiobookSamplePlayerControllerProvider = DoubleCheck.provider(SwitchingProvider<AudiobookSamplePlayerController>(singletonCImpl, this, 2))
      audiobookSamplePlayerMediaControllerProviderProvider = DoubleCheck.provider(SwitchingProvider<AudiobookSamplePlayerMediaControllerProvider>(singletonCImpl, this, 4))
    }

    override fun injectGroupsFragment(fragment: GroupsFragment) {
      BaseFragment_MembersInjector.injectUserApi(fragment, singletonC.userApi.get())
      BaseFragment_MembersInjector.injectAdobeApi(fragment, singletonC.adobeApi.get())
      BaseFragment_MembersInjector.injectExponeaApi(fragment, singletonC.exponeaApi.get())
      BaseFragment_MembersInjector.injectUserManager(fragment, singletonC.userManager.get())
      BaseFragment_MembersInjector.injectUserRepository(fragment, singletonC.userRepository.get())
      BaseFragment_MembersInjector.injectDeepLinksHandler(fragment, singletonC.deepLinksHandler.get())
    }

    override fun injectBookDetailFragment(fragment: BookDetailFragment) {
      BaseFragment_MembersInjector.injectUserApi(fragment, singletonC.userApi.get())
      BaseFragment_MembersInjector.injectAdobeApi(fragment, singletonC.adobeApi.get())
      BaseFragment_MembersInjector.injectExponeaApi(fragment, singletonC.exponeaApi.get())
      BaseFragment_MembersInjector.injectUserManager(fragment, singletonC.userManager.get())
      BaseFragment_MembersInjector.injectUserRepository(fragment, singletonC.userRepository.get())
      BaseFragment_MembersInjector.injectDeepLinksHandler(fragment, singletonC.deepLinksHandler.get())
      DetailFragment_MembersInjector.injectRbtApi(fragment, singletonC.rbtApi.get())
      DetailFragment_MembersInjector.injectBooksApi(fragment, singletonC.booksApi.get())
      DetailFragment_MembersInjector.injectMessagesApi(fragment, singletonC.messagesApi.get())
      DetailFragment_MembersInjector.injectMagazinesApi(fragment, singletonC.magazinesApi.get())
      DetailFragment_MembersInjector.injectForeignModeRepository(fragment, singletonC.foreignModeRepository.get())
      // These two use cases come from static helpers on SingletonCImpl that take the component as
      // an argument. The buy-as-gift one comes from a method on this component.
      DetailFragment_MembersInjector.injectPurchaseActionTrackingUseCase(fragment, SingletonCImpl.createPurchaseActionTrackingUseCase(singletonC))
      DetailFragment_MembersInjector.injectBuyAsGiftActionTrackingUseCase(fragment, buyAsGiftActionTrackingUseCase())
      DetailFragment_MembersInjector.injectGetPurchaseOptionActionUseCase(fragment, SingletonCImpl.createGetPurchaseOptionActionUseCase(singletonC))
      fragment.bookRepository = singletonC.bookRepositoryProvider.get()
      // The open-book use case and the data use case inside it are built fresh on every injection.
      // Two BookDetailFragment instances never share them.
      val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule)
      Preconditions.checkNotNullFromProvides(context)
      val syncReadingListener: SyncReadingListener = singletonC.syncReadingListener.get()
      // Both repositories have the same type, so the compiler does not catch a swap. The
      // book-specific one must stay first and the general one second in the constructor call
      // below.
      val bookFileStorageRepository: FileStorageRepository = singletonC.bookFileStorageRepositoryProvider.get()
      val fileStorageRepository: FileStorageRepository = singletonC.sampleBookFileStorageRepositoryProvider.get()
      val crashlytics: FirebaseCrashlytics = singletonC.firebaseCrashlytics.get()
      val storeMediaItemUseCase: StoreMediaItemUseCase = singletonC.storeMediaItemUseCaseProvider.get()
      // Argument order is bookFileStorageRepository, fileStorageRepository, crashlytics,
      // storeMediaItemUseCase. It must match the GetOpenBookDataUseCase constructor, since the
      // first two share a type.
      val getOpenBookDataUseCase = GetOpenBookDataUseCase(bookFileStorageRepository, fileStorageRepository, crashlytics, storeMediaItemUseCase)
      fragment.openBookUseCase = OpenBookUseCase(context, syncReadingListener, getOpenBookDataUseCase)
    }

    /**
     * Listing fragments get only the three AbstractListingFragment members, with no BaseFragment
     * members. BookListingFragment and MagazineListingFragment are set up identically.
     */
    override fun injectBookListingFragment(fragment: BookListingFragment) {
      AbstractListingFragment_MembersInjector.injectMessagesApi(fragment, singletonC.messagesApi.get())
      AbstractListingFragment_MembersInjector.injectUserManager(fragment, singletonC.userManager.get())
      AbstractListingFragment_MembersInjector.injectDeepLinksHandler(fragment, singletonC.deepLinksHandler.get())
    }

    /**
     * Dialog fragments go through BaseDialogFragment_MembersInjector setters. Only the user
     * manager and user repository are shared by all of them.
     */
    override fun injectSetTimeDialogFragment(fragment: SetTimeDialogFragment) {
      BaseDialogFragment_MembersInjector.injectUserManager(fragment, singletonC.userManager.get())
      BaseDialogFragment_MembersInjector.injectUserRepository(fragment, singletonC.userRepository.get())
    }

    override fun injectDeleteGroupTaskFragment(fragment: DeleteGroupTaskFragment) {
      BaseDialogFragment_MembersInjector.injectUserManager(fragment, singletonC.userManager.get())
      BaseDialogFragment_MembersInjector.injectUserRepository(fragment, singletonC.userRepository.get())
      // This is the only fragment here that receives the RBT self-care API. It is set after the
      // base dialog members.
      DeleteGroupTaskFragment_MembersInjector.injectMApi(fragment, singletonC.rbtSelfcareApi.get())
    }

    override fun injectMagazineListingFragment(fragment: MagazineListingFragment) {
      AbstractListingFragment_MembersInjector.injectMessagesApi(fragment, singletonC.messagesApi.get())
      AbstractListingFragment_MembersInjector.injectUserManager(fragment, singletonC.userManager.get())
      AbstractListingFragment_MembersInjector.injectDeepLinksHandler(fragment, singletonC.deepLinksHandler.get())
    }

    override fun injectClubDeactivationDialogFragment(fragment: ClubDeactivationDialogFragment) {
      BaseDialogFragment_MembersInjector.injectUserManager(fragment, singletonC.userManager.get())
      BaseDialogFragment_MembersInjector.injectUserRepository(fragment, singletonC.userRepository.get())
    }

    /**
     * This TV fragment receives the remote positions storage and nothing from the base fragment
     * classes.
     */
    override fun inject(fragment: TvAudiobookDetailInfoFragment) {
      fragment.remotePositionsStorage = singletonC.remotePositionsStorage.get()
    }

        /**
         * Every inject method reads these lateinit fields. If one is still unassigned when an
         * inject method runs, Kotlin throws UninitializedPropertyAccessException rather than
         * handing the fragment a null.
         */
        lateinit var singletonC: SingletonCImpl

        lateinit var activityC: ActivityCImpl

        /**
         * The factory and repository come from singletonC providers, but the sample player is
         * constructed right here. So each injected dialog gets its own
         * BookTextToSpeechSamplePlayerImpl.
         */
        override fun injectTextToSpeechSettingsDialogFragment(fragment: TextToSpeechSettingsDialogFragment) {
            // singletonC is read into a local once. If the lateinit is unassigned, the throw
            // happens here, before any field of the fragment has been set.
            val singletonC = singletonC
            fragment.textToSpeechFactory = singletonC.textToSpeechFactory.get()
            fragment.textToSpeechRepository = singletonC.textToSpeechRepositoryProvider.get()
            // The application context is used rather than the fragment's, so the sample player
            // keeps no reference to the hosting Activity.
            val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule)
            Preconditions.checkNotNullFromProvides(context)
            // textToSpeechFactory.get() is called a second time. The fragment and the player share
            // one factory object only if that provider returns the same instance on each call.
            fragment.textToSpeechSamplePlayer = BookTextToSpeechSamplePlayerImpl(context, singletonC.bookTextToSpeechMediatorProvider.get(), singletonC.textToSpeechFactory.get())
        }

        /**
         * This fragment is filled through its own members injector rather than BaseFragment's. A
         * new injected field on it needs its own call here.
         */
        override fun injectPurchaseManagerFragment(fragment: PurchaseManagerFragment) {
            val singletonC = singletonC
            PurchaseManagerFragment_MembersInjector.injectGson(fragment, singletonC.gsonProvider.get())
            PurchaseManagerFragment_MembersInjector.injectUserApi(fragment, singletonC.userApi.get())
            PurchaseManagerFragment_MembersInjector.injectAdobeApi(fragment, singletonC.adobeApi.get())
            PurchaseManagerFragment_MembersInjector.injectExponeaApi(fragment, singletonC.exponeaApi.get())
            PurchaseManagerFragment_MembersInjector.injectPurchaseApi(fragment, singletonC.purchaseApi.get())
            PurchaseManagerFragment_MembersInjector.injectUserRepository(fragment, singletonC.userRepository.get())
            PurchaseManagerFragment_MembersInjector.injectAppReviewUnderlyingData(fragment, singletonC.appReviewUnderlyingDataProvider.get())
        }

        /**
         * The sleep timer and PlaybackSpeedTvFragment both take their controller from the same
         * singletonC provider.
         */
        override fun inject(fragment: AudiobookTvSleepTimerFragment) {
            fragment.playerController = singletonC.audiobookPlayerController.get()
        }

        override fun inject(fragment: MutationsDialogFragment) {
            val singletonC = singletonC
            // The two BaseDialogFragment fields come first, then the subclass field. The same pair
            // recurs in every dialog below that goes through BaseDialogFragment_MembersInjector.
            BaseDialogFragment_MembersInjector.injectUserManager(fragment, singletonC.userManager.get())
            BaseDialogFragment_MembersInjector.injectUserRepository(fragment, singletonC.userRepository.get())
            fragment.magazineRepository = singletonC.magazineRepositoryProvider.get()
        }

        override fun injectPocketBookDialogFragment(fragment: PocketBookDialogFragment) {
            val singletonC = singletonC
            BaseDialogFragment_MembersInjector.injectUserManager(fragment, singletonC.userManager.get())
            BaseDialogFragment_MembersInjector.injectUserRepository(fragment, singletonC.userRepository.get())
        }

        override fun injectAudiobookListingFragment(fragment: AudiobookListingFragment) {
            val singletonC = singletonC
            AbstractListingFragment_MembersInjector.injectMessagesApi(fragment, singletonC.messagesApi.get())
            AbstractListingFragment_MembersInjector.injectUserManager(fragment, singletonC.userManager.get())
            AbstractListingFragment_MembersInjector.injectDeepLinksHandler(fragment, singletonC.deepLinksHandler.get())
        }

        override fun injectActivationDialogFragment(fragment: ActivationDialogFragment) {
            val singletonC = singletonC
            BaseDialogFragment_MembersInjector.injectUserManager(fragment, singletonC.userManager.get())
            BaseDialogFragment_MembersInjector.injectUserRepository(fragment, singletonC.userRepository.get())
        }

        override fun inject(fragment: TvAudiobookPurchaseFragment) {
            fragment.userManager = singletonC.userManager.get()
        }

        /**
         * These six BaseFragment calls are repeated in HomeForeignFragment,
         * AudiobookDetailContainerFragment, WebViewFragment, MagazineAttachmentFragment and
         * LandingPageFragment. A new injected BaseFragment field has to be added to each of them.
         */
        override fun injectHomeFragment(fragment: HomeFragment) {
            val singletonC = singletonC
            BaseFragment_MembersInjector.injectUserApi(fragment, singletonC.userApi.get())
            BaseFragment_MembersInjector.injectAdobeApi(fragment, singletonC.adobeApi.get())
            BaseFragment_MembersInjector.injectExponeaApi(fragment, singletonC.exponeaApi.get())
            BaseFragment_MembersInjector.injectUserManager(fragment, singletonC.userManager.get())
            BaseFragment_MembersInjector.injectUserRepository(fragment, singletonC.userRepository.get())
            BaseFragment_MembersInjector.injectDeepLinksHandler(fragment, singletonC.deepLinksHandler.get())
            // HomeApi is the only field here beyond the BaseFragment set.
            HomeFragment_MembersInjector.injectHomeApi(fragment, singletonC.homeApi.get())
        }

        override fun injectRbtListingFragment(fragment: RbtListingFragment) {
            val singletonC = singletonC
            AbstractListingFragment_MembersInjector.injectMessagesApi(fragment, singletonC.messagesApi.get())
            AbstractListingFragment_MembersInjector.injectUserManager(fragment, singletonC.userManager.get())
            AbstractListingFragment_MembersInjector.injectDeepLinksHandler(fragment, singletonC.deepLinksHandler.get())
        }

        /**
         * The use case is not taken from a Provider. It is assembled by constructor calls on every
         * injection, so each dialog instance gets its own object chain.
         */
        override fun injectHideRevealLibraryModelsProgressDialogFragment(fragment: HideRevealLibraryModelsProgressDialogFragment) {
            val singletonC = singletonC
            // The chain has two branches. LoadSubLibraryItemsUseCase uses the downloaded text
            // items, the user manager, a remote data source and the load-library use case.
            // LoadHiddenSubLibraryItemsUseCase wraps LoadHiddenLibraryItemsUseCase over a remote
            // data source and the downloaded audiobook items. createLibraryRemoteDataSource() is
            // invoked once for each branch.
            fragment.hideRevealModelsActionUseCase = HideRevealLibraryModelsActionUseCase(singletonC.getToastPresenter(), singletonC.libraryRepository.get(), LoadSubLibraryItemsUseCase(singletonC.createGetDownloadedMagazineMediaItemsUseCase(), singletonC.userManager.get(), singletonC.getLibraryRemoteDataSource(), SingletonCImpl.createLoadLibraryItemsUseCase(singletonC)), LoadHiddenSubLibraryItemsUseCase(LoadHiddenLibraryItemsUseCase(singletonC.getLibraryRemoteDataSource(), singletonC.createGetAllDownloadedAudiobookMediaItemsUseCase())))
        }

        override fun injectBuyAsGiftDialogFragment(fragment: BuyAsGiftDialogFragment) {
            val singletonC = singletonC
            BaseDialogFragment_MembersInjector.injectUserManager(fragment, singletonC.userManager.get())
            BaseDialogFragment_MembersInjector.injectUserRepository(fragment, singletonC.userRepository.get())
        }

        override fun injectPurchaseDialogFragment(fragment: PurchaseDialogFragment) {
            val singletonC = singletonC
            BaseDialogFragment_MembersInjector.injectUserManager(fragment, singletonC.userManager.get())
            BaseDialogFragment_MembersInjector.injectUserRepository(fragment, singletonC.userRepository.get())
        }

        override fun injectMessageDialogFragment(fragment: MessageDialogFragment) {
            val singletonC = singletonC
            BaseDialogFragment_MembersInjector.injectUserManager(fragment, singletonC.userManager.get())
            BaseDialogFragment_MembersInjector.injectUserRepository(fragment, singletonC.userRepository.get())
        }

        /**
         * userManager comes from singletonC, but the sample controller and the sample
         * media-controller provider come from this component's providers.
         * TvAudiobookSampleFragment reads the same pair.
         */
        override fun injectDetailInfoFragment(fragment: AudiobookDetailInfoFragment) {
            fragment.userManager = singletonC.userManager.get()
            fragment.samplePlayerController = audiobookSamplePlayerControllerProvider.get()
            fragment.sampleMediaControllerProvider = audiobookSamplePlayerMediaControllerProviderProvider.get()
        }

        override fun injectHomeForeignFragment(fragment: HomeForeignFragment) {
            val singletonC = singletonC
            BaseFragment_MembersInjector.injectUserApi(fragment, singletonC.userApi.get())
            BaseFragment_MembersInjector.injectAdobeApi(fragment, singletonC.adobeApi.get())
            BaseFragment_MembersInjector.injectExponeaApi(fragment, singletonC.exponeaApi.get())
            BaseFragment_MembersInjector.injectUserManager(fragment, singletonC.userManager.get())
            BaseFragment_MembersInjector.injectUserRepository(fragment, singletonC.userRepository.get())
            BaseFragment_MembersInjector.injectDeepLinksHandler(fragment, singletonC.deepLinksHandler.get())
            fragment.rbtApi = singletonC.rbtApi.get()
        }

        /**
         * Beyond the BaseFragment set, this fragment gets the messages API, the audiobook
         * repository and the player view model.
         */
        override fun injectFragment(fragment: AudiobookDetailContainerFragment) {
            val singletonC = singletonC
            BaseFragment_MembersInjector.injectUserApi(fragment, singletonC.userApi.get())
            BaseFragment_MembersInjector.injectAdobeApi(fragment, singletonC.adobeApi.get())
            BaseFragment_MembersInjector.injectExponeaApi(fragment, singletonC.exponeaApi.get())
            BaseFragment_MembersInjector.injectUserManager(fragment, singletonC.userManager.get())
            BaseFragment_MembersInjector.injectUserRepository(fragment, singletonC.userRepository.get())
            BaseFragment_MembersInjector.injectDeepLinksHandler(fragment, singletonC.deepLinksHandler.get())
            fragment.messagesApi = singletonC.messagesApi.get()
            fragment.audiobookRepository = singletonC.audiobookRepository.get()
            // The player view model is read from a singletonC provider, not from
            // getHiltInternalFactoryFactory(). AudiobookPlayerFragment reads the same provider.
            fragment.audiobookPlayerViewModel = singletonC.audiobookPlayerViewModel.get()
        }

        override fun injectPushNotificationsDialogFragment(fragment: PushNotificationsDialogFragment) {
            val singletonC = singletonC
            BaseDialogFragment_MembersInjector.injectUserManager(fragment, singletonC.userManager.get())
            BaseDialogFragment_MembersInjector.injectUserRepository(fragment, singletonC.userRepository.get())
        }

        /**
         * No factory is built here. The call goes to activityC, so fragments use the view-model
         * factory of their activity component.
         */
        override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory {
            return activityC.getHiltInternalFactoryFactory()
        }

        override fun inject(fragment: AudiobookCollapsedPlayerFragment) {
            fragment.mediaControllerProvider = audiobookPlayerMediaControllerProviderProvider.get()
            fragment.brandingProvider = brandingProviderProvider.get()
            fragment.playerMediaKitRepository = singletonC.audiobookPlayerMediaKitRepository.get()
        }

        override fun inject(fragment: MagazineDetailFragment) {
            val singletonC = singletonC
            BaseFragment_MembersInjector.injectUserApi(fragment, singletonC.userApi.get())
            BaseFragment_MembersInjector.injectAdobeApi(fragment, singletonC.adobeApi.get())
            BaseFragment_MembersInjector.injectExponeaApi(fragment, singletonC.exponeaApi.get())
            BaseFragment_MembersInjector.injectUserManager(fragment, singletonC.userManager.get())
            BaseFragment_MembersInjector.injectUserRepository(fragment, singletonC.userRepository.get())
            BaseFragment_MembersInjector.injectDeepLinksHandler(fragment, singletonC.deepLinksHandler.get())
            BaseFragment_MembersInjector.injectUserApi(fragment, singletonC.userApi.get())
            BaseFragment_MembersInjector.injectAdobeApi(fragment, singletonC.adobeApi.get())
            BaseFragment_MembersInjector.injectExponeaApi(fragment, singletonC.exponeaApi.get())
            BaseFragment_MembersInjector.injectUserManager(fragment, singletonC.userManager.get())
            BaseFragment_MembersInjector.injectUserRepository(fragment, singletonC.userRepository.get())
            BaseFragment_MembersInjector.injectDeepLinksHandler(fragment, singletonC.deepLinksHandler.get())
            DetailFragment_MembersInjector.injectRbtApi(fragment, singletonC.rbtApi.get())
            DetailFragment_MembersInjector.injectBooksApi(fragment, singletonC.booksApi.get())
            DetailFragment_MembersInjector.injectMessagesApi(fragment, singletonC.messagesApi.get())
            DetailFragment_MembersInjector.injectMagazinesApi(fragment, singletonC.magazinesApi.get())
            DetailFragment_MembersInjector.injectForeignModeRepository(fragment, singletonC.foreignModeRepository.get())
            DetailFragment_MembersInjector.injectPurchaseActionTrackingUseCase(fragment, SingletonCImpl.createPurchaseActionTrackingUseCase(singletonC))
            DetailFragment_MembersInjector.injectBuyAsGiftActionTrackingUseCase(fragment, buyAsGiftActionTrackingUseCase())
            DetailFragment_MembersInjector.injectGetPurchaseOptionActionUseCase(fragment, SingletonCImpl.createGetPurchaseOptionActionUseCase(singletonC))
            fragment.openMagazineUseCase = createOpenMagazineUseCase()
            fragment.magazineRepository = singletonC.magazineRepositoryProvider.get()
            fragment.syncReadingListener = singletonC.syncReadingListener.get()
        }

        override fun inject(fragment: TvAudiobookGridLibraryFragment) {
            fragment.remotePositionsStorage = singletonC.remotePositionsStorage.get()
        }

        override fun injectTvSyncFragment(fragment: TvSyncFragment) {
            fragment.audiobookPlayerViewModel = singletonC.audiobookPlayerViewModel.get()
        }

        override fun injectIndeterminateProgressDialogFragment(fragment: IndeterminateProgressDialogFragment) {
            val singletonC = singletonC
            BaseDialogFragment_MembersInjector.injectUserManager(fragment, singletonC.userManager.get())
            BaseDialogFragment_MembersInjector.injectUserRepository(fragment, singletonC.userRepository.get())
        }

        override fun injectKindleDialogFragment(fragment: KindleDialogFragment) {
            val singletonC = singletonC
            BaseDialogFragment_MembersInjector.injectUserManager(fragment, singletonC.userManager.get())
            BaseDialogFragment_MembersInjector.injectUserRepository(fragment, singletonC.userRepository.get())
        }

        override fun injectSendToReaderTaskFragment(fragment: SendToReaderTaskFragment) {
            val singletonC = singletonC
            BaseDialogFragment_MembersInjector.injectUserManager(fragment, singletonC.userManager.get())
            BaseDialogFragment_MembersInjector.injectUserRepository(fragment, singletonC.userRepository.get())
            fragment.appReviewUnderlyingData = singletonC.appReviewUnderlyingDataProvider.get()
            fragment.firebaseAnalytics = singletonC.firebaseAnalytics.get()
            fragment.reviewRepository = singletonC.deprecatedReviewRepository.get()
            fragment.sendToBookReaderActionUseCase = sendToBookReaderActionUseCase()
            fragment.sendToReaderActionCounter = singletonC.sendToReaderActionCounterProvider.get()
        }

        override fun injectUserWaitingTaskFragment(fragment: UserWaitingTaskFragment) {
            val singletonC = singletonC
            BaseDialogFragment_MembersInjector.injectUserManager(fragment, singletonC.userManager.get())
            BaseDialogFragment_MembersInjector.injectUserRepository(fragment, singletonC.userRepository.get())
            fragment.userApi = singletonC.userApi.get()
        }

        override fun injectCreateGroupTaskFragment(fragment: CreateGroupTaskFragment) {
            val singletonC = singletonC
            BaseDialogFragment_MembersInjector.injectUserManager(fragment, singletonC.userManager.get())
            BaseDialogFragment_MembersInjector.injectUserRepository(fragment, singletonC.userRepository.get())
            CreateGroupTaskFragment_MembersInjector.injectMApi(fragment, singletonC.rbtSelfcareApi.get())
        }

        override fun injectDeactivateRbtServiceDialogFragment(fragment: DeactivateRbtServiceDialogFragment) {
            val singletonC = singletonC
            BaseDialogFragment_MembersInjector.injectUserManager(fragment, singletonC.userManager.get())
            BaseDialogFragment_MembersInjector.injectUserRepository(fragment, singletonC.userRepository.get())
        }

        override fun injectDeleteMelodyTaskFragment(fragment: DeleteMelodyTaskFragment) {
            val singletonC = singletonC
            BaseDialogFragment_MembersInjector.injectUserManager(fragment, singletonC.userManager.get())
            BaseDialogFragment_MembersInjector.injectUserRepository(fragment, singletonC.userRepository.get())
            DeleteMelodyTaskFragment_MembersInjector.injectMApi(fragment, singletonC.rbtSelfcareApi.get())
        }

        override fun injectSetDateDialogFragment(fragment: SetDateDialogFragment) {
            val singletonC = singletonC
            BaseDialogFragment_MembersInjector.injectUserManager(fragment, singletonC.userManager.get())
            BaseDialogFragment_MembersInjector.injectUserRepository(fragment, singletonC.userRepository.get())
        }

        override fun injectSetTimeIntervalsFragment(fragment: SetTimeIntervalsFragment) {
            val singletonC = singletonC
            BaseDialogFragment_MembersInjector.injectUserManager(fragment, singletonC.userManager.get())
            BaseDialogFragment_MembersInjector.injectUserRepository(fragment, singletonC.userRepository.get())
        }

        override fun injectRedeemVoucherTaskFragment(fragment: RedeemVoucherTaskFragment) {
            val singletonC = singletonC
            BaseDialogFragment_MembersInjector.injectUserManager(fragment, singletonC.userManager.get())
            BaseDialogFragment_MembersInjector.injectUserRepository(fragment, singletonC.userRepository.get())
            fragment.userApi = singletonC.userApi.get()
        }

        override fun injectRbtDetailFragment(fragment: RbtDetailFragment) {
            val singletonC = singletonC
            BaseFragment_MembersInjector.injectUserApi(fragment, singletonC.userApi.get())
            BaseFragment_MembersInjector.injectAdobeApi(fragment, singletonC.adobeApi.get())
            BaseFragment_MembersInjector.injectExponeaApi(fragment, singletonC.exponeaApi.get())
            BaseFragment_MembersInjector.injectUserManager(fragment, singletonC.userManager.get())
            BaseFragment_MembersInjector.injectUserRepository(fragment, singletonC.userRepository.get())
            BaseFragment_MembersInjector.injectDeepLinksHandler(fragment, singletonC.deepLinksHandler.get())
            BaseFragment_MembersInjector.injectUserApi(fragment, singletonC.userApi.get())
            BaseFragment_MembersInjector.injectAdobeApi(fragment, singletonC.adobeApi.get())
            BaseFragment_MembersInjector.injectExponeaApi(fragment, singletonC.exponeaApi.get())
            BaseFragment_MembersInjector.injectUserManager(fragment, singletonC.userManager.get())
            BaseFragment_MembersInjector.injectUserRepository(fragment, singletonC.userRepository.get())
            BaseFragment_MembersInjector.injectDeepLinksHandler(fragment, singletonC.deepLinksHandler.get())
            DetailFragment_MembersInjector.injectRbtApi(fragment, singletonC.rbtApi.get())
            DetailFragment_MembersInjector.injectBooksApi(fragment, singletonC.booksApi.get())
            DetailFragment_MembersInjector.injectMessagesApi(fragment, singletonC.messagesApi.get())
            DetailFragment_MembersInjector.injectMagazinesApi(fragment, singletonC.magazinesApi.get())
            DetailFragment_MembersInjector.injectForeignModeRepository(fragment, singletonC.foreignModeRepository.get())
            DetailFragment_MembersInjector.injectPurchaseActionTrackingUseCase(fragment, SingletonCImpl.createPurchaseActionTrackingUseCase(singletonC))
            DetailFragment_MembersInjector.injectBuyAsGiftActionTrackingUseCase(fragment, buyAsGiftActionTrackingUseCase())
            DetailFragment_MembersInjector.injectGetPurchaseOptionActionUseCase(fragment, SingletonCImpl.createGetPurchaseOptionActionUseCase(singletonC))
            RbtDetailFragment_MembersInjector.injectSampleMediaControllerProvider(fragment, audiobookSamplePlayerMediaControllerProviderProvider.get())
            RbtDetailFragment_MembersInjector.injectSamplePlayerController(fragment, audiobookSamplePlayerControllerProvider.get())
        }

        override fun injectHomeSearchFragment(fragment: HomeSearchFragment) {
            val singletonC = singletonC
            BaseFragment_MembersInjector.injectUserApi(fragment, singletonC.userApi.get())
            BaseFragment_MembersInjector.injectAdobeApi(fragment, singletonC.adobeApi.get())
            BaseFragment_MembersInjector.injectExponeaApi(fragment, singletonC.exponeaApi.get())
            BaseFragment_MembersInjector.injectUserManager(fragment, singletonC.userManager.get())
            BaseFragment_MembersInjector.injectUserRepository(fragment, singletonC.userRepository.get())
            BaseFragment_MembersInjector.injectDeepLinksHandler(fragment, singletonC.deepLinksHandler.get())
            HomeSearchFragment_MembersInjector.injectHomeApi(fragment, singletonC.homeApi.get())
        }

        override fun injectSetMelodyFragment(fragment: SetMelodyFragment) {
            val singletonC = singletonC
            BaseFragment_MembersInjector.injectUserApi(fragment, singletonC.userApi.get())
            BaseFragment_MembersInjector.injectAdobeApi(fragment, singletonC.adobeApi.get())
            BaseFragment_MembersInjector.injectExponeaApi(fragment, singletonC.exponeaApi.get())
            BaseFragment_MembersInjector.injectUserManager(fragment, singletonC.userManager.get())
            BaseFragment_MembersInjector.injectUserRepository(fragment, singletonC.userRepository.get())
            BaseFragment_MembersInjector.injectDeepLinksHandler(fragment, singletonC.deepLinksHandler.get())
        }

        override fun viewWithFragmentComponentBuilder(): ViewWithFragmentComponentBuilder =
            ViewWithFragmentCBuilder(singletonC, activityC, this)

        /**
         * A new use case is built on every call, so each injected fragment gets its own instance.
         */
        fun sendToBookReaderActionUseCase(): SendToBookReaderActionUseCase {
            val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule)
            Preconditions.checkNotNullFromProvides(context)
            return SendToBookReaderActionUseCase(context, singletonC.userRepository.get(), singletonC.booksRepository.get())
        }

        fun buyAsGiftActionTrackingUseCase(): BuyAsGiftActionTrackingUseCase =
            BuyAsGiftActionTrackingUseCase(singletonC.adobeApi.get(), singletonC.exponeaApi.get(),
                singletonC.userManager.get(), singletonC.userRepository.get(),
                singletonC.firebaseAnalytics.get(), singletonC.foreignModeRepository.get())

        /**
         * Opens magazines from the main and the sample magazine storage, with the application context
         * rather than the fragment's.
         */
        fun createOpenMagazineUseCase(): OpenMagazineUseCase {
            val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule)
            Preconditions.checkNotNullFromProvides(context)
            return OpenMagazineUseCase(context, singletonC.syncReadingListener.get(),
                GetOpenMagazineDataUseCase(singletonC.magazineFileStorageRepository.get(),
                    singletonC.sampleMagazineFileStorageRepository.get(), singletonC.userManager.get(),
                    singletonC.firebaseCrashlytics.get(), singletonC.storeMediaItemUseCaseProvider.get(),
                    singletonC.mediaItemPersistentDataRepositoryProvider.get()))
        }

        /**
         * Builds the fragment-scoped objects by id: 0 branding, 1 media controller provider, 2 sample
         * player controller, 3 sample player, 4 sample media controller provider. The sample player
         * objects share the one player that id 3 gives this fragment component.
         */
        class SwitchingProvider<T>(
            val singletonCImpl: SingletonCImpl,
            val fragmentCImpl: FragmentCImpl,
            val id: Int
        ) : Provider<T> {
            @Suppress("UNCHECKED_CAST")
            override fun get(): T {
                return when (id) {
                    0 -> FragmentModule_Companion_ProvideBrandingProviderFactory.provideBrandingProvider() as T
                    1 -> AudiobookPlayerMediaControllerProvider(fragmentCImpl.fragment.requireActivity()) as T
                    2 -> AudiobookSamplePlayerControllerImpl(fragmentCImpl.playerProvider.get()) as T
                    3 -> {
                        val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
                        ExoPlayer.Builder(context).build() as T
                    }
                    4 -> AudiobookSamplePlayerMediaControllerProvider(fragmentCImpl.playerProvider.get()) as T
                    else -> throw AssertionError(id)
                }
            }
        }

        /**
         * Only the analytics provider is set on this bottom sheet.
         */
        override fun injectFragment(fragment: MediaItemContextualBottomSheetFragment) {
            fragment.analyticsProvider = singletonC.analyticsProvider.get()
        }

        /**
         * After the BaseDialogFragment pair, this task fragment also gets the user API through its
         * own injector.
         */
        override fun injectClubDeactivationTaskFragment(fragment: ClubDeactivationTaskFragment) {
            val singletonC = singletonC
            BaseDialogFragment_MembersInjector.injectUserManager(fragment, singletonC.userManager.get())
            BaseDialogFragment_MembersInjector.injectUserRepository(fragment, singletonC.userRepository.get())
            ClubDeactivationTaskFragment_MembersInjector.injectUserApi(fragment, singletonC.userApi.get())
        }

        override fun injectFragment(fragment: TvMyAccountFragment) {
            fragment.userManager = singletonC.userManager.get()
        }

        override fun inject(fragment: PlaybackSpeedTvFragment) {
            fragment.playerController = singletonC.audiobookPlayerController.get()
        }

        /**
         * ContactsTaskFragment, SetRbtTaskFragment and RemoveProfileTaskFragment all receive
         * rbtSelfcareApi through an injector method named injectMApi.
         */
        override fun injectContactsTaskFragment(fragment: ContactsTaskFragment) {
            val singletonC = singletonC
            BaseDialogFragment_MembersInjector.injectUserManager(fragment, singletonC.userManager.get())
            BaseDialogFragment_MembersInjector.injectUserRepository(fragment, singletonC.userRepository.get())
            ContactsTaskFragment_MembersInjector.injectMApi(fragment, singletonC.rbtSelfcareApi.get())
        }

        override fun injectSetRbtTaskFragment(fragment: SetRbtTaskFragment) {
            val singletonC = singletonC
            BaseDialogFragment_MembersInjector.injectUserManager(fragment, singletonC.userManager.get())
            BaseDialogFragment_MembersInjector.injectUserRepository(fragment, singletonC.userRepository.get())
            SetRbtTaskFragment_MembersInjector.injectMApi(fragment, singletonC.rbtSelfcareApi.get())
        }

        /**
         * The repository and view model come from singletonC, while the media controller provider
         * comes from this component's own provider.
         */
        override fun injectPlayerFragment(fragment: AudiobookPlayerFragment) {
            val singletonC = singletonC
            fragment.audiobookRepository = singletonC.audiobookRepository.get()
            fragment.audiobookPlayerViewModel = singletonC.audiobookPlayerViewModel.get()
            fragment.mediaControllerProvider = audiobookPlayerMediaControllerProviderProvider.get()
        }

        override fun injectWebViewFragment(fragment: WebViewFragment) {
            val singletonC = singletonC
            BaseFragment_MembersInjector.injectUserApi(fragment, singletonC.userApi.get())
            BaseFragment_MembersInjector.injectAdobeApi(fragment, singletonC.adobeApi.get())
            BaseFragment_MembersInjector.injectExponeaApi(fragment, singletonC.exponeaApi.get())
            BaseFragment_MembersInjector.injectUserManager(fragment, singletonC.userManager.get())
            BaseFragment_MembersInjector.injectUserRepository(fragment, singletonC.userRepository.get())
            BaseFragment_MembersInjector.injectDeepLinksHandler(fragment, singletonC.deepLinksHandler.get())
        }

        /**
         * The login task gets only the user API, the Exponea API and the app-review data. It does
         * not go through the BaseFragment or BaseDialogFragment injectors.
         */
        override fun injectLoginTaskFragment(fragment: LoginTaskFragment) {
            val singletonC = singletonC
            LoginTaskFragment_MembersInjector.injectUserApi(fragment, singletonC.userApi.get())
            LoginTaskFragment_MembersInjector.injectExponeaApi(fragment, singletonC.exponeaApi.get())
            LoginTaskFragment_MembersInjector.injectAppReviewUnderlyingData(fragment, singletonC.appReviewUnderlyingDataProvider.get())
        }

        /**
         * This fragment gets the BaseFragment set, then the DetailFragment set, then its own
         * magazine fields. All three groups are needed for a complete injection.
         */
        override fun inject(fragment: MagazineAttachmentFragment) {
            val singletonC = singletonC
            BaseFragment_MembersInjector.injectUserApi(fragment, singletonC.userApi.get())
            BaseFragment_MembersInjector.injectAdobeApi(fragment, singletonC.adobeApi.get())
            BaseFragment_MembersInjector.injectExponeaApi(fragment, singletonC.exponeaApi.get())
            BaseFragment_MembersInjector.injectUserManager(fragment, singletonC.userManager.get())
            BaseFragment_MembersInjector.injectUserRepository(fragment, singletonC.userRepository.get())
            BaseFragment_MembersInjector.injectDeepLinksHandler(fragment, singletonC.deepLinksHandler.get())
            DetailFragment_MembersInjector.injectRbtApi(fragment, singletonC.rbtApi.get())
            DetailFragment_MembersInjector.injectBooksApi(fragment, singletonC.booksApi.get())
            DetailFragment_MembersInjector.injectMessagesApi(fragment, singletonC.messagesApi.get())
            DetailFragment_MembersInjector.injectMagazinesApi(fragment, singletonC.magazinesApi.get())
            DetailFragment_MembersInjector.injectForeignModeRepository(fragment, singletonC.foreignModeRepository.get())
            // The purchase-tracking and purchase-option use cases are built by SingletonCImpl
            // functions that take singletonC as an argument. The buy-as-gift and open-magazine use
            // cases are built by methods of this component. All of them are created fresh on every
            // injection.
            DetailFragment_MembersInjector.injectPurchaseActionTrackingUseCase(fragment, SingletonCImpl.createPurchaseActionTrackingUseCase(singletonC))
            DetailFragment_MembersInjector.injectBuyAsGiftActionTrackingUseCase(fragment, buyAsGiftActionTrackingUseCase())
            DetailFragment_MembersInjector.injectGetPurchaseOptionActionUseCase(fragment, SingletonCImpl.createGetPurchaseOptionActionUseCase(singletonC))
            fragment.magazineRepository = singletonC.magazineRepositoryProvider.get()
            // syncReadingListener is read from a singletonC provider like the magazine repository
            // above.
            fragment.syncReadingListener = singletonC.syncReadingListener.get()
            fragment.openMagazineUseCase = createOpenMagazineUseCase()
        }

        /**
         * User fields here are set through UserMessageDialogFragment's own injector, not through
         * BaseDialogFragment_MembersInjector.
         */
        override fun injectUserMessageDialogFragment(fragment: UserMessageDialogFragment) {
            val singletonC = singletonC
            UserMessageDialogFragment_MembersInjector.injectAdobeApi(fragment, singletonC.adobeApi.get())
            UserMessageDialogFragment_MembersInjector.injectMessagesApi(fragment, singletonC.messagesApi.get())
            UserMessageDialogFragment_MembersInjector.injectUserManager(fragment, singletonC.userManager.get())
            UserMessageDialogFragment_MembersInjector.injectUserRepository(fragment, singletonC.userRepository.get())
            UserMessageDialogFragment_MembersInjector.injectDeepLinksHandler(fragment, singletonC.deepLinksHandler.get())
        }

        /**
         * Only the deep links handler is set on this dialog.
         */
        override fun injectVoucherDialogFragment(fragment: VoucherDialogFragment) {
            VoucherDialogFragment_MembersInjector.injectDeepLinksHandler(fragment, singletonC.deepLinksHandler.get())
        }

        override fun inject(fragment: TvAudiobookSampleFragment) {
            fragment.samplePlayerController = audiobookSamplePlayerControllerProvider.get()
            fragment.sampleMediaControllerProvider = audiobookSamplePlayerMediaControllerProviderProvider.get()
        }

        /**
         * DeactivateRbtServiceTaskFragment uses injectRbtSelfcareApi rather than injectMApi, but
         * both receive the value from singletonC.rbtSelfcareApi.
         */
        override fun injectDeactivateRbtServiceTaskFragment(fragment: DeactivateRbtServiceTaskFragment) {
            val singletonC = singletonC
            BaseDialogFragment_MembersInjector.injectUserManager(fragment, singletonC.userManager.get())
            BaseDialogFragment_MembersInjector.injectUserRepository(fragment, singletonC.userRepository.get())
            DeactivateRbtServiceTaskFragment_MembersInjector.injectRbtSelfcareApi(fragment, singletonC.rbtSelfcareApi.get())
        }

        /**
         * This dialog gets the user, Adobe and Exponea APIs plus the user manager and repository,
         * all through its own injector.
         */
        override fun injectActivationManagerDialogFragment(fragment: ActivationManagerDialogFragment) {
            val singletonC = singletonC
            ActivationManagerDialogFragment_MembersInjector.injectUserApi(fragment, singletonC.userApi.get())
            ActivationManagerDialogFragment_MembersInjector.injectAdobeApi(fragment, singletonC.adobeApi.get())
            ActivationManagerDialogFragment_MembersInjector.injectExponeaApi(fragment, singletonC.exponeaApi.get())
            ActivationManagerDialogFragment_MembersInjector.injectUserManager(fragment, singletonC.userManager.get())
            ActivationManagerDialogFragment_MembersInjector.injectUserRepository(fragment, singletonC.userRepository.get())
        }

        override fun injectRemoveProfileTaskFragment(fragment: RemoveProfileTaskFragment) {
            val singletonC = singletonC
            BaseDialogFragment_MembersInjector.injectUserManager(fragment, singletonC.userManager.get())
            BaseDialogFragment_MembersInjector.injectUserRepository(fragment, singletonC.userRepository.get())
            RemoveProfileTaskFragment_MembersInjector.injectMApi(fragment, singletonC.rbtSelfcareApi.get())
        }

        /**
         * RedeemVoucherDialog takes only the BaseDialogFragment pair, unlike VoucherDialogFragment
         * above.
         */
        override fun injectRedeemVoucherDialog(dialog: RedeemVoucherDialog) {
            val singletonC = singletonC
            BaseDialogFragment_MembersInjector.injectUserManager(dialog, singletonC.userManager.get())
            BaseDialogFragment_MembersInjector.injectUserRepository(dialog, singletonC.userRepository.get())
        }

        override fun injectLandingPageFragment(fragment: LandingPageFragment) {
            val singletonC = singletonC
            BaseFragment_MembersInjector.injectUserApi(fragment, singletonC.userApi.get())
            BaseFragment_MembersInjector.injectAdobeApi(fragment, singletonC.adobeApi.get())
            BaseFragment_MembersInjector.injectExponeaApi(fragment, singletonC.exponeaApi.get())
            BaseFragment_MembersInjector.injectUserManager(fragment, singletonC.userManager.get())
            BaseFragment_MembersInjector.injectUserRepository(fragment, singletonC.userRepository.get())
            BaseFragment_MembersInjector.injectDeepLinksHandler(fragment, singletonC.deepLinksHandler.get())
        }
    }

  /**
   * Views inside a fragment get no injected members. This class only fulfils ViewWithFragmentC.
   */
  class ViewWithFragmentCImpl : O2Application_HiltComponents.ViewWithFragmentC()

  class ServiceCBuilder(private val singletonCImpl: SingletonCImpl) : O2Application_HiltComponents.ServiceC.Builder {
    private var service: Service? = null

    override fun service(service: Service): ServiceCBuilder {
      this.service = Preconditions.checkNotNull(service)
      return this
    }

    override fun build(): O2Application_HiltComponents.ServiceC {
      checkNotNull(service) { Service::class.java.canonicalName + " must be set" }
      return ServiceCImpl(singletonCImpl, service!!)
    }
  }

  class ActivityRetainedCBuilder(private val singletonCImpl: SingletonCImpl) :
      O2Application_HiltComponents.ActivityRetainedC.Builder {
    private var savedStateHandleHolder: SavedStateHandleHolder? = null

    override fun savedStateHandleHolder(savedStateHandleHolder: SavedStateHandleHolder): ActivityRetainedCBuilder {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder)
      return this
    }

    override fun build(): O2Application_HiltComponents.ActivityRetainedC {
      checkNotNull(savedStateHandleHolder) { SavedStateHandleHolder::class.java.canonicalName + " must be set" }
      return ActivityRetainedCImpl(singletonCImpl)
    }
  }

  class ActivityCBuilder(
      private val singletonCImpl: SingletonCImpl,
      private val activityRetainedCImpl: ActivityRetainedCImpl
  ) : O2Application_HiltComponents.ActivityC.Builder {
    private var activity: Activity? = null

    override fun activity(activity: Activity): ActivityCBuilder {
      this.activity = Preconditions.checkNotNull(activity)
      return this
    }

    override fun build(): O2Application_HiltComponents.ActivityC {
      checkNotNull(activity) { Activity::class.java.canonicalName + " must be set" }
      return ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity!!)
    }
  }

  class ViewModelCBuilder(
      private val singletonCImpl: SingletonCImpl,
      private val activityRetainedCImpl: ActivityRetainedCImpl
  ) : O2Application_HiltComponents.ViewModelC.Builder {
    private var savedStateHandle: SavedStateHandle? = null

    private var viewModelLifecycle: ViewModelLifecycle? = null

    override fun savedStateHandle(handle: SavedStateHandle): ViewModelCBuilder {
      this.savedStateHandle = Preconditions.checkNotNull(handle)
      return this
    }

    override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle): ViewModelCBuilder {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle)
      return this
    }

    override fun build(): O2Application_HiltComponents.ViewModelC {
      checkNotNull(savedStateHandle) { SavedStateHandle::class.java.canonicalName + " must be set" }
      checkNotNull(viewModelLifecycle) { ViewModelLifecycle::class.java.canonicalName + " must be set" }
      return ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle!!)
    }
  }

  class FragmentCBuilder(
      private val singletonCImpl: SingletonCImpl,
      private val activityRetainedCImpl: ActivityRetainedCImpl,
      private val activityCImpl: ActivityCImpl
  ) : O2Application_HiltComponents.FragmentC.Builder {
    private var fragment: Fragment? = null

    override fun fragment(fragment: Fragment): FragmentCBuilder {
      this.fragment = Preconditions.checkNotNull(fragment)
      return this
    }

    override fun build(): O2Application_HiltComponents.FragmentC {
      checkNotNull(fragment) { Fragment::class.java.canonicalName + " must be set" }
      return FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment!!)
    }
  }

  class ViewCBuilder(
      private val singletonCImpl: SingletonCImpl,
      private val activityRetainedCImpl: ActivityRetainedCImpl,
      private val activityCImpl: ActivityCImpl
  ) : O2Application_HiltComponents.ViewC.Builder {
    private var view: View? = null

    override fun view(view: View): ViewCBuilder {
      this.view = Preconditions.checkNotNull(view)
      return this
    }

    override fun build(): O2Application_HiltComponents.ViewC {
      checkNotNull(view) { View::class.java.canonicalName + " must be set" }
      return ViewCImpl()
    }
  }

  class ViewWithFragmentCBuilder(
      private val singletonCImpl: SingletonCImpl,
      private val activityCImpl: ActivityCImpl,
      private val fragmentCImpl: FragmentCImpl
  ) : O2Application_HiltComponents.ViewWithFragmentC.Builder {
    private var view: View? = null

    override fun view(view: View): ViewWithFragmentCBuilder {
      this.view = Preconditions.checkNotNull(view)
      return this
    }

    override fun build(): O2Application_HiltComponents.ViewWithFragmentC {
      checkNotNull(view) { View::class.java.canonicalName + " must be set" }
      return ViewWithFragmentCImpl()
    }
  }
}
