package cz.o2.domobilu.application

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.media3.common.Player
import com.zenvovel.android.fbreader.preferences.TextToSpeechSettingsDialogFragment
import com.gardenex.audiobooks.player.data.provider.AudiobookPlayerMediaControllerProvider
import com.gardenex.audiobooks.player.data.provider.AudiobookSamplePlayerMediaControllerProvider
import com.gardenex.audiobooks.player.domain.AudiobookSamplePlayerController
import com.gardenex.kit.common.presentation.provider.BrandingProvider
import com.gardenex.tts.data.player.BookTextToSpeechSamplePlayerImpl
import cz.o2.active.clean.audiobook.presentation.detail.AudiobookDetailContainerFragment
import cz.o2.active.clean.audiobook.presentation.detail.info.AudiobookDetailInfoFragment
import cz.o2.active.clean.audiobook.presentation.fragment.player.AudiobookPlayerFragment
import cz.o2.active.clean.data.repository.library.usecase.LoadHiddenLibraryItemsUseCase
import cz.o2.active.clean.data.repository.library.usecase.LoadHiddenSubLibraryItemsUseCase
import cz.o2.active.clean.data.repository.library.usecase.LoadSubLibraryItemsUseCase
import cz.o2.active.clean.domain.usecase.action.hidden.HideRevealLibraryModelsActionUseCase
import cz.o2.active.clean.magazine.presentation.MagazineAttachmentFragment
import cz.o2.active.clean.magazine.presentation.MutationsDialogFragment
import cz.o2.active.clean.presentation.medialist.fragment.MediaItemContextualBottomSheetFragment
import cz.o2.active.clean.tv.presentation.audiobookdetail.TvAudiobookPurchaseFragment
import cz.o2.active.clean.tv.presentation.myaccount.TvMyAccountFragment
import cz.o2.active.clean.tv.presentation.sample.TvAudiobookSampleFragment
import cz.o2.active.clean.tv.presentation.sleeptimer.AudiobookTvSleepTimerFragment
import cz.o2.active.clean.tv.presentation.speed.PlaybackSpeedTvFragment
import cz.o2.active.dialogs.BaseDialogFragment_MembersInjector
import cz.o2.active.dialogs.MessageDialogFragment
import cz.o2.active.fragments.WebViewFragment
import cz.o2.active.fragments.club.ActivationDialogFragment
import cz.o2.active.fragments.club.ClubDeactivationTaskFragment
import cz.o2.active.fragments.club.ClubDeactivationTaskFragment_MembersInjector
import cz.o2.active.fragments.dialogs.BuyAsGiftDialogFragment
import cz.o2.active.fragments.dialogs.PocketBookDialogFragment
import cz.o2.active.fragments.dialogs.PushNotificationsDialogFragment
import cz.o2.active.fragments.dialogs.UserMessageDialogFragment
import cz.o2.active.fragments.dialogs.UserMessageDialogFragment_MembersInjector
import cz.o2.active.fragments.dialogs.hidden.HideRevealLibraryModelsProgressDialogFragment
import cz.o2.active.fragments.listing.AbstractListingFragment_MembersInjector
import cz.o2.active.fragments.listing.AudiobookListingFragment
import cz.o2.active.fragments.listing.RbtListingFragment
import cz.o2.active.fragments.purchase.ActivationManagerDialogFragment
import cz.o2.active.fragments.purchase.ActivationManagerDialogFragment_MembersInjector
import cz.o2.active.fragments.purchase.PurchaseDialogFragment
import cz.o2.active.fragments.purchase.PurchaseManagerFragment
import cz.o2.active.fragments.purchase.PurchaseManagerFragment_MembersInjector
import cz.o2.active.fragments.rbt.ContactsTaskFragment
import cz.o2.active.fragments.rbt.ContactsTaskFragment_MembersInjector
import cz.o2.active.fragments.rbt.DeactivateRbtServiceTaskFragment
import cz.o2.active.fragments.rbt.DeactivateRbtServiceTaskFragment_MembersInjector
import cz.o2.active.fragments.rbt.RemoveProfileTaskFragment
import cz.o2.active.fragments.rbt.RemoveProfileTaskFragment_MembersInjector
import cz.o2.active.fragments.rbt.SetRbtTaskFragment
import cz.o2.active.fragments.rbt.SetRbtTaskFragment_MembersInjector
import cz.o2.active.fragments.tasks.LoginTaskFragment
import cz.o2.active.fragments.tasks.LoginTaskFragment_MembersInjector
import cz.o2.active.fragments.voucher.RedeemVoucherDialog
import cz.o2.active.fragments.voucher.VoucherDialogFragment
import cz.o2.active.fragments.voucher.VoucherDialogFragment_MembersInjector
import cz.o2.domobilu.fragments.BaseFragment_MembersInjector
import cz.o2.domobilu.fragments.DetailFragment_MembersInjector
import cz.o2.domobilu.fragments.LandingPageFragment
import cz.o2.domobilu.fragments.home.HomeForeignFragment
import cz.o2.domobilu.fragments.home.HomeFragment
import cz.o2.domobilu.fragments.home.HomeFragment_MembersInjector
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.internal.DaggerGenerated
import dagger.internal.Preconditions
import dagger.internal.Provider

