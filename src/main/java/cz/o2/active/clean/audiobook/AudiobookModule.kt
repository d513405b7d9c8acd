/*
 * Supplies the audiobook feature's objects: both view models, the kit-facing remote-position
 * question provider, an AudiobooksApi fixed to audiobook items, and a cache directory. Each
 * companion function builds or passes on its result only from the arguments it receives. None of
 * them keeps state between calls, so each view-model or API call yields a new instance. The
 * generated Factory classes in this package call these functions through their static companion
 * methods and pass every dependency in as an argument. Only the cache-directory function touches
 * the file system.
 */
package cz.o2.active.clean.audiobook

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.gardenex.audiobooks.player.domain.AudiobookPlayerController
import com.gardenex.kit.common.domain.Downloader
import com.gardenex.kit.media.data.audiobook.usecase.GetLastPlayedPositionUseCaseImpl
import com.gardenex.kit.media.data.audiobook.usecase.PlayAudiobookMediaItemUseCaseImpl
import com.gardenex.kit.media.data.audiobook.usecase.SetLastPlayedPositionUseCaseImpl
import com.gardenex.kit.media.domain.audiobook.repository.AudiobookPlayerMediaKitRepository
import cz.o2.active.api.AdobeApi
import cz.o2.active.api.ExponeaApi
import cz.o2.active.application.UserManager
import cz.o2.active.clean.audiobook.domain.AudiobookRepository
import cz.o2.active.clean.audiobook.domain.provider.AppRemotePositionQuestionProvider
import com.gardenex.kit.media.domain.audiobook.provider.AudiobookRemotePositionQuestionProvider
import cz.o2.active.clean.audiobook.domain.provider.ListenPlayerLiveSessionProvider
import cz.o2.active.clean.audiobook.presentation.AudiobookDetailViewModel
import cz.o2.active.clean.audiobook.presentation.viewmodel.player.AudiobookPlayerViewModel
import cz.o2.active.clean.domain.repository.user.UserRepository
import cz.o2.active.clean.domain.usecase.action.GetPurchaseOptionActionUseCase
import cz.o2.active.clean.domain.usecase.action.PurchaseActionTrackingUseCase
import cz.o2.active.clean.sync.domain.RemotePositionsStorage
import cz.o2.active.entities.ItemType
import cz.o2.domobilu.api.AudiobooksApi
import cz.o2.domobilu.application.O2Application
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityRetainedComponent
import java.io.File

/**
 * Dependency injection module for the audiobook feature.
 */
@Module
@InstallIn(ActivityRetainedComponent::class)
abstract class AudiobookModule {
    /**
     * The generated factories call these functions statically as
     * AudiobookModule.Companion.provideX(...). A change to a parameter list here must be mirrored
     * in the matching factory's static method.
     */
    companion object {
        /**
         * Builds a new view model on every call.
         */
        fun provideAudiobookDetailViewModel(
            adobeApi: AdobeApi,
            exponeaApi: ExponeaApi,
            userManager: UserManager,
            application: O2Application,
            audiobooksApi: AudiobooksApi,
            userRepository: UserRepository,
            firebaseAnalytics: FirebaseAnalytics,
            audiobookRepository: AudiobookRepository,
            playerController: AudiobookPlayerController,
            playerMediaKitRepository: AudiobookPlayerMediaKitRepository,
            purchaseActionTrackingUseCase: PurchaseActionTrackingUseCase,
            getPurchaseOptionActionUseCase: GetPurchaseOptionActionUseCase
        ): AudiobookDetailViewModel {
            // Session provider that always reports a live session
            val liveSessionProvider = object : ListenPlayerLiveSessionProvider {
                // This provider returns a constant true, so the detail view model built below is
                // never given an inactive session.
                override fun isLiveSessionActive(): Boolean {
                    return true
                }
            }
            // Arguments are positional. The constructor takes playerController and the
            // live-session provider first, although the function lists playerController ninth. Any
            // reordering of the constructor must be matched here, or same-typed arguments could be
            // swapped silently.
            return AudiobookDetailViewModel(
                playerController,
                liveSessionProvider,
                adobeApi,
                exponeaApi,
                userManager,
                application,
                audiobooksApi,
                userRepository,
                firebaseAnalytics,
                audiobookRepository,
                playerMediaKitRepository,
                purchaseActionTrackingUseCase,
                getPurchaseOptionActionUseCase
            )
        }

        /**
         * Forwards its seven dependencies to the constructor and creates a new instance on every
         * call, with no caching at this level.
         */
        fun provideAudiobookPlayerViewModel(
            playerController: AudiobookPlayerController,
            remotePositionsStorage: RemotePositionsStorage,
            setLastPlayedPositionUseCase: SetLastPlayedPositionUseCaseImpl,
            getLastPlayedPositionUseCase: GetLastPlayedPositionUseCaseImpl,
            playerMediaKitRepository: AudiobookPlayerMediaKitRepository,
            playAudiobookMediaItemUseCase: PlayAudiobookMediaItemUseCaseImpl,
            appRemotePositionQuestionProvider: AppRemotePositionQuestionProvider
        ): AudiobookPlayerViewModel {
            // Unlike the detail view model, this constructor receives its arguments in exactly the
            // function's parameter order.
            return AudiobookPlayerViewModel(
                playerController,
                remotePositionsStorage,
                setLastPlayedPositionUseCase,
                getLastPlayedPositionUseCase,
                playerMediaKitRepository,
                playAudiobookMediaItemUseCase,
                appRemotePositionQuestionProvider
            )
        }

        /**
         * Returns the same object, typed as the kit interface. Code that depends on
         * AudiobookRemotePositionQuestionProvider therefore receives the app's implementation,
         * with no wrapping.
         */
        fun provideAudiobookRemotePositionQuestionProvider(
            appRemotePositionQuestionProvider: AppRemotePositionQuestionProvider
        ): AudiobookRemotePositionQuestionProvider = appRemotePositionQuestionProvider

        /**
         * Creates a new AudiobooksApi on every call.
         */
        fun provideAudiobooksApi(
            downloader: Downloader,
            userManager: UserManager,
            o2Application: O2Application
        ): AudiobooksApi {
            // The constructor order differs from the parameter order: the application comes first,
            // then the downloader and the user manager. ItemType.AUDIOBOOK is fixed here, so this
            // instance always serves audiobook items.
            return AudiobooksApi(o2Application, downloader, userManager, ItemType.AUDIOBOOK)
        }

        /**
         * For example, if the external files dir is /storage/emulated/0/Android/data/<pkg>/files,
         * the result is .../files/audiobooks/cache.
         */
        fun provideAudiobooksPermanentCacheDir(context: Context): File {
            // <external files dir>/audiobooks/cache, created if missing
            val file = File(File(context.getExternalFilesDir(null), "audiobooks"), "cache")
            // mkdirs also creates a missing audiobooks parent and does nothing if the directory
            // already exists. Its boolean result is not read.
            file.mkdirs()
            // The same path is returned whether or not mkdirs created anything.
            return file
        }
    }
}
