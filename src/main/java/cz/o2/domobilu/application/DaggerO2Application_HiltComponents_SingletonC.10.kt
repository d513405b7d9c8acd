package cz.o2.domobilu.application

import android.app.Activity
import com.gardenex.audiobooks.player.data.provider.AudiobookPlayerMediaControllerProvider
import cz.o2.active.activities.BasementActivity_MembersInjector
import cz.o2.active.activities.DeepLinkActivity
import cz.o2.active.activities.DeepLinkActivity_MembersInjector
import cz.o2.active.activities.DeprecatedWebViewActivity
import cz.o2.active.activities.listing.AudiobookSectionActivity
import cz.o2.active.activities.listing.AudiobookSectionActivity_MembersInjector
import cz.o2.active.clean.data.repository.review.InAppReviewRepositoryImpl
import cz.o2.active.clean.domain.repository.review.InAppReviewRepository
import cz.o2.active.clean.presentation.account.reader.BookReaderTypeActivity
import cz.o2.active.clean.presentation.library.MyHiddenLibraryActivity
import cz.o2.active.clean.presentation.web.WebViewActivity
import cz.o2.active.clean.tv.presentation.TvIntroActivity
import cz.o2.active.clean.tv.presentation.home.TvHomeActivity
import cz.o2.active.clean.tv.presentation.player.TvAudiobookPlayerActivity
import cz.o2.domobilu.activities.DetailActivity_MembersInjector
import cz.o2.domobilu.activities.HomeActivity
import cz.o2.domobilu.activities.MagazineAttachmentDetailActivity
import cz.o2.domobilu.activities.MagazineSearchActivity
import cz.o2.domobilu.activities.MagazineSearchActivity_MembersInjector
import cz.o2.domobilu.activities.MyAccountActivity
import cz.o2.domobilu.activities.MyAccountActivity_MembersInjector
import cz.o2.domobilu.activities.RbtDetailActivity
import cz.o2.domobilu.activities.RbtSearchActivity
import cz.o2.domobilu.activities.RbtSearchActivity_MembersInjector
import cz.o2.domobilu.activities.rbtselfcare.MyRbtServiceActivity
import cz.o2.domobilu.activities.rbtselfcare.MyRbtsActivity
import cz.o2.domobilu.activities.rbtselfcare.SetProfileDays
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.internal.DaggerGenerated
import dagger.internal.DoubleCheck
import dagger.internal.LazyClassKeyMap
import dagger.internal.Provider

// Activity-scoped component: field injection for the activities and the activity-level accessors.
@DaggerGenerated
class DaggerO2Application_HiltComponents_SingletonC {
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

    /**
     * This is the unwrapped provider, with no DoubleCheck around it. Every consumer that needs one
     * shared instance for this activity has to read inAppReviewRepository instead. Calling get()
     * here goes straight to the SwitchingProvider each time.
     */
    @JvmField var inAppReviewRepositoryImpl: Provider<InAppReviewRepositoryImpl>

    /**
     * DoubleCheck.provider memoizes the first get() result with double-checked locking. Every
     * later get() on this ActivityCImpl then returns that same object, even from other threads.
     * The cache lives in this field, so it ends when this activity component is dropped.
     */
    @JvmField val inAppReviewRepository: Provider<InAppReviewRepository>

    @JvmField val mediaControllerProvider: Provider<AudiobookPlayerMediaControllerProvider>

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
    override fun injectWebViewActivity(activity: WebViewActivity) {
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

    override fun injectBookReaderTypeActivity(activity: BookReaderTypeActivity) {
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
      activity.device = singletonComponent.device.get()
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
    override fun injectTvHomeActivity(activity: TvHomeActivity) {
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
      val map: LazyClassKeyMap = viewModelKeyMap()
      val builder = ViewModelCBuilder(singletonComponent, retainedComponent)
      return DefaultViewModelFactories.InternalFactoryFactory(map, builder)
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
    override fun injectTvAudiobookPlayerActivity(activity: TvAudiobookPlayerActivity) {
      activity.audiobookRepository = singletonComponent.audiobookRepository.get()
      activity.refreshDefaultChannelUseCase = singletonComponent.refreshDefaultChannelUseCase.get()
      // Unlike the other fields in this method, this comes from the activity-scoped provider, not
      // singletonComponent. A recreated TvAudiobookPlayerActivity with a new ActivityCImpl gets a
      // new instance. Repeated get() calls within one component return the same one.
      activity.mediaControllerProvider = mediaControllerProvider.get()
      activity.audiobookDetailViewModel = singletonComponent.audiobookDetailViewModel.get()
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
      DetailActivity_MembersInjector.injectAddToFavoritesUseCase(activity, addToFavoritesUseCase())
      DetailActivity_MembersInjector.injectRecommendToFriendUseCase(activity, recommendToFriendUseCase())
      DetailActivity_MembersInjector.injectRemoveFromFavoritesUseCase(activity, removeFromFavoritesUseCase())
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
    override fun injectTvIntroActivity(activity: TvIntroActivity) {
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
      DetailActivity_MembersInjector.injectAddToFavoritesUseCase(activity, addToFavoritesUseCase())
      DetailActivity_MembersInjector.injectRecommendToFriendUseCase(activity, recommendToFriendUseCase())
      DetailActivity_MembersInjector.injectRemoveFromFavoritesUseCase(activity, removeFromFavoritesUseCase())
    }
  }
}