@DaggerGenerated
class DaggerO2Application_HiltComponents_SingletonC {

    // Fragment component: hands fragments and dialogs their dependencies from the singleton component.
    class FragmentCImpl : O2Application_HiltComponents.FragmentC() {
        /**
         * Every inject method reads these lateinit fields. If one is still unassigned when an
         * inject method runs, Kotlin throws UninitializedPropertyAccessException rather than
         * handing the fragment a null.
         */
        lateinit var singletonC: SingletonCImpl
        lateinit var activityC: ActivityCImpl
        lateinit var fragment: Fragment
        /**
         * These providers belong to this fragment component, not to singletonC. The sample-player
         * and media-controller fields set below read from them.
         */
        lateinit var brandingProvider: Provider<BrandingProvider>
        lateinit var audiobookPlayerMediaControllerProvider: Provider<AudiobookPlayerMediaControllerProvider>
        lateinit var player: Provider<Player>
        lateinit var audiobookSamplePlayerController: Provider<AudiobookSamplePlayerController>
        lateinit var audiobookSamplePlayerMediaControllerProvider: Provider<AudiobookSamplePlayerMediaControllerProvider>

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
            fragment.textToSpeechRepository = singletonC.provideTextToSpeechRepositoryProvider.get()
            // The application context is used rather than the fragment's, so the sample player
            // keeps no reference to the hosting Activity.
            val context: Context = singletonC.applicationContextModule.applicationContext
            Preconditions.b(context)
            // textToSpeechFactory.get() is called a second time. The fragment and the player share
            // one factory object only if that provider returns the same instance on each call.
            fragment.textToSpeechSamplePlayer = BookTextToSpeechSamplePlayerImpl(context, singletonC.bookTextToSpeechMediator.get(), singletonC.textToSpeechFactory.get())
        }

        /**
         * This fragment is filled through its own members injector rather than BaseFragment's. A
         * new injected field on it needs its own call here.
         */
        override fun injectPurchaseManagerFragment(fragment: PurchaseManagerFragment) {
            val singletonC = singletonC
            PurchaseManagerFragment_MembersInjector.injectGson(fragment, singletonC.gson.get())
            PurchaseManagerFragment_MembersInjector.injectUserApi(fragment, singletonC.userApi.get())
            PurchaseManagerFragment_MembersInjector.injectAdobeApi(fragment, singletonC.adobeApi.get())
            PurchaseManagerFragment_MembersInjector.injectExponeaApi(fragment, singletonC.exponeaApi.get())
            PurchaseManagerFragment_MembersInjector.injectPurchaseApi(fragment, singletonC.purchaseApi.get())
            PurchaseManagerFragment_MembersInjector.injectUserRepository(fragment, singletonC.userRepository.get())
            PurchaseManagerFragment_MembersInjector.injectAppReviewUnderlyingData(fragment, singletonC.appReviewUnderlyingData.get())
        }

        /**
         * The sleep timer and PlaybackSpeedTvFragment both take their controller from the same
         * singletonC provider.
         */
        override fun injectAudiobookTvSleepTimerFragment(fragment: AudiobookTvSleepTimerFragment) {
            fragment.playerController = singletonC.audiobookPlayerController.get()
        }

        override fun injectMutationsDialogFragment(fragment: MutationsDialogFragment) {
            val singletonC = singletonC
            // The two BaseDialogFragment fields come first, then the subclass field. The same pair
            // recurs in every dialog below that goes through BaseDialogFragment_MembersInjector.
            BaseDialogFragment_MembersInjector.setUserManager(fragment, singletonC.userManager.get())
            BaseDialogFragment_MembersInjector.setUserRepository(fragment, singletonC.userRepository.get())
            fragment.magazineRepository = singletonC.magazineRepository.get()
        }

