/*
 * Dagger-style factory for AudiobookPlayerViewModel. Its instance get() throws, so the class
 * serves only as a container for a static method. The companion's provideAudiobookPlayerViewModel
 * takes the seven player dependencies and passes them, in the same order, to AudiobookModule's
 * companion. That function calls the view-model constructor with the same order again, so one
 * parameter sequence runs through all three layers.
 */
package cz.o2.active.clean.audiobook

import com.gardenex.audiobooks.player.domain.AudiobookPlayerController
import com.gardenex.kit.media.data.audiobook.usecase.GetLastPlayedPositionUseCaseImpl
import com.gardenex.kit.media.data.audiobook.usecase.PlayAudiobookMediaItemUseCaseImpl
import com.gardenex.kit.media.data.audiobook.usecase.SetLastPlayedPositionUseCaseImpl
import com.gardenex.kit.media.domain.audiobook.repository.AudiobookPlayerMediaKitRepository
import cz.o2.active.clean.audiobook.domain.provider.AppRemotePositionQuestionProvider
import cz.o2.active.clean.audiobook.presentation.viewmodel.player.AudiobookPlayerViewModel
import cz.o2.active.clean.sync.domain.RemotePositionsStorage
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
class AudiobookModule_Companion_ProvideAudiobookPlayerViewModelFactory :
    Factory<AudiobookPlayerViewModel> {
  // Not reachable; callers use the static provider method
  override fun get(): AudiobookPlayerViewModel {
    throw NullPointerException()
  }

  companion object {
    @JvmStatic
    fun provideAudiobookPlayerViewModel(
        playerController: AudiobookPlayerController, remotePositionsStorage: RemotePositionsStorage,
        setLastPlayedPositionUseCase: SetLastPlayedPositionUseCaseImpl,
        getLastPlayedPositionUseCase: GetLastPlayedPositionUseCaseImpl,
        playerMediaKitRepository: AudiobookPlayerMediaKitRepository,
        playAudiobookMediaItemUseCase: PlayAudiobookMediaItemUseCaseImpl,
        appRemotePositionQuestionProvider: AppRemotePositionQuestionProvider): AudiobookPlayerViewModel {
      // This is a straight delegation with no extra logic. Any change to the module function's
      // parameter list must be repeated here.
      return AudiobookModule.Companion.provideAudiobookPlayerViewModel(playerController, remotePositionsStorage, setLastPlayedPositionUseCase, getLastPlayedPositionUseCase, playerMediaKitRepository, playAudiobookMediaItemUseCase, appRemotePositionQuestionProvider)
    }
  }
}
