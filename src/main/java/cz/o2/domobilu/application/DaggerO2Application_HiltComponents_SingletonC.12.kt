package cz.o2.domobilu.application

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.media3.common.Player
import com.google.android.play.core.review.zzd
import com.google.android.play.core.review.zzi
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.gardenex.audiobooks.player.data.provider.AudiobookPlayerMediaControllerProvider
import com.gardenex.audiobooks.player.data.provider.AudiobookSamplePlayerMediaControllerProvider
import com.gardenex.audiobooks.player.domain.AudiobookSamplePlayerController
import com.gardenex.kit.common.presentation.provider.BrandingProvider
import com.gardenex.kit.media.domain.shared.repository.FileStorageRepository
import com.gardenex.kit.media.domain.shared.usecase.StoreMediaItemUseCase
import cz.o2.active.activities.BasementActivity_MembersInjector
import cz.o2.active.activities.listing.AudiobookCollectionActivity
import cz.o2.active.activities.listing.AudiobookCollectionActivity_MembersInjector
import cz.o2.active.clean.data.repository.review.InAppReviewRepositoryImpl
import cz.o2.active.clean.domain.repository.review.InAppReviewRepository
import cz.o2.active.clean.ebook.domain.usecase.GetOpenBookDataUseCase
import cz.o2.active.clean.ebook.domain.usecase.OpenBookUseCase
import cz.o2.active.clean.ebook.presentation.BookDetailFragment
import cz.o2.active.clean.presentation.about.AboutActivity
import cz.o2.active.clean.presentation.favorites.MyFavoritesActivity
import cz.o2.active.clean.presentation.help.HelpActivity
import cz.o2.active.clean.presentation.library.MySubLibraryActivity
import cz.o2.active.clean.shared.data.sync.SyncReadingListener
import cz.o2.active.clean.tv.presentation.audiobookdetail.TvAudiobookDetailInfoFragment
import cz.o2.active.dialogs.BaseDialogFragment_MembersInjector
import cz.o2.active.fragments.club.ClubDeactivationDialogFragment
import cz.o2.active.fragments.listing.AbstractListingFragment_MembersInjector
import cz.o2.active.fragments.listing.BookListingFragment
import cz.o2.active.fragments.listing.MagazineListingFragment
import cz.o2.active.fragments.rbt.DeleteGroupTaskFragment
import cz.o2.active.fragments.rbt.DeleteGroupTaskFragment_MembersInjector
import cz.o2.active.fragments.rbt.SetTimeDialogFragment
import cz.o2.domobilu.activities.DetailActivity_MembersInjector
import cz.o2.domobilu.activities.MagazineDetailActivity
import cz.o2.domobilu.activities.rbtselfcare.SetMelody
import cz.o2.domobilu.activities.rbtselfcare.SetProfileDate
import cz.o2.domobilu.activities.rbtselfcare.SetRbtToGroup
import cz.o2.domobilu.fragments.BaseFragment_MembersInjector
import cz.o2.domobilu.fragments.DetailFragment_MembersInjector
import cz.o2.domobilu.fragments.rbtselfcare.GroupsFragment
import dagger.internal.DaggerGenerated
import dagger.internal.DoubleCheck
import dagger.internal.IdentifierNameString
import dagger.internal.Preconditions
import dagger.internal.Provider

// Activity, view and fragment components of the app's Dagger singleton component: member
// injection for activities and fragments, plus the providers of the activity and fragment scopes.
@DaggerGenerated
class DaggerO2Application_HiltComponents_SingletonC {

  class ActivityCImpl : O2Application_HiltComponents.ActivityC {
    var inAppReviewRepositoryImplProvider: Provider<InAppReviewRepositoryImpl>

    /**
     * Lets nested providers and helpers reach this component through the same field they use on
     * other components.
     */
    val activityCImpl: ActivityCImpl = this

    val singletonCImpl: SingletonCImpl

    val activityRetainedCImpl: ActivityRetainedCImpl

    val activity: Activity

    val inAppReviewRepositoryProvider: Provider<InAppReviewRepository>

    val audiobookPlayerMediaControllerProviderProvider: Provider<AudiobookPlayerMediaControllerProvider>

