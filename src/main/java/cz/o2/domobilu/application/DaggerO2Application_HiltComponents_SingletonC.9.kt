package cz.o2.domobilu.application

import androidx.lifecycle.SavedStateHandle
import com.gardenex.kit.media.data.audiobook.usecase.CancelDownloadAudiobookTrackMediaItemUseCaseImpl
import com.gardenex.kit.media.data.audiobook.usecase.DeleteAudiobookMediaItemUseCaseImpl
import com.gardenex.kit.media.data.audiobook.usecase.DeleteAudiobookTrackMediaItemUseCaseImpl
import com.gardenex.kit.media.data.audiobook.usecase.GetAudiobookTrackMediaItemDownloadStateUseCaseImpl
import com.gardenex.kit.media.data.audiobook.usecase.GetLastPlayedPositionUseCaseImpl
import com.gardenex.kit.media.data.audiobook.usecase.IsAnyAudiobookTrackMediaItemDownloadedUseCaseImpl
import com.gardenex.kit.media.data.audiobook.usecase.StartDownloadAudiobookMediaItemUseCaseImpl
import com.gardenex.kit.media.data.audiobook.usecase.StartDownloadAudiobookTrackMediaItemUseCaseImpl
import com.gardenex.kit.media.data.audiobook.usecase.AudiobookMediaItemDownloadStateFlowUseCaseImpl
import com.gardenex.kit.media.data.book.usecase.StartDownloadBookMediaItemUseCaseImpl
import com.gardenex.kit.media.data.magazine.usecase.DeleteMagazineMediaItemWithAttachmentsUseCaseImpl
import com.gardenex.kit.media.data.magazine.usecase.IsAnyMagazineMediaItemAttachmentDownloadedUseCaseImpl
import com.gardenex.kit.media.data.shared.provider.DefaultMediaItemFullFileUrlProviderImpl
import com.gardenex.kit.media.data.shared.usecase.StartMediaItemBackgroundDownloadUseCaseImpl
import com.gardenex.kit.media.presentation.audiobook.viewmodel.track.AudiobookTrackListScreenViewModel
import com.gardenex.kit.media.presentation.audiobook.viewmodel.player.AudiobookCollapsedPlayerScreenViewModel
import cz.o2.active.clean.audiobook.domain.usecase.IsPlayingAudiobookIdUseCase
import cz.o2.active.clean.audiobook.domain.usecase.StartDownloadAudiobookUseCase
import cz.o2.active.clean.audiobook.presentation.AudiobookDetailViewModel
import cz.o2.active.clean.audiobook.presentation.viewmodel.player.AudiobookPlayerContainerFragmentViewModel
import cz.o2.active.clean.audiobook.presentation.viewmodel.player.AudiobookPlayerScreenViewModel
import cz.o2.active.clean.domain.usecase.action.BuyAsGiftActionTrackingUseCase
import cz.o2.active.clean.domain.usecase.action.MediaListScreenViewEventTrackingUseCase
import cz.o2.active.clean.domain.usecase.action.RecommendToFriendActionUseCase
import cz.o2.active.clean.domain.usecase.action.favorites.AddToFavoritesActionUseCase
import cz.o2.active.clean.domain.usecase.action.favorites.PurchaseStateChangedUseCase
import cz.o2.active.clean.domain.usecase.action.favorites.RemoveFromFavoritesActionUseCase
import cz.o2.active.clean.domain.usecase.common.GetLastMobileNumberUseCase
import cz.o2.active.clean.domain.usecase.item.FullItemStateFlowUseCase
import cz.o2.active.clean.ebook.domain.usecase.GetOpenBookDataUseCase
import cz.o2.active.clean.ebook.domain.usecase.OpenBookUseCase
import cz.o2.active.clean.magazine.domain.usecase.GetOpenMagazineDataUseCase
import cz.o2.active.clean.magazine.domain.usecase.OpenMagazineUseCase
import cz.o2.active.clean.presentation.about.viewmodel.screen.AboutScreenViewModel
import cz.o2.active.clean.presentation.account.orders.usecase.GetProductItemDetailIntentUseCase
import cz.o2.active.clean.presentation.account.orders.viewmodel.screen.MyOrdersScreenViewModel
import cz.o2.active.clean.presentation.account.payment.viewmodel.screen.PaymentMethodScreenViewModel
import cz.o2.active.clean.presentation.account.reader.viewmodel.screen.BookReaderTypeScreenViewModel
import cz.o2.active.clean.presentation.favorites.viewmodel.activity.MyFavoritesActivityViewModel
import cz.o2.active.clean.presentation.favorites.viewmodel.screen.MyFavoritesScreenViewModel
import cz.o2.active.clean.presentation.feedback.viewmodel.screen.FeedbackScreenViewModel
import cz.o2.active.clean.presentation.help.usecase.GetFeedbackActivityIntentUseCase
import cz.o2.active.clean.presentation.help.usecase.GetHelpActivityIntentUseCase
import cz.o2.active.clean.presentation.help.viewmodel.screen.HelpScreenViewModel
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
import cz.o2.active.clean.presentation.medialist.usecase.GetBuyItemTextUseCase
import cz.o2.active.clean.presentation.medialist.usecase.GetItemDetailIntentUseCase
import cz.o2.active.clean.presentation.medialist.usecase.GetMediaItemDetailIntentUseCase
import cz.o2.active.clean.presentation.medialist.usecase.StoreMediaItemToMemoryCacheUseCase
import cz.o2.active.clean.presentation.medialist.viewmodel.screen.MediaItemContextualBottomSheetScreenViewModel
import cz.o2.active.clean.presentation.web.viewmodel.activity.WebViewActivityViewModel
import cz.o2.active.clean.presentation.web.viewmodel.screen.WebViewScreenViewModel
import cz.o2.active.clean.tv.presentation.audiobookdetail.TvAudiobookDetailInfoFragmentViewModel
import cz.o2.active.clean.tv.presentation.grid.TvAudiobookGridFragmentViewModel
import cz.o2.active.clean.tv.presentation.home.TvHomepageViewModel
import cz.o2.active.clean.tv.presentation.recommended.TvRecommendedFragmentViewModel
import cz.o2.active.clean.tv.presentation.sample.TvAudiobookSampleFragmentViewModel
import cz.o2.active.clean.tv.presentation.tracks.TvAudiobookTracksFragmentViewModel
import cz.o2.active.clean.user.data.UserAuthorizationStateFlowImpl
import cz.o2.active.fragments.tasks.LoginTaskViewModel
import dagger.internal.DaggerGenerated
import dagger.internal.Provider