        override fun injectPocketBookDialogFragment(fragment: PocketBookDialogFragment) {
            val singletonC = singletonC
            BaseDialogFragment_MembersInjector.setUserManager(fragment, singletonC.userManager.get())
            BaseDialogFragment_MembersInjector.setUserRepository(fragment, singletonC.userRepository.get())
        }

        override fun injectAudiobookListingFragment(fragment: AudiobookListingFragment) {
            val singletonC = singletonC
            AbstractListingFragment_MembersInjector.injectMessagesApi(fragment, singletonC.messagesApi.get())
            AbstractListingFragment_MembersInjector.injectUserManager(fragment, singletonC.userManager.get())
            AbstractListingFragment_MembersInjector.injectDeepLinksHandler(fragment, singletonC.deepLinksHandler.get())
        }

        override fun injectActivationDialogFragment(fragment: ActivationDialogFragment) {
            val singletonC = singletonC
            BaseDialogFragment_MembersInjector.setUserManager(fragment, singletonC.userManager.get())
            BaseDialogFragment_MembersInjector.setUserRepository(fragment, singletonC.userRepository.get())
        }

        override fun injectTvAudiobookPurchaseFragment(fragment: TvAudiobookPurchaseFragment) {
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
            fragment.hideRevealModelsActionUseCase = HideRevealLibraryModelsActionUseCase(singletonC.createToastPresenter(), singletonC.libraryRepository.get(), LoadSubLibraryItemsUseCase(singletonC.createGetDownloadedTextMediaItemsUseCase(), singletonC.userManager.get(), singletonC.createLibraryRemoteDataSource(), SingletonCImpl.createLoadLibraryItemsUseCase(singletonC)), LoadHiddenSubLibraryItemsUseCase(LoadHiddenLibraryItemsUseCase(singletonC.createLibraryRemoteDataSource(), singletonC.createGetAllDownloadedAudiobookMediaItemsUseCase())))
        }

        override fun injectBuyAsGiftDialogFragment(fragment: BuyAsGiftDialogFragment) {
            val singletonC = singletonC
            BaseDialogFragment_MembersInjector.setUserManager(fragment, singletonC.userManager.get())
            BaseDialogFragment_MembersInjector.setUserRepository(fragment, singletonC.userRepository.get())
        }

        override fun injectPurchaseDialogFragment(fragment: PurchaseDialogFragment) {
            val singletonC = singletonC
            BaseDialogFragment_MembersInjector.setUserManager(fragment, singletonC.userManager.get())
            BaseDialogFragment_MembersInjector.setUserRepository(fragment, singletonC.userRepository.get())
        }

        override fun injectMessageDialogFragment(fragment: MessageDialogFragment) {
            val singletonC = singletonC
            BaseDialogFragment_MembersInjector.setUserManager(fragment, singletonC.userManager.get())
            BaseDialogFragment_MembersInjector.setUserRepository(fragment, singletonC.userRepository.get())
        }

