/*
 * Factory whose static method builds an AudiobooksApi by delegating to AudiobookModule's
 * companion. That function fixes the item type to audiobooks and returns a new API object on each
 * call.
 */
package cz.o2.active.clean.audiobook

import com.gardenex.kit.common.domain.Downloader
import cz.o2.active.application.UserManager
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
class AudiobookModule_Companion_ProvideAudiobooksApiFactory : Factory<AudiobooksApi> {
  // Not reachable; callers use the static provider method
  override fun get(): AudiobooksApi {
    throw NullPointerException()
  }

  companion object {
    @JvmStatic
    fun provideAudiobooksApi(downloader: Downloader, userManager: UserManager,
        o2Application: O2Application): AudiobooksApi {
      // Parameters are passed on in their declared order. The module function alone reorders them
      // for the AudiobooksApi constructor.
      return AudiobookModule.Companion.provideAudiobooksApi(downloader, userManager, o2Application)
    }
  }
}