// The nested view-model factory of the generated singleton component. It builds
// each view model by its index. Members used here that are declared elsewhere:
//   SingletonCImpl.applicationContextModule
//   SingletonCImpl.userRepository: Provider<UserRepository>
//   SingletonCImpl.userManager: Provider<UserManager>
//   SingletonCImpl.o2Application: Provider<O2Application>
//   SingletonCImpl.audiobooksApi: Provider<AudiobooksApi>
//   SingletonCImpl.firebaseAnalytics: Provider<FirebaseAnalytics>
//   SingletonCImpl.audiobookRepository: Provider<AudiobookRepository>
//   SingletonCImpl.audiobookPlayerMediaKitRepository: Provider<AudiobookPlayerMediaKitRepository>
//   SingletonCImpl.audiobookPlayerController: Provider<AudiobookPlayerController>
//   SingletonCImpl.listenPlayerLiveSessionProvider: Provider<ListenPlayerLiveSessionProvider>
//   SingletonCImpl.adobeApi: Provider<AdobeApi>
//   SingletonCImpl.exponeaApi: Provider<ExponeaApi>
//   SingletonCImpl.audiobookMediaItemDataProvider: Provider<AudiobookMediaItemDataProvider>
//   SingletonCImpl.audiobookDownloadController: Provider<AudiobookDownloadController>
//   SingletonCImpl.audiobookPlayerConfigurationProvider: Provider<AudiobookPlayerConfigurationProvider>
//   SingletonCImpl.analyticsProvider: Provider<AnalyticsProvider>
//   SingletonCImpl.storeMediaItemUseCase: Provider<StoreMediaItemUseCase>
//   SingletonCImpl.audiobookMediaItemDownloadStatesFlowUseCase: Provider<AudiobookMediaItemDownloadStatesFlowUseCase>
//   SingletonCImpl.bookFileStorageRepository: Provider<FileStorageRepository>
//   SingletonCImpl.fileStorageRepository: Provider<FileStorageRepository>
//   SingletonCImpl.magazineFileStorageRepository: Provider<FileStorageRepository>
//   SingletonCImpl.sampleMagazineFileStorageRepository: Provider<FileStorageRepository>
//   SingletonCImpl.firebaseCrashlytics: Provider<FirebaseCrashlytics>
//   SingletonCImpl.syncReadingListener: Provider<SyncReadingListener>
//   SingletonCImpl.mediaItemPersistentDataRepository: Provider<MediaItemPersistentDataRepository>
//   SingletonCImpl.magazineRepository: Provider<MagazineRepository>
//   SingletonCImpl.foreignModeRepository: Provider<ForeignModeRepository>
//   SingletonCImpl.favoritesRepository: Provider<FavoritesRepository>
//   SingletonCImpl.isMagazineMediaItemDownloadedUseCase: Provider<IsMagazineMediaItemDownloadedUseCase>
//   SingletonCImpl.isMagazineMediaItemDownloadedUseCaseTwo: Provider<IsMagazineMediaItemDownloadedUseCase>
//   SingletonCImpl.backgroundDownloader: Provider<BackgroundDownloader>
//   SingletonCImpl.observeBackgroundDownloaderItemsUseCase: Provider<ObserveBackgroundDownloaderItemsUseCase>
//   SingletonCImpl.mediaItemDataUpdateEventUseCase: Provider<MediaItemDataUpdateEventUseCase>
//   SingletonCImpl.connectivityRepository: Provider<ConnectivityRepository>
//   SingletonCImpl.userRemoteRepository: Provider<UserRemoteRepository>
//   SingletonCImpl.helpRepository: Provider<HelpRepository>
//   SingletonCImpl.tvRecommendedApi: Provider<TvRecommendedApi>
//   SingletonCImpl.pairingApi: Provider<PairingApi>
//   SingletonCImpl.networkDataSource: Provider<NetworkDataSource>
//   SingletonCImpl.deepLinksHandler: Provider<DeepLinksHandler>
//   SingletonCImpl.refreshDefaultChannelUseCase: Provider<RefreshDefaultChannelUseCase>
//   SingletonCImpl.userApi: Provider<UserApi>
//   SingletonCImpl.httpClientDataProvider: Provider<HttpClientDataProvider>
//   SingletonCImpl.downloader: Provider<Downloader>
//   SingletonCImpl.bookMediaItemDownloadStateFlowUseCase: Provider<BookMediaItemDownloadStateFlowUseCase>
//   SingletonCImpl.magazineMediaItemDownloadStateFlowUseCase: Provider<MagazineMediaItemDownloadStateFlowUseCase>
//   SingletonCImpl.createToastPresenter(): ToastPresenter
//   SingletonCImpl.createDeleteTextMediaItemUseCase(): DeleteTextMediaItemUseCaseImpl
//   SingletonCImpl.createLoadFullItemUseCase(SingletonCImpl): LoadFullItemUseCase
//   SingletonCImpl.createPurchaseActionTrackingUseCase(SingletonCImpl): PurchaseActionTrackingUseCase
//   SingletonCImpl.createGetPurchaseOptionActionUseCase(SingletonCImpl): GetPurchaseOptionActionUseCase
//   SingletonCImpl.createPlayAudiobookMediaItemUseCase(SingletonCImpl): PlayAudiobookMediaItemUseCaseImpl
//   SingletonCImpl.createDeleteBookUseCase(SingletonCImpl): DeleteBookUseCase
//   SingletonCImpl.createLoadLibraryItemsUseCase(SingletonCImpl): LoadLibraryItemsUseCase
//   ActivityRetainedCImpl.myFavoritesRepository: Provider<MyFavoritesRepository>
//   ActivityRetainedCImpl.batchHideRevealRepositoryProvider: Provider<BatchHideRevealRepository>
//   ActivityRetainedCImpl.myHiddenLibraryRepositoryProvider: Provider<MyHiddenLibraryRepository>
//   ActivityRetainedCImpl.myHiddenSubLibraryRepositoryProvider: Provider<MyHiddenSubLibraryRepository>
//   ActivityRetainedCImpl.myLibraryRepositoryProvider: Provider<MyLibraryRepository>
//   ActivityRetainedCImpl.mySubLibraryRepositoryProvider: Provider<MySubLibraryRepository>
@DaggerGenerated
class DaggerO2Application_HiltComponents_SingletonC {
  /**
   * Holds one Provider per view model or helper use case that the view-model scope can build.
   * Construction is deferred to SwitchingProvider.get().
   */
  class ViewModelCImpl : O2Application_HiltComponents.ViewModelC() {
    /**
     * Every singleton-scoped dependency in the branches below comes from this component, either
     * through a Provider's get() or a create method.
     */
    val singletonCImpl: SingletonCImpl