        /**
         * userManager comes from singletonC, but the sample controller and the sample
         * media-controller provider come from this component's providers.
         * TvAudiobookSampleFragment reads the same pair.
         */
        override fun injectAudiobookDetailInfoFragment(fragment: AudiobookDetailInfoFragment) {
            fragment.userManager = singletonC.userManager.get()
            fragment.samplePlayerController = audiobookSamplePlayerController.get()
            fragment.sampleMediaControllerProvider = audiobookSamplePlayerMediaControllerProvider.get()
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
        override fun injectAudiobookDetailContainerFragment(fragment: AudiobookDetailContainerFragment) {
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
            BaseDialogFragment_MembersInjector.setUserManager(fragment, singletonC.userManager.get())
            BaseDialogFragment_MembersInjector.setUserRepository(fragment, singletonC.userRepository.get())
        }

        /**
         * No factory is built here. The call goes to activityC, so fragments use the view-model
         * factory of their activity component.
         */
        override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory {
            return activityC.getHiltInternalFactoryFactory()
        }

        /**
         * Only the analytics provider is set on this bottom sheet.
         */
        override fun injectMediaItemContextualBottomSheetFragment(fragment: MediaItemContextualBottomSheetFragment) {
            fragment.analyticsProvider = singletonC.analyticsProvider.get()
        }

        /**
         * After the BaseDialogFragment pair, this task fragment also gets the user API through its
         * own injector.
         */
        override fun injectClubDeactivationTaskFragment(fragment: ClubDeactivationTaskFragment) {
            val singletonC = singletonC
            BaseDialogFragment_MembersInjector.setUserManager(fragment, singletonC.userManager.get())
            BaseDialogFragment_MembersInjector.setUserRepository(fragment, singletonC.userRepository.get())
            ClubDeactivationTaskFragment_MembersInjector.injectUserApi(fragment, singletonC.userApi.get())
        }

        override fun injectTvMyAccountFragment(fragment: TvMyAccountFragment) {
            fragment.userManager = singletonC.userManager.get()
        }

        override fun injectPlaybackSpeedTvFragment(fragment: PlaybackSpeedTvFragment) {
            fragment.playerController = singletonC.audiobookPlayerController.get()
        }

        /**
         * ContactsTaskFragment, SetRbtTaskFragment and RemoveProfileTaskFragment all receive
         * rbtSelfcareApi through an injector method named injectMApi.
         */
        override fun injectContactsTaskFragment(fragment: ContactsTaskFragment) {
            val singletonC = singletonC
            BaseDialogFragment_MembersInjector.setUserManager(fragment, singletonC.userManager.get())
            BaseDialogFragment_MembersInjector.setUserRepository(fragment, singletonC.userRepository.get())
            ContactsTaskFragment_MembersInjector.injectMApi(fragment, singletonC.rbtSelfcareApi.get())
        }

        override fun injectSetRbtTaskFragment(fragment: SetRbtTaskFragment) {
            val singletonC = singletonC
            BaseDialogFragment_MembersInjector.setUserManager(fragment, singletonC.userManager.get())
            BaseDialogFragment_MembersInjector.setUserRepository(fragment, singletonC.userRepository.get())
            SetRbtTaskFragment_MembersInjector.injectMApi(fragment, singletonC.rbtSelfcareApi.get())
        }

        /**
         * The repository and view model come from singletonC, while the media controller provider
         * comes from this component's own provider.
         */
        override fun injectAudiobookPlayerFragment(fragment: AudiobookPlayerFragment) {
            val singletonC = singletonC
            fragment.audiobookRepository = singletonC.audiobookRepository.get()
            fragment.audiobookPlayerViewModel = singletonC.audiobookPlayerViewModel.get()
            fragment.mediaControllerProvider = audiobookPlayerMediaControllerProvider.get()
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
            LoginTaskFragment_MembersInjector.injectAppReviewUnderlyingData(fragment, singletonC.appReviewUnderlyingData.get())
        }

        /**
         * This fragment gets the BaseFragment set, then the DetailFragment set, then its own
         * magazine fields. All three groups are needed for a complete injection.
         */
        override fun injectMagazineAttachmentFragment(fragment: MagazineAttachmentFragment) {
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
            DetailFragment_MembersInjector.injectBuyAsGiftActionTrackingUseCase(fragment, createBuyAsGiftActionTrackingUseCase())
            DetailFragment_MembersInjector.injectGetPurchaseOptionActionUseCase(fragment, SingletonCImpl.createGetPurchaseOptionActionUseCase(singletonC))
            fragment.magazineRepository = singletonC.magazineRepository.get()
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

        override fun injectTvAudiobookSampleFragment(fragment: TvAudiobookSampleFragment) {
            fragment.samplePlayerController = audiobookSamplePlayerController.get()
            fragment.sampleMediaControllerProvider = audiobookSamplePlayerMediaControllerProvider.get()
        }

        /**
         * DeactivateRbtServiceTaskFragment uses injectRbtSelfcareApi rather than injectMApi, but
         * both receive the value from singletonC.rbtSelfcareApi.
         */
        override fun injectDeactivateRbtServiceTaskFragment(fragment: DeactivateRbtServiceTaskFragment) {
            val singletonC = singletonC
            BaseDialogFragment_MembersInjector.setUserManager(fragment, singletonC.userManager.get())
            BaseDialogFragment_MembersInjector.setUserRepository(fragment, singletonC.userRepository.get())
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
            BaseDialogFragment_MembersInjector.setUserManager(fragment, singletonC.userManager.get())
            BaseDialogFragment_MembersInjector.setUserRepository(fragment, singletonC.userRepository.get())
            RemoveProfileTaskFragment_MembersInjector.injectMApi(fragment, singletonC.rbtSelfcareApi.get())
        }

        /**
         * RedeemVoucherDialog takes only the BaseDialogFragment pair, unlike VoucherDialogFragment
         * above.
         */
        override fun injectRedeemVoucherDialog(dialog: RedeemVoucherDialog) {
            val singletonC = singletonC
            BaseDialogFragment_MembersInjector.setUserManager(dialog, singletonC.userManager.get())
            BaseDialogFragment_MembersInjector.setUserRepository(dialog, singletonC.userRepository.get())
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
}
