/*
 * Dagger-style factory for AudiobookDetailViewModel. Its instance get() throws, so the class is
 * used only as a holder for a static method. The companion's provideAudiobookDetailViewModel takes
 * the twelve dependencies and forwards them unchanged to AudiobookModule's companion. That
 * function adds the always-live session provider and constructs the view model. Each call
 * therefore produces a new view model.
 */
package cz.o2.active.clean.audiobook

import com.google.firebase.analytics.FirebaseAnalytics
import com.gardenex.audiobooks.player.domain.AudiobookPlayerController
import com.gardenex.kit.media.domain.audiobook.repository.AudiobookPlayerMediaKitRepository
import cz.o2.active.api.AdobeApi
import cz.o2.active.api.ExponeaApi
import cz.o2.active.application.UserManager
import cz.o2.active.clean.audiobook.domain.AudiobookRepository
import cz.o2.active.clean.audiobook.presentation.AudiobookDetailViewModel
import cz.o2.active.clean.domain.repository.user.UserRepository
import cz.o2.active.clean.domain.usecase.action.GetPurchaseOptionActionUseCase
import cz.o2.active.clean.domain.usecase.action.PurchaseActionTrackingUseCase
import cz.o2.domobilu.api.AudiobooksApi
import cz.o2.domobilu.application.O2Application
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@Suppress(
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
)
class AudiobookModule_Companion_ProvideAudiobookDetailViewModelFactory :
    Factory<AudiobookDetailViewModel> {
  // Not reachable; callers use the static provider method
  override fun get(): AudiobookDetailViewModel {
    throw NullPointerException()
  }

  companion object {
    @JvmStatic
    fun provideAudiobookDetailViewModel(adobeApi: AdobeApi,
        exponeaApi: ExponeaApi, userManager: UserManager, application: O2Application,
        audiobooksApi: AudiobooksApi, userRepository: UserRepository, firebaseAnalytics: FirebaseAnalytics,
        audiobookRepository: AudiobookRepository, playerController: AudiobookPlayerController,
        playerMediaKitRepository: AudiobookPlayerMediaKitRepository,
        purchaseActionTrackingUseCase: PurchaseActionTrackingUseCase,
        getPurchaseOptionActionUseCase: GetPurchaseOptionActionUseCase): AudiobookDetailViewModel {
      // Forwards the arguments in the module function's own parameter order, with the player
      // controller ninth. The module function then reorders them for the view-model constructor.
      return AudiobookModule.Companion.provideAudiobookDetailViewModel(adobeApi, exponeaApi, userManager, application, audiobooksApi, userRepository, firebaseAnalytics, audiobookRepository, playerController, playerMediaKitRepository, purchaseActionTrackingUseCase, getPurchaseOptionActionUseCase)
    }
  }
}