    /**
     * Every activity inject method here sets the four player fields first, then the
     * BasementActivity members in the same fixed order, then any subclass-specific members. Adding
     * a member to BasementActivity means adding the call to every method below.
     */
    override fun injectAudiobookCollectionActivity(activity: AudiobookCollectionActivity) {
      activity.playerController = singletonCImpl.audiobookPlayerControllerProvider.get()
      activity.playerMediaKitRepository = singletonCImpl.audiobookPlayerMediaKitRepositoryProvider.get()
      activity.remotePositionsStorage = singletonCImpl.remotePositionsStorageProvider.get()
      activity.audiobookPlayerViewModel = singletonCImpl.audiobookPlayerViewModelProvider.get()
      BasementActivity_MembersInjector.injectUserApi(activity, singletonCImpl.userApiProvider.get())
      BasementActivity_MembersInjector.injectAdobeApi(activity, singletonCImpl.adobeApiProvider.get())
      BasementActivity_MembersInjector.injectExponeaApi(activity, singletonCImpl.exponeaApiProvider.get())
      BasementActivity_MembersInjector.injectPairingApi(activity, singletonCImpl.pairingApiProvider.get())
      BasementActivity_MembersInjector.injectMessagesApi(activity, singletonCImpl.messagesApiProvider.get())
      BasementActivity_MembersInjector.injectUserManager(activity, singletonCImpl.userManagerProvider.get())
      BasementActivity_MembersInjector.injectUserRepository(activity, singletonCImpl.userRepositoryProvider.get())
      BasementActivity_MembersInjector.injectMessagesUpdater(activity, singletonCImpl.messagesUpdaterProvider.get())
      BasementActivity_MembersInjector.injectSessionRepository(activity, singletonCImpl.sessionRepositoryProvider.get())
      BasementActivity_MembersInjector.injectApplicationUpdater(activity, singletonCImpl.applicationUpdaterProvider.get())
      // This is the only member beyond the shared set for this activity. It is set after the base
      // members.
      AudiobookCollectionActivity_MembersInjector.injectAudiobooksApi(activity, singletonCImpl.audiobooksApiProvider.get())
    }

    override fun injectMagazineDetailActivity(activity: MagazineDetailActivity) {
      activity.playerController = singletonCImpl.audiobookPlayerControllerProvider.get()
      activity.playerMediaKitRepository = singletonCImpl.audiobookPlayerMediaKitRepositoryProvider.get()
      activity.remotePositionsStorage = singletonCImpl.remotePositionsStorageProvider.get()
      activity.audiobookPlayerViewModel = singletonCImpl.audiobookPlayerViewModelProvider.get()
      BasementActivity_MembersInjector.injectUserApi(activity, singletonCImpl.userApiProvider.get())
      BasementActivity_MembersInjector.injectAdobeApi(activity, singletonCImpl.adobeApiProvider.get())
      BasementActivity_MembersInjector.injectExponeaApi(activity, singletonCImpl.exponeaApiProvider.get())
      BasementActivity_MembersInjector.injectPairingApi(activity, singletonCImpl.pairingApiProvider.get())
      BasementActivity_MembersInjector.injectMessagesApi(activity, singletonCImpl.messagesApiProvider.get())
      BasementActivity_MembersInjector.injectUserManager(activity, singletonCImpl.userManagerProvider.get())
      BasementActivity_MembersInjector.injectUserRepository(activity, singletonCImpl.userRepositoryProvider.get())
      BasementActivity_MembersInjector.injectMessagesUpdater(activity, singletonCImpl.messagesUpdaterProvider.get())
      BasementActivity_MembersInjector.injectSessionRepository(activity, singletonCImpl.sessionRepositoryProvider.get())
      BasementActivity_MembersInjector.injectApplicationUpdater(activity, singletonCImpl.applicationUpdaterProvider.get())
      // Detail members come after the base members. The three action use cases come from component
      // methods, not from singleton providers.
      DetailActivity_MembersInjector.injectForeignModeRepository(activity, singletonCImpl.foreignModeRepositoryProvider.get())
      DetailActivity_MembersInjector.injectAddToFavoritesActionUseCase(activity, addToFavoritesActionUseCase())
      DetailActivity_MembersInjector.injectRecommendToFriendActionUseCase(activity, recommendToFriendActionUseCase())
      DetailActivity_MembersInjector.injectRemoveFromFavoritesActionUseCase(activity, removeFromFavoritesActionUseCase())
      // The review repository comes from the singleton deprecated provider, not from this
      // component's inAppReviewRepositoryProvider. The two are separate bindings.
      activity.reviewRepository = singletonCImpl.deprecatedReviewRepositoryProvider.get()
    }

