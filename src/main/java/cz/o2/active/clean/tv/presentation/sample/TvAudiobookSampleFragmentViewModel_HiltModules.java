/*
 * Declares two empty modules for TvAudiobookSampleFragmentViewModel, BindsModule in
 * ViewModelComponent and KeyModule in SingletonComponent; neither declares any binding methods of
 * its own.
 */
package cz.o2.active.clean.tv.presentation.sample;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = TvAudiobookSampleFragmentViewModel.class
)
public final class TvAudiobookSampleFragmentViewModel_HiltModules {
  @Module
  @InstallIn(
      ViewModelComponent.class
  )
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(
      SingletonComponent.class
  )
  public static final class KeyModule {
  }
}