    /**
     * Must be assigned before get() runs for any index that reads it: 5, 7, 8, 12, 21, 22, 23, 24,
     * 28, 29, 37 and 38. Reading it unset throws UninitializedPropertyAccessException.
     */
    lateinit var savedStateHandle: SavedStateHandle

    /**
     * Each field below is a Provider, so nothing is built until get() is called. Fields read from
     * inside SwitchingProvider are lateinit and must be set before the branch that reads them
     * runs. For example, index 8 reads getHelpActivityIntentUseCase and
     * getFeedbackActivityIntentUseCase.
     */
    lateinit var aboutScreenViewModel: Provider<AboutScreenViewModel>

    lateinit var audiobookCollapsedPlayerScreenViewModel:
        Provider<AudiobookCollapsedPlayerScreenViewModel>

    lateinit var audiobookDetailViewModel: Provider<AudiobookDetailViewModel>

    lateinit var audiobookPlayerScreenViewModel: Provider<AudiobookPlayerScreenViewModel>

    lateinit var bookReaderTypeScreenViewModel: Provider<BookReaderTypeScreenViewModel>

    lateinit var getHelpActivityIntentUseCase: Provider<GetHelpActivityIntentUseCase>

    lateinit var getFeedbackActivityIntentUseCase: Provider<GetFeedbackActivityIntentUseCase>