    override fun injectHelpActivity(activity: HelpActivity) {
      activity.playerController = singletonCImpl.audiobookPlayerControllerProvider.get()
      activity.playerMediaKitRepository = singletonCImpl.audiobookPlayerMediaKitRepositoryProvider.get()
      activity.remotePositionsStorage = singletonCImpl.remotePositionsStorageProvider.get()
      activity.audiobookPlayerViewModel = singletonCImpl.audiobookPlayerViewModelProvider.get()
      BasementActivity_MembersInjector.injectUserApi(activity, singletonCImpl.userApiProvider.get())
      BasementActivity_MembersInjector.injectAdobeApi(activity, singletonCImpl.adobeApiProvider.get())
      BasementActivity_MembersInjector.injectExponeaApi(activity, singletonCImpl.exponeaApiProvider.get())
      BasementActivity_MembersInjector.injectPairingApi(activity, singletonCImpl.pairingApiProvider.get())
      BasementActivity_MembersInjector.injectMessagesApi(activity, singletonCImpl.messagesApiProvider.get())
      BasementActivity_MembersInjector.injectUserManager(activity, singletonCImpl.userManagerProvider.get())
      BasementActivity_MembersInjector.injectUserRepository(activity, singletonCImpl.userRepositoryProvider.get())
      BasementActivity_MembersInjector.injectMessagesUpdater(activity, singletonCImpl.messagesUpdaterProvider.get())
      BasementActivity_MembersInjector.injectSessionRepository(activity, singletonCImpl.sessionRepositoryProvider.get())
      BasementActivity_MembersInjector.injectApplicationUpdater(activity, singletonCImpl.applicationUpdaterProvider.get())
    }

    override fun injectMyFavoritesActivity(activity: MyFavoritesActivity) {
      activity.playerController = singletonCImpl.audiobookPlayerControllerProvider.get()
      activity.playerMediaKitRepository = singletonCImpl.audiobookPlayerMediaKitRepositoryProvider.get()
      activity.remotePositionsStorage = singletonCImpl.remotePositionsStorageProvider.get()
      activity.audiobookPlayerViewModel = singletonCImpl.audiobookPlayerViewModelProvider.get()
      BasementActivity_MembersInjector.injectUserApi(activity, singletonCImpl.userApiProvider.get())
      BasementActivity_MembersInjector.injectAdobeApi(activity, singletonCImpl.adobeApiProvider.get())
      BasementActivity_MembersInjector.injectExponeaApi(activity, singletonCImpl.exponeaApiProvider.get())
      BasementActivity_MembersInjector.injectPairingApi(activity, singletonCImpl.pairingApiProvider.get())
      BasementActivity_MembersInjector.injectMessagesApi(activity, singletonCImpl.messagesApiProvider.get())
      BasementActivity_MembersInjector.injectUserManager(activity, singletonCImpl.userManagerProvider.get())
      BasementActivity_MembersInjector.injectUserRepository(activity, singletonCImpl.userRepositoryProvider.get())
      BasementActivity_MembersInjector.injectMessagesUpdater(activity, singletonCImpl.messagesUpdaterProvider.get())
      BasementActivity_MembersInjector.injectSessionRepository(activity, singletonCImpl.sessionRepositoryProvider.get())
      BasementActivity_MembersInjector.injectApplicationUpdater(activity, singletonCImpl.applicationUpdaterProvider.get())
    }

