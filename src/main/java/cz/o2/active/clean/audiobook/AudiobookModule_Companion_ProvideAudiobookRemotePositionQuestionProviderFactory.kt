package cz.o2.active.clean.audiobook

import cz.o2.active.clean.audiobook.domain.provider.AppRemotePositionQuestionProvider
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
     * Unlike the sibling factories, this method returns nothing. It only passes the provider to
     * the module method.
     */
    @JvmStatic
    fun proxyProvideAudiobookRemotePositionQuestionProvider(
        appRemotePositionQuestionProvider: AppRemotePositionQuestionProvider) {
      AudiobookModule.Companion.provideAudiobookRemotePositionQuestionProvider(appRemotePositionQuestionProvider)
    }
  }
}
