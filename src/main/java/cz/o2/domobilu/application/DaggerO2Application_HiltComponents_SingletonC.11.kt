package cz.o2.domobilu.application

import android.app.Activity
import android.content.Context
import com.google.common.collect.ImmutableMap
import com.gardenex.audiobooks.player.data.provider.AudiobookPlayerMediaControllerProvider
import cz.o2.active.activities.BasementActivity_MembersInjector
import cz.o2.active.activities.listing.BookCollectionActivity
import cz.o2.active.activities.listing.BookCollectionActivity_MembersInjector
import cz.o2.active.activities.listing.MagazineSectionActivity
import cz.o2.active.activities.listing.MagazineSectionActivity_MembersInjector
import cz.o2.active.activities.listing.RbtSectionActivity
import cz.o2.active.activities.listing.RbtSectionActivity_MembersInjector
import cz.o2.active.clean.data.repository.review.InAppReviewRepositoryImpl
import cz.o2.active.clean.domain.repository.review.InAppReviewRepository
import cz.o2.active.clean.domain.usecase.action.RecommendToFriendActionUseCase
import cz.o2.active.clean.domain.usecase.action.favorites.AddToFavoritesActionUseCase
import cz.o2.active.clean.domain.usecase.action.favorites.RemoveFromFavoritesActionUseCase
import cz.o2.active.clean.presentation.feedback.FeedbackActivity
import cz.o2.active.clean.presentation.library.MyHiddenSubLibraryActivity
import cz.o2.domobilu.activities.AudiobookDetailActivity
import cz.o2.domobilu.activities.BookSearchActivity
import cz.o2.domobilu.activities.BookSearchActivity_MembersInjector
import cz.o2.domobilu.activities.DetailActivity_MembersInjector
import cz.o2.domobilu.activities.HomeSearchActivity
import cz.o2.domobilu.activities.HomeSearchActivity_MembersInjector
import cz.o2.domobilu.activities.LandingPageActivity
import cz.o2.domobilu.activities.rbtselfcare.GroupAddContacts
import cz.o2.domobilu.activities.rbtselfcare.GroupEditActivity
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.internal.DaggerGenerated
import dagger.internal.LazyClassKeyMap
import dagger.internal.Preconditions
import dagger.internal.Provider

// Generated Dagger component: the activity injection methods of ActivityCImpl,
// its fragment builder hook, its use-case factories and its view-model key map.
@DaggerGenerated
class DaggerO2Application_HiltComponents_SingletonC private constructor() {
  class ActivityCImpl : O2Application_HiltComponents.ActivityC() {
    /**
     * Handed to FragmentCBuilder as the parent activity component. Fragment components built from
     * it therefore reach the same singleton and retained components as this activity.
     */
    val self: ActivityCImpl = this

    /**
     * Every inject method and every use-case factory below reads this property. It must be
     * assigned before any of them runs, or Kotlin throws UninitializedPropertyAccessException on
     * the first read.
     */
    lateinit var singletonComponent: SingletonCImpl

    /**
     * Read only when fragmentComponentBuilder is called, where it is handed on to
     * FragmentCBuilder. The same lateinit rule applies: it must be set before that call.
     */
    lateinit var retainedComponent: ActivityRetainedCImpl

    lateinit var activity: Activity

    lateinit var inAppReviewRepository: Provider<InAppReviewRepository>

    lateinit var inAppReviewRepositoryImpl: Provider<InAppReviewRepositoryImpl>

    lateinit var mediaControllerProvider: Provider<AudiobookPlayerMediaControllerProvider>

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
    override fun injectFeedbackActivity(activity: FeedbackActivity) {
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

    /**
     * Constructor arguments are positional, so they must keep the constructor's parameter order. A
     * new use case is built on every call, so each injected activity gets its own instance.
     */
    fun addToFavoritesActionUseCase(): AddToFavoritesActionUseCase =
        AddToFavoritesActionUseCase(singletonComponent.adobeApi.get(),
        singletonComponent.createToastPresenter(), singletonComponent.userRepository.get(),
        singletonComponent.firebaseAnalytics.get(), singletonComponent.favoritesRepository.get())

    /**
     * Takes the application context from applicationContextModule instead of the activity being
     * injected. The use case then keeps no reference to that activity and does not tie up its
     * lifetime.
     */
    fun recommendToFriendActionUseCase(): RecommendToFriendActionUseCase {
      val context: Context? = singletonComponent.applicationContextModule.applicationContext
      Preconditions.b(context)
      return RecommendToFriendActionUseCase(context)
    }

    /**
     * Needs only the toast presenter and the favorites repository, unlike
     * addToFavoritesActionUseCase. As there, a new instance is returned on every call.
     */
    fun removeFromFavoritesActionUseCase(): RemoveFromFavoritesActionUseCase =
        RemoveFromFavoritesActionUseCase(singletonComponent.createToastPresenter(),
        singletonComponent.favoritesRepository.get())

    /**
     * Builds a fresh map on every call, with 31 entries from the puts below. Every entry maps to
     * the same value, so only which names are present sets this map apart.
     */
    override fun viewModelKeyMap(): LazyClassKeyMap<Boolean> {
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
      // class name below would make every call to viewModelKeyMap fail, rather than keeping one of
      // the entries.
      val map = builder.buildOrThrow()
      // The wrapped map is keyed by String, not by Class, so a lookup matches only when the class
      // name is spelled exactly as it is above.
      return LazyClassKeyMap(map)
    }
  }
}