    override fun injectAboutActivity(activity: AboutActivity) {
      activity.playerController = singletonCImpl.audiobookPlayerControllerProvider.get()
      activity.playerMediaKitRepository = singletonCImpl.audiobookPlayerMediaKitRepositoryProvider.get()
      activity.remotePositionsStorage = singletonCImpl.remotePositionsStorageProvider.get()
      activity.audiobookPlayerViewModel = singletonCImpl.audiobookPlayerViewModelProvider.get()
      BasementActivity_MembersInjector.injectUserApi(activity, singletonCImpl.userApiProvider.get())
      BasementActivity_MembersInjector.injectAdobeApi(activity, singletonCImpl.adobeApiProvider.get())
      BasementActivity_MembersInjector.injectExponeaApi(activity, singletonCImpl.exponeaApiProvider.get())
      BasementActivity_MembersInjector.injectPairingApi(activity, singletonCImpl.pairingApiProvider.get())
      BasementActivity_MembersInjector.injectMessagesApi(activity, singletonCImpl.messagesApiProvider.get())
      BasementActivity_MembersInjector.injectUserManager(activity, singletonCImpl.userManagerProvider.get())
      BasementActivity_MembersInjector.injectUserRepository(activity, singletonCImpl.userRepositoryProvider.get())
      BasementActivity_MembersInjector.injectMessagesUpdater(activity, singletonCImpl.messagesUpdaterProvider.get())
      BasementActivity_MembersInjector.injectSessionRepository(activity, singletonCImpl.sessionRepositoryProvider.get())
      BasementActivity_MembersInjector.injectApplicationUpdater(activity, singletonCImpl.applicationUpdaterProvider.get())
    }

    override fun injectSetProfileDate(activity: SetProfileDate) {
      activity.playerController = singletonCImpl.audiobookPlayerControllerProvider.get()
      activity.playerMediaKitRepository = singletonCImpl.audiobookPlayerMediaKitRepositoryProvider.get()
      activity.remotePositionsStorage = singletonCImpl.remotePositionsStorageProvider.get()
      activity.audiobookPlayerViewModel = singletonCImpl.audiobookPlayerViewModelProvider.get()
      BasementActivity_MembersInjector.injectUserApi(activity, singletonCImpl.userApiProvider.get())
      BasementActivity_MembersInjector.injectAdobeApi(activity, singletonCImpl.adobeApiProvider.get())
      BasementActivity_MembersInjector.injectExponeaApi(activity, singletonCImpl.exponeaApiProvider.get())
      BasementActivity_MembersInjector.injectPairingApi(activity, singletonCImpl.pairingApiProvider.get())
      BasementActivity_MembersInjector.injectMessagesApi(activity, singletonCImpl.messagesApiProvider.get())
      BasementActivity_MembersInjector.injectUserManager(activity, singletonCImpl.userManagerProvider.get())
      BasementActivity_MembersInjector.injectUserRepository(activity, singletonCImpl.userRepositoryProvider.get())
      BasementActivity_MembersInjector.injectMessagesUpdater(activity, singletonCImpl.messagesUpdaterProvider.get())
      BasementActivity_MembersInjector.injectSessionRepository(activity, singletonCImpl.sessionRepositoryProvider.get())
      BasementActivity_MembersInjector.injectApplicationUpdater(activity, singletonCImpl.applicationUpdaterProvider.get())
    }

    override fun injectSetRbtToGroup(activity: SetRbtToGroup) {
      activity.playerController = singletonCImpl.audiobookPlayerControllerProvider.get()
      activity.playerMediaKitRepository = singletonCImpl.audiobookPlayerMediaKitRepositoryProvider.get()
      activity.remotePositionsStorage = singletonCImpl.remotePositionsStorageProvider.get()
      activity.audiobookPlayerViewModel = singletonCImpl.audiobookPlayerViewModelProvider.get()
      BasementActivity_MembersInjector.injectUserApi(activity, singletonCImpl.userApiProvider.get())
      BasementActivity_MembersInjector.injectAdobeApi(activity, singletonCImpl.adobeApiProvider.get())
      BasementActivity_MembersInjector.injectExponeaApi(activity, singletonCImpl.exponeaApiProvider.get())
      BasementActivity_MembersInjector.injectPairingApi(activity, singletonCImpl.pairingApiProvider.get())
      BasementActivity_MembersInjector.injectMessagesApi(activity, singletonCImpl.messagesApiProvider.get())
      BasementActivity_MembersInjector.injectUserManager(activity, singletonCImpl.userManagerProvider.get())
      BasementActivity_MembersInjector.injectUserRepository(activity, singletonCImpl.userRepositoryProvider.get())
      BasementActivity_MembersInjector.injectMessagesUpdater(activity, singletonCImpl.messagesUpdaterProvider.get())
      BasementActivity_MembersInjector.injectSessionRepository(activity, singletonCImpl.sessionRepositoryProvider.get())
      BasementActivity_MembersInjector.injectApplicationUpdater(activity, singletonCImpl.applicationUpdaterProvider.get())
    }

