package cz.o2.active.clean.audiobook

import cz.o2.active.clean.audiobook.domain.provider.AppRemotePositionQuestionProvider
import com.gardenex.kit.media.domain.audiobook.provider.AudiobookRemotePositionQuestionProvider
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
)
class AudiobookModule_Companion_ProvideAudiobookRemotePositionQuestionProviderFactory : Factory<AppRemotePositionQuestionProvider> {
  // Not reachable; callers use the static provider method
  override fun get(): AppRemotePositionQuestionProvider {
    throw NullPointerException()
  }

  companion object {
    /**
     * Hands the app's provider on as the kit's question provider, through the module method.
     */
    @JvmStatic
    fun proxyProvideAudiobookRemotePositionQuestionProvider(
        appRemotePositionQuestionProvider: AppRemotePositionQuestionProvider): AudiobookRemotePositionQuestionProvider =
      AudiobookModule.Companion.provideAudiobookRemotePositionQuestionProvider(appRemotePositionQuestionProvider)
  }
}
