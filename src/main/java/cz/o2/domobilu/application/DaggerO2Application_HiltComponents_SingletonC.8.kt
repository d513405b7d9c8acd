package cz.o2.domobilu.application

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.google.common.collect.ImmutableMap
import com.gardenex.kit.media.presentation.audiobook.viewmodel.player.AudiobookCollapsedPlayerScreenViewModel
import com.gardenex.kit.media.presentation.audiobook.viewmodel.track.AudiobookTrackListScreenViewModel
import cz.o2.active.clean.audiobook.presentation.AudiobookDetailViewModel
import cz.o2.active.clean.audiobook.presentation.viewmodel.player.AudiobookPlayerContainerFragmentViewModel
import cz.o2.active.clean.audiobook.presentation.viewmodel.player.AudiobookPlayerScreenViewModel
import cz.o2.active.clean.data.repository.favorites.MyFavoritesRepositoryImpl
import cz.o2.active.clean.data.repository.library.batch.BatchHideRevealRepositoryImpl
import cz.o2.active.clean.data.repository.library.my.MyHiddenLibraryRepositoryImpl
import cz.o2.active.clean.data.repository.library.my.MyHiddenSubLibraryRepositoryImpl
import cz.o2.active.clean.data.repository.library.my.MyLibraryRepositoryImpl
import cz.o2.active.clean.data.repository.library.my.MySubLibraryRepositoryImpl
import cz.o2.active.clean.data.repository.library.usecase.LoadHiddenLibraryItemsUseCase
import cz.o2.active.clean.data.repository.library.usecase.LoadHiddenSubLibraryItemsUseCase
import cz.o2.active.clean.data.repository.library.usecase.LoadSubLibraryItemsUseCase
import cz.o2.active.clean.data.repository.medialist.usecase.GetMediaListSubtitleUseCase
import cz.o2.active.clean.domain.repository.favorites.MyFavoritesRepository
import cz.o2.active.clean.domain.repository.library.batch.BatchHideRevealRepository
import cz.o2.active.clean.domain.repository.library.my.MyHiddenLibraryRepository
import cz.o2.active.clean.domain.repository.library.my.MyHiddenSubLibraryRepository
import cz.o2.active.clean.domain.repository.library.my.MyLibraryRepository
import cz.o2.active.clean.domain.repository.library.my.MySubLibraryRepository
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
import cz.o2.active.clean.presentation.library.usecase.GetMySubLibraryIntentUseCase
import cz.o2.active.clean.presentation.library.viewmodel.activity.MyHiddenLibraryActivityViewModel
import cz.o2.active.clean.presentation.library.viewmodel.activity.MyHiddenSubLibraryActivityViewModel
import cz.o2.active.clean.presentation.library.viewmodel.activity.MyLibraryActivityViewModel
import cz.o2.active.clean.presentation.library.viewmodel.activity.MySubLibraryActivityViewModel
import cz.o2.active.clean.presentation.library.viewmodel.screen.MyHiddenLibraryScreenViewModel
import cz.o2.active.clean.presentation.library.viewmodel.screen.MyHiddenSubLibraryScreenViewModel
import cz.o2.active.clean.presentation.library.viewmodel.screen.MyLibraryScreenViewModel
import cz.o2.active.clean.presentation.library.viewmodel.screen.MySubLibraryScreenViewModel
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
import cz.o2.active.fragments.tasks.LoginTaskViewModel
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.internal.DaggerGenerated
import dagger.internal.DoubleCheck
import dagger.internal.LazyClassKeyMap
import dagger.internal.Provider

/**
 * This type has a private constructor and no members of its own, so it is never created; it only
 * groups the nested component classes below.
 */
@DaggerGenerated
class DaggerO2Application_HiltComponents_SingletonC private constructor() {
  /**
   * Holds the activity-retained repositories. Every provider here is memoized, so each repository
   * is built at most once per ActivityRetainedCImpl and shared by every activity and view model
   * created under it.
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
            LoadHiddenLibraryItemsUseCase(activityRetainedCImpl.singletonC.createLibraryRemoteDataSource(),
                activityRetainedCImpl.singletonC.createGetAllDownloadedAudiobookMediaItemsUseCase())
        ) as T
        // The hidden sub-library repository wraps its own LoadHiddenLibraryItemsUseCase inside
        // LoadHiddenSubLibraryItemsUseCase. Any state in that use case is therefore separate from
        // the one held by the id 3 repository.
        4 -> MyHiddenSubLibraryRepositoryImpl(
            singletonC.libraryRepository.get(),
            LoadHiddenSubLibraryItemsUseCase(
                LoadHiddenLibraryItemsUseCase(activityRetainedCImpl.singletonC.createLibraryRemoteDataSource(),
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
            LoadSubLibraryItemsUseCase(activityRetainedCImpl.singletonC.createGetDownloadedTextMediaItemsUseCase(),
                activityRetainedCImpl.singletonC.userManager.get(), activityRetainedCImpl.singletonC.createLibraryRemoteDataSource(),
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
    ) : Provider<T>
  }
}