    override fun injectSetMelody(activity: SetMelody) {
      activity.playerController = singletonCImpl.audiobookPlayerControllerProvider.get()
      activity.playerMediaKitRepository = singletonCImpl.audiobookPlayerMediaKitRepositoryProvider.get()
      activity.remotePositionsStorage = singletonCImpl.remotePositionsStorageProvider.get()
      activity.audiobookPlayerViewModel = singletonCImpl.audiobookPlayerViewModelProvider.get()
      BasementActivity_MembersInjector.injectUserApi(activity, singletonCImpl.userApiProvider.get())
      BasementActivity_MembersInjector.injectAdobeApi(activity, singletonCImpl.adobeApiProvider.get())
      BasementActivity_MembersInjector.injectExponeaApi(activity, singletonCImpl.exponeaApiProvider.get())
      BasementActivity_MembersInjector.injectPairingApi(activity, singletonCImpl.pairingApiProvider.get())
      BasementActivity_MembersInjector.injectMessagesApi(activity, singletonCImpl.messagesApiProvider.get())
      BasementActivity_MembersInjector.injectUserManager(activity, singletonCImpl.userManagerProvider.get())
      BasementActivity_MembersInjector.injectUserRepository(activity, singletonCImpl.userRepositoryProvider.get())
      BasementActivity_MembersInjector.injectMessagesUpdater(activity, singletonCImpl.messagesUpdaterProvider.get())
      BasementActivity_MembersInjector.injectSessionRepository(activity, singletonCImpl.sessionRepositoryProvider.get())
      BasementActivity_MembersInjector.injectApplicationUpdater(activity, singletonCImpl.applicationUpdaterProvider.get())
    }

    override fun injectMySubLibraryActivity(activity: MySubLibraryActivity) {
      activity.playerController = singletonCImpl.audiobookPlayerControllerProvider.get()
      activity.playerMediaKitRepository = singletonCImpl.audiobookPlayerMediaKitRepositoryProvider.get()
      activity.remotePositionsStorage = singletonCImpl.remotePositionsStorageProvider.get()
      activity.audiobookPlayerViewModel = singletonCImpl.audiobookPlayerViewModelProvider.get()
      BasementActivity_MembersInjector.injectUserApi(activity, singletonCImpl.userApiProvider.get())
      BasementActivity_MembersInjector.injectAdobeApi(activity, singletonCImpl.adobeApiProvider.get())
      BasementActivity_MembersInjector.injectExponeaApi(activity, singletonCImpl.exponeaApiProvider.get())
      BasementActivity_MembersInjector.injectPairingApi(activity, singletonCImpl.pairingApiProvider.get())
      BasementActivity_MembersInjector.injectMessagesApi(activity, singletonCImpl.messagesApiProvider.get())
      BasementActivity_MembersInjector.injectUserManager(activity, singletonCImpl.userManagerProvider.get())
      BasementActivity_MembersInjector.injectUserRepository(activity, singletonCImpl.userRepositoryProvider.get())
      BasementActivity_MembersInjector.injectMessagesUpdater(activity, singletonCImpl.messagesUpdaterProvider.get())
      BasementActivity_MembersInjector.injectSessionRepository(activity, singletonCImpl.sessionRepositoryProvider.get())
      BasementActivity_MembersInjector.injectApplicationUpdater(activity, singletonCImpl.applicationUpdaterProvider.get())
    }