    lateinit var helpScreenViewModel: Provider<HelpScreenViewModel>

    lateinit var loginTaskViewModel: Provider<LoginTaskViewModel>

    lateinit var getItemDetailIntentUseCase: Provider<GetItemDetailIntentUseCase>

    lateinit var mediaItemContextualBottomSheetScreenViewModel: Provider<MediaItemContextualBottomSheetScreenViewModel>

    lateinit var myFavoritesActivityViewModel: Provider<MyFavoritesActivityViewModel>

    lateinit var getMediaItemDetailIntentUseCase: Provider<GetMediaItemDetailIntentUseCase>

    lateinit var storeMediaItemToMemoryCacheUseCase:
        Provider<StoreMediaItemToMemoryCacheUseCase>

    lateinit var myFavoritesScreenViewModel: Provider<MyFavoritesScreenViewModel>

    lateinit var myHiddenLibraryActivityViewModel: Provider<MyHiddenLibraryActivityViewModel>

    lateinit var getMyHiddenSubLibraryIntentUseCase: Provider<GetMyHiddenSubLibraryIntentUseCase>

    lateinit var myHiddenLibraryScreenViewModel: Provider<MyHiddenLibraryScreenViewModel>

    lateinit var getMySubLibraryIntentUseCase: Provider<GetMySubLibraryIntentUseCase>

    lateinit var myLibraryScreenViewModel: Provider<MyLibraryScreenViewModel>

    lateinit var getProductItemDetailIntentUseCase: Provider<GetProductItemDetailIntentUseCase>

    lateinit var tvAudiobookGridFragmentViewModel: Provider<TvAudiobookGridFragmentViewModel>

    lateinit var tvAudiobookTracksFragmentViewModel:
        Provider<TvAudiobookTracksFragmentViewModel>

    lateinit var tvHomepageViewModel: Provider<TvHomepageViewModel>

    lateinit var tvRecommendedFragmentViewModel: Provider<TvRecommendedFragmentViewModel>

