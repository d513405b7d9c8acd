/*
 * Holds two Hilt modules for TvAudiobookTracksFragmentViewModel. BindsModule is installed in the
 * view-model component and KeyModule in the singleton component; neither declares bindings in its
 * body.
 */
package cz.o2.active.clean.tv.presentation.tracks;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = TvAudiobookTracksFragmentViewModel.class
)
public final class TvAudiobookTracksFragmentViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
  }
}