    /**
     * Builds the activity-scoped objects this component hands out, picked by id: 0 for
     * InAppReviewRepositoryImpl, 1 for AudiobookPlayerMediaControllerProvider. Each get call
     * builds a new object, so one shared instance per activity exists only where the provider is
     * wrapped before use.
     */
    class SwitchingProvider<T>(
        val singletonCImpl: SingletonCImpl,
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
        val context: Context = singletonCImpl.applicationContextModule.a
        Preconditions.b(context)
        // Prefer the application context for the review manager when there is one
        val applicationContext: Context? = context.applicationContext
        val reviewContext: Context = applicationContext ?: context
        // The review manager is built on every call with id 0. Every get on an unwrapped provider
        // therefore creates a fresh repository and manager pair.
        val reviewSource = zzi(reviewContext)
        val reviewManager = zzd(reviewSource)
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

  /**
   * Fragment-scoped component. It holds the parent singleton and activity components, so objects
   * built here can reach bindings from both.
   */
  class FragmentCImpl : O2Application_HiltComponents.FragmentC {
    val singletonCImpl: SingletonCImpl

    val activityCImpl: ActivityCImpl

    val fragment: Fragment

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
      this.singletonCImpl = singletonCImpl
      this.activityCImpl = activityCImpl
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
      BaseFragment_MembersInjector.injectUserApi(fragment, singletonCImpl.userApiProvider.get())
      BaseFragment_MembersInjector.injectAdobeApi(fragment, singletonCImpl.adobeApiProvider.get())
      BaseFragment_MembersInjector.injectExponeaApi(fragment, singletonCImpl.exponeaApiProvider.get())
      BaseFragment_MembersInjector.injectUserManager(fragment, singletonCImpl.userManagerProvider.get())
      BaseFragment_MembersInjector.injectUserRepository(fragment, singletonCImpl.userRepositoryProvider.get())
      BaseFragment_MembersInjector.injectDeepLinksHandler(fragment, singletonCImpl.deepLinksHandlerProvider.get())
    }

    override fun injectBookDetailFragment(fragment: BookDetailFragment) {
      BaseFragment_MembersInjector.injectUserApi(fragment, singletonCImpl.userApiProvider.get())
      BaseFragment_MembersInjector.injectAdobeApi(fragment, singletonCImpl.adobeApiProvider.get())
      BaseFragment_MembersInjector.injectExponeaApi(fragment, singletonCImpl.exponeaApiProvider.get())
      BaseFragment_MembersInjector.injectUserManager(fragment, singletonCImpl.userManagerProvider.get())
      BaseFragment_MembersInjector.injectUserRepository(fragment, singletonCImpl.userRepositoryProvider.get())
      BaseFragment_MembersInjector.injectDeepLinksHandler(fragment, singletonCImpl.deepLinksHandlerProvider.get())
      DetailFragment_MembersInjector.injectRbtApi(fragment, singletonCImpl.rbtApiProvider.get())
      DetailFragment_MembersInjector.injectBooksApi(fragment, singletonCImpl.booksApiProvider.get())
      DetailFragment_MembersInjector.injectMessagesApi(fragment, singletonCImpl.messagesApiProvider.get())
      DetailFragment_MembersInjector.injectMagazinesApi(fragment, singletonCImpl.magazinesApiProvider.get())
      DetailFragment_MembersInjector.injectForeignModeRepository(fragment, singletonCImpl.foreignModeRepositoryProvider.get())
      // These two use cases come from static helpers on SingletonCImpl that take the component as
      // an argument. The buy-as-gift one comes from a method on this component.
      DetailFragment_MembersInjector.injectPurchaseActionTrackingUseCase(fragment, SingletonCImpl.purchaseActionTrackingUseCase(singletonCImpl))
      DetailFragment_MembersInjector.injectBuyAsGiftActionTrackingUseCase(fragment, buyAsGiftActionTrackingUseCase())
      DetailFragment_MembersInjector.injectGetPurchaseOptionActionUseCase(fragment, SingletonCImpl.getPurchaseOptionActionUseCase(singletonCImpl))
      fragment.bookRepository = singletonCImpl.bookRepositoryProvider.get()
      // The open-book use case and the data use case inside it are built fresh on every injection.
      // Two BookDetailFragment instances never share them.
      val context: Context = singletonCImpl.applicationContextModule.a
      Preconditions.b(context)
      val syncReadingListener: SyncReadingListener = singletonCImpl.syncReadingListenerProvider.get()
      // Both repositories have the same type, so the compiler does not catch a swap. The
      // book-specific one must stay first and the general one second in the constructor call
      // below.
      val bookFileStorageRepository: FileStorageRepository = singletonCImpl.bookFileStorageRepositoryProvider.get()
      val fileStorageRepository: FileStorageRepository = singletonCImpl.fileStorageRepositoryProvider.get()
      val crashlytics: FirebaseCrashlytics = singletonCImpl.provideFirebaseCrashlyticsProvider.get()
      val storeMediaItemUseCase: StoreMediaItemUseCase = singletonCImpl.storeMediaItemUseCaseProvider.get()
      // Argument order is bookFileStorageRepository, fileStorageRepository, crashlytics,
      // storeMediaItemUseCase. It must match the GetOpenBookDataUseCase constructor, since the
      // first two share a type.
      val getOpenBookDataUseCase = GetOpenBookDataUseCase(bookFileStorageRepository, fileStorageRepository, crashlytics, storeMediaItemUseCase)
      fragment.openBookUseCase = OpenBookUseCase(context, syncReadingListener, getOpenBookDataUseCase)
      // The provider is asked a second time instead of reusing syncReadingListener. The fragment
      // and its OpenBookUseCase hold the same listener only if that provider returns one shared
      // instance.
      fragment.syncReadingListener = singletonCImpl.syncReadingListenerProvider.get()
    }

    /**
     * Listing fragments get only the three AbstractListingFragment members, with no BaseFragment
     * members. BookListingFragment and MagazineListingFragment are set up identically.
     */
    override fun injectBookListingFragment(fragment: BookListingFragment) {
      AbstractListingFragment_MembersInjector.injectMessagesApi(fragment, singletonCImpl.messagesApiProvider.get())
      AbstractListingFragment_MembersInjector.injectUserManager(fragment, singletonCImpl.userManagerProvider.get())
      AbstractListingFragment_MembersInjector.injectDeepLinksHandler(fragment, singletonCImpl.deepLinksHandlerProvider.get())
    }

    /**
     * Dialog fragments go through BaseDialogFragment_MembersInjector setters. Only the user
     * manager and user repository are shared by all of them.
     */
    override fun injectSetTimeDialogFragment(fragment: SetTimeDialogFragment) {
      BaseDialogFragment_MembersInjector.setUserManager(fragment, singletonCImpl.userManagerProvider.get())
      BaseDialogFragment_MembersInjector.setUserRepository(fragment, singletonCImpl.userRepositoryProvider.get())
    }

    override fun injectDeleteGroupTaskFragment(fragment: DeleteGroupTaskFragment) {
      BaseDialogFragment_MembersInjector.setUserManager(fragment, singletonCImpl.userManagerProvider.get())
      BaseDialogFragment_MembersInjector.setUserRepository(fragment, singletonCImpl.userRepositoryProvider.get())
      // This is the only fragment here that receives the RBT self-care API. It is set after the
      // base dialog members.
      DeleteGroupTaskFragment_MembersInjector.injectMApi(fragment, singletonCImpl.rbtSelfcareApiProvider.get())
    }

    override fun injectMagazineListingFragment(fragment: MagazineListingFragment) {
      AbstractListingFragment_MembersInjector.injectMessagesApi(fragment, singletonCImpl.messagesApiProvider.get())
      AbstractListingFragment_MembersInjector.injectUserManager(fragment, singletonCImpl.userManagerProvider.get())
      AbstractListingFragment_MembersInjector.injectDeepLinksHandler(fragment, singletonCImpl.deepLinksHandlerProvider.get())
    }

    override fun injectClubDeactivationDialogFragment(fragment: ClubDeactivationDialogFragment) {
      BaseDialogFragment_MembersInjector.setUserManager(fragment, singletonCImpl.userManagerProvider.get())
      BaseDialogFragment_MembersInjector.setUserRepository(fragment, singletonCImpl.userRepositoryProvider.get())
    }

    /**
     * This TV fragment receives the remote positions storage and nothing from the base fragment
     * classes.
     */
    override fun injectTvAudiobookDetailInfoFragment(fragment: TvAudiobookDetailInfoFragment) {
      fragment.remotePositionsStorage = singletonCImpl.remotePositionsStorageProvider.get()
    }
  }
}