    /**
     * One provider class covers every type the view-model component builds, switching on index
     * instead of declaring one class per type. Adding a type means adding a branch with a new
     * index. The index passed when the provider is created must match that branch.
     */
    class SwitchingProvider<T : Any>(
            val singletonC: SingletonCImpl,
            val activityRetainedC: ActivityRetainedCImpl,
            val viewModelC: ViewModelCImpl,
            val index: Int,
        ) : Provider<T> {
        // Builds a new object on every call; nothing here caches the result. The index fixed at
        // construction picks the branch. Any index outside 0 to 38 falls through to the else
        // branch and throws an AssertionError that carries the index.
        override fun `get`(): T {
            // Every branch ends in an unchecked cast to T. Because of type erasure the cast is not
            // checked here. If a provider's T disagrees with the class built for its index, the
            // ClassCastException appears at the caller, where the value is first used as T.
            return when (index) {
              // Index 0. The toast presenter is created through createToastPresenter() on each
              // build, not taken from a Provider field.
              0 -> AboutScreenViewModel(singletonC.createToastPresenter()) as T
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
                      singletonC.o2Application.get(), singletonC.audiobooksApi.get(),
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
                  AudiobookTrackListScreenViewModel(viewModelC.savedStateHandle,
                      singletonC.audiobookPlayerController.get(),
                      singletonC.audiobookMediaItemDataProvider.get(),
                      SingletonCImpl.createPlayAudiobookMediaItemUseCase(singletonC),
                      DeleteAudiobookMediaItemUseCaseImpl(singletonC.createToastPresenter(),
                      singletonC.audiobookDownloadController.get()),
                      singletonC.audiobookPlayerMediaKitRepository.get(),
                      DeleteAudiobookTrackMediaItemUseCaseImpl(singletonC.audiobookDownloadController.get(),
                      singletonC.audiobookPlayerConfigurationProvider.get()),
                      StartDownloadAudiobookMediaItemUseCaseImpl(StartDownloadAudiobookTrackMediaItemUseCaseImpl(singletonC.analyticsProvider.get(),
                      singletonC.storeMediaItemUseCase.get(),
                      singletonC.audiobookDownloadController.get())),
                      singletonC.audiobookMediaItemDownloadStatesFlowUseCase.get(),
                      StartDownloadAudiobookTrackMediaItemUseCaseImpl(singletonC.analyticsProvider.get(),
                      singletonC.storeMediaItemUseCase.get(),
                      singletonC.audiobookDownloadController.get()),
                      CancelDownloadAudiobookTrackMediaItemUseCaseImpl(singletonC.audiobookDownloadController.get(),
                      singletonC.audiobookPlayerConfigurationProvider.get())) as T
              6 ->
                  BookReaderTypeScreenViewModel(singletonC.userRepository.get(),
                      singletonC.userRemoteRepository.get()) as T
              // GetLastMobileNumberUseCase is built inline from applicationContextModule.a, so
              // each FeedbackScreenViewModel gets its own instance.
              7 ->
                  FeedbackScreenViewModel(viewModelC.savedStateHandle,
                      singletonC.userManager.get(),
                      GetLastMobileNumberUseCase(viewModelC.singletonCImpl.applicationContextModule.a),
                      singletonC.helpRepository.get()) as T
              // This branch reads two fields of viewModelC rather than building the help and
              // feedback intent use cases inline. Both fields must be assigned by then, and each
              // get() builds a fresh object through index 9 or 10.
              8 ->
                  HelpScreenViewModel(viewModelC.savedStateHandle,
                      singletonC.connectivityRepository.get(), singletonC.helpRepository.get(),
                      viewModelC.getHelpActivityIntentUseCase.get(),
                      viewModelC.getFeedbackActivityIntentUseCase.get()) as T
              // Indices 9, 10, 13, 16, 25 and 27 build helper use cases rather than view models.
              // They are reached through the matching viewModelC fields.
              9 ->
                  GetHelpActivityIntentUseCase(singletonC.applicationContextModule.a) as T
              10 ->
                  GetFeedbackActivityIntentUseCase(singletonC.applicationContextModule.a) as T
              11 -> LoginTaskViewModel(singletonC.userApi.get(), singletonC.pairingApi.get()) as T
              // Arguments are positional, so their order must match the constructor's parameter
              // order. Several dependencies share a type. The four FileStorageRepository providers
              // and the two IsMagazineMediaItemDownloadedUseCase providers can be swapped without
              // a compile error, which would wire in the wrong storage or check. This branch also
              // reads viewModelC.getItemDetailIntentUseCase, so that field must be assigned first.
              12 ->
                  MediaItemContextualBottomSheetScreenViewModel(viewModelC.savedStateHandle,
                      StartDownloadBookMediaItemUseCaseImpl(StartMediaItemBackgroundDownloadUseCaseImpl(singletonC.backgroundDownloader.get(),
                      DefaultMediaItemFullFileUrlProviderImpl(),
                      singletonC.observeBackgroundDownloaderItemsUseCase.get()),
                      singletonC.bookFileStorageRepository.get(), singletonC.storeMediaItemUseCase.get()),
                      singletonC.userRepository.get(), OpenBookUseCase(viewModelC.singletonCImpl.applicationContextModule.a,
                      viewModelC.singletonCImpl.syncReadingListener.get(),
                      GetOpenBookDataUseCase(viewModelC.singletonCImpl.bookFileStorageRepository.get(),
                      viewModelC.singletonCImpl.fileStorageRepository.get(),
                      viewModelC.singletonCImpl.firebaseCrashlytics.get(), viewModelC.singletonCImpl.storeMediaItemUseCase.get())),
                      SingletonCImpl.createDeleteBookUseCase(singletonC), singletonC.magazineRepository.get(),
                      OpenMagazineUseCase(viewModelC.singletonCImpl.applicationContextModule.a,
                      viewModelC.singletonCImpl.syncReadingListener.get(),
                      GetOpenMagazineDataUseCase(viewModelC.singletonCImpl.magazineFileStorageRepository.get(),
                      viewModelC.singletonCImpl.sampleMagazineFileStorageRepository.get(),
                      viewModelC.singletonCImpl.userManager.get(), viewModelC.singletonCImpl.firebaseCrashlytics.get(),
                      viewModelC.singletonCImpl.storeMediaItemUseCase.get(),
                      viewModelC.singletonCImpl.mediaItemPersistentDataRepository.get())),
                      SingletonCImpl.createLoadFullItemUseCase(singletonC), singletonC.foreignModeRepository.get(),
                      GetBuyItemTextUseCase(viewModelC.singletonCImpl.applicationContextModule.a,
                      viewModelC.singletonCImpl.userManager.get(), viewModelC.singletonCImpl.userRepository.get(),
                      viewModelC.singletonCImpl.foreignModeRepository.get()), FullItemStateFlowUseCase(SingletonCImpl.createLoadFullItemUseCase(viewModelC.singletonCImpl)),
                      singletonC.audiobookPlayerMediaKitRepository.get(),
                      viewModelC.getItemDetailIntentUseCase.get(),
                      IsPlayingAudiobookIdUseCase(viewModelC.singletonCImpl.audiobookPlayerController.get()),
                      AddToFavoritesActionUseCase(viewModelC.singletonCImpl.adobeApi.get(),
                      viewModelC.singletonCImpl.createToastPresenter(), viewModelC.singletonCImpl.userRepository.get(),
                      viewModelC.singletonCImpl.firebaseAnalytics.get(), viewModelC.singletonCImpl.favoritesRepository.get()),
                      GetLastPlayedPositionUseCaseImpl(singletonC.audiobookPlayerController.get()),
                      StartDownloadAudiobookUseCase(viewModelC.singletonCImpl.createToastPresenter(),
                      SingletonCImpl.createLoadFullItemUseCase(viewModelC.singletonCImpl),
                      StartDownloadAudiobookMediaItemUseCaseImpl(StartDownloadAudiobookTrackMediaItemUseCaseImpl(viewModelC.singletonCImpl.analyticsProvider.get(),
                      viewModelC.singletonCImpl.storeMediaItemUseCase.get(),
                      viewModelC.singletonCImpl.audiobookDownloadController.get()))),
                      SingletonCImpl.createPlayAudiobookMediaItemUseCase(singletonC),
                      SingletonCImpl.createPurchaseActionTrackingUseCase(singletonC),
                      RecommendToFriendActionUseCase(viewModelC.singletonCImpl.applicationContextModule.a),
                      BuyAsGiftActionTrackingUseCase(viewModelC.singletonCImpl.adobeApi.get(),
                      viewModelC.singletonCImpl.exponeaApi.get(), viewModelC.singletonCImpl.userManager.get(),
                      viewModelC.singletonCImpl.userRepository.get(), viewModelC.singletonCImpl.firebaseAnalytics.get(),
                      viewModelC.singletonCImpl.foreignModeRepository.get()),
                      SingletonCImpl.createGetPurchaseOptionActionUseCase(singletonC),
                      DeleteAudiobookMediaItemUseCaseImpl(singletonC.createToastPresenter(),
                      singletonC.audiobookDownloadController.get()),
                      RemoveFromFavoritesActionUseCase(viewModelC.singletonCImpl.createToastPresenter(),
                      viewModelC.singletonCImpl.favoritesRepository.get()),
                      IsAnyMagazineMediaItemAttachmentDownloadedUseCaseImpl(singletonC.isMagazineMediaItemDownloadedUseCase.get(),
                      singletonC.isMagazineMediaItemDownloadedUseCaseTwo.get(),
                      singletonC.backgroundDownloader.get(),
                      singletonC.mediaItemPersistentDataRepository.get()),
                      singletonC.bookMediaItemDownloadStateFlowUseCase.get(),
                      singletonC.magazineMediaItemDownloadStateFlowUseCase.get(),
                      AudiobookMediaItemDownloadStateFlowUseCaseImpl(singletonC.audiobookMediaItemDownloadStatesFlowUseCase.get()),
                      DeleteMagazineMediaItemWithAttachmentsUseCaseImpl(singletonC.createDeleteTextMediaItemUseCase(),
                      singletonC.mediaItemPersistentDataRepository.get()),
                      IsAnyAudiobookTrackMediaItemDownloadedUseCaseImpl(GetAudiobookTrackMediaItemDownloadStateUseCaseImpl(singletonC.audiobookDownloadController.get(),
                      singletonC.audiobookPlayerConfigurationProvider.get()))) as T
              13 ->
                  GetItemDetailIntentUseCase(singletonC.applicationContextModule.a) as T
              // UserAuthorizationStateFlowImpl is built fresh for this view model. Index 23 builds
              // its own instance from the same userManager. The two view models therefore never
              // share that object, only what userManager.get() returns.
              14 ->
                  MyFavoritesActivityViewModel(UserAuthorizationStateFlowImpl(singletonC.userManager.get()),
                      activityRetainedC.myFavoritesRepository.get()) as T
              // Indices 15, 19, 22, 24 and 29 all read getMediaItemDetailIntentUseCase and
              // storeMediaItemToMemoryCacheUseCase from viewModelC. Those fields must be assigned
              // before any of these branches runs.
              15 ->
                  MyFavoritesScreenViewModel(singletonC.connectivityRepository.get(),
                      singletonC.mediaItemDataUpdateEventUseCase.get(),
                      viewModelC.getMediaItemDetailIntentUseCase.get(),
                      viewModelC.storeMediaItemToMemoryCacheUseCase.get(),
                      activityRetainedC.myFavoritesRepository.get(),
                      PurchaseStateChangedUseCase(viewModelC.singletonCImpl.downloader.get())) as T
              16 ->
                  GetMediaItemDetailIntentUseCase(singletonC.applicationContextModule.a) as T
              // Takes no constructor arguments. Each get() returns a new instance, and so does
              // each viewModelC.storeMediaItemToMemoryCacheUseCase.get() made by indices 15, 19,
              // 22, 24 and 29.
              17 -> StoreMediaItemToMemoryCacheUseCase() as T
              // Both repositories come from activityRetainedC, not from the singleton. Indices 18
              // and 19, like 21 and 22 or 28 and 29, take the same provider. Whether an activity
              // view model and its screen view model see one repository instance depends on how
              // that provider is scoped.
              18 ->
                  MyHiddenLibraryActivityViewModel(activityRetainedC.batchHideRevealRepositoryProvider.get(),
                      activityRetainedC.myHiddenLibraryRepositoryProvider.get()) as T
              19 ->
                  MyHiddenLibraryScreenViewModel(singletonC.connectivityRepository.get(),
                      singletonC.mediaItemDataUpdateEventUseCase.get(),
                      viewModelC.getMediaItemDetailIntentUseCase.get(),
                      viewModelC.storeMediaItemToMemoryCacheUseCase.get(),
                      activityRetainedC.batchHideRevealRepositoryProvider.get(),
                      activityRetainedC.myHiddenLibraryRepositoryProvider.get(),
                      viewModelC.getMyHiddenSubLibraryIntentUseCase.get()) as T
              20 ->
                  GetMyHiddenSubLibraryIntentUseCase(singletonC.applicationContextModule.a,
                      activityRetainedC.myHiddenLibraryRepositoryProvider.get()) as T
              21 ->
                  MyHiddenSubLibraryActivityViewModel(viewModelC.savedStateHandle,
                      activityRetainedC.batchHideRevealRepositoryProvider.get(),
                      activityRetainedC.myHiddenSubLibraryRepositoryProvider.get()) as T
              22 ->
                  MyHiddenSubLibraryScreenViewModel(viewModelC.savedStateHandle,
                      singletonC.connectivityRepository.get(),
                      singletonC.mediaItemDataUpdateEventUseCase.get(),
                      activityRetainedC.batchHideRevealRepositoryProvider.get(),
                      viewModelC.getMediaItemDetailIntentUseCase.get(),
                      viewModelC.storeMediaItemToMemoryCacheUseCase.get(),
                      activityRetainedC.myHiddenSubLibraryRepositoryProvider.get()) as T
              23 ->
                  MyLibraryActivityViewModel(viewModelC.savedStateHandle,
                      UserAuthorizationStateFlowImpl(singletonC.userManager.get()),
                      activityRetainedC.batchHideRevealRepositoryProvider.get(),
                      activityRetainedC.myLibraryRepositoryProvider.get(),
                      singletonC.foreignModeRepository.get()) as T
              // Reads getMySubLibraryIntentUseCase from viewModelC. Index 25 builds it from the
              // same myLibraryRepositoryProvider passed here.
              24 ->
                  MyLibraryScreenViewModel(viewModelC.savedStateHandle,
                      singletonC.connectivityRepository.get(),
                      singletonC.mediaItemDataUpdateEventUseCase.get(),
                      viewModelC.getMediaItemDetailIntentUseCase.get(),
                      viewModelC.storeMediaItemToMemoryCacheUseCase.get(),
                      activityRetainedC.myLibraryRepositoryProvider.get(),
                      activityRetainedC.batchHideRevealRepositoryProvider.get(),
                      viewModelC.getMySubLibraryIntentUseCase.get(),
                      GetMyLibraryNoItemsFoundErrorTextUseCase(viewModelC.singletonCImpl.userManager.get(),
                      viewModelC.singletonCImpl.connectivityRepository.get()),
                      MediaListScreenViewEventTrackingUseCase(viewModelC.singletonCImpl.adobeApi.get(),
                      viewModelC.singletonCImpl.exponeaApi.get(), viewModelC.singletonCImpl.userRepository.get())) as T
              // Index 25. The returned use case is bound to myLibraryRepositoryProvider, the same
              // provider index 24 passes to MyLibraryScreenViewModel.
              25 ->
                  GetMySubLibraryIntentUseCase(singletonC.applicationContextModule.a,
                      activityRetainedC.myLibraryRepositoryProvider.get()) as T
              // Reads getProductItemDetailIntentUseCase from viewModelC. Index 27 builds it, so
              // that field must be assigned before this branch runs.
              26 ->
                  MyOrdersScreenViewModel(singletonC.applicationContextModule.a,
                      singletonC.connectivityRepository.get(), singletonC.deepLinksHandler.get(),
                      singletonC.userRemoteRepository.get(), viewModelC.getProductItemDetailIntentUseCase.get()) as T
              27 ->
                  GetProductItemDetailIntentUseCase(singletonC.applicationContextModule.a) as T
              28 ->
                  MySubLibraryActivityViewModel(viewModelC.savedStateHandle,
                      activityRetainedC.batchHideRevealRepositoryProvider.get(),
                      activityRetainedC.mySubLibraryRepositoryProvider.get()) as T
              29 ->
                  MySubLibraryScreenViewModel(viewModelC.savedStateHandle,
                      singletonC.connectivityRepository.get(),
                      singletonC.mediaItemDataUpdateEventUseCase.get(),
                      activityRetainedC.batchHideRevealRepositoryProvider.get(),
                      viewModelC.getMediaItemDetailIntentUseCase.get(),
                      viewModelC.storeMediaItemToMemoryCacheUseCase.get(),
                      activityRetainedC.mySubLibraryRepositoryProvider.get(),
                      GetMyLibraryNoItemsFoundErrorTextUseCase(viewModelC.singletonCImpl.userManager.get(),
                      viewModelC.singletonCImpl.connectivityRepository.get())) as T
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
              37 -> WebViewActivityViewModel(viewModelC.savedStateHandle) as T
              // The last index. Any index above 38 reaches the else branch and throws.
              38 ->
                  WebViewScreenViewModel(singletonC.applicationContextModule.a,
                      viewModelC.savedStateHandle, singletonC.connectivityRepository.get(),
                      singletonC.httpClientDataProvider.get(), singletonC.deepLinksHandler.get()) as
                      T
              else -> throw AssertionError(index)
            }
        }
    }
  }
}
