/*
 * Groups two Hilt modules linked to the grid view model by OriginatingElement: BindsModule is
 * installed in ViewModelComponent and KeyModule in ActivityRetainedComponent, and neither declares
 * any binding.
 */
package cz.o2.active.clean.tv.presentation.grid;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = TvAudiobookGridFragmentViewModel.class
)
public final class TvAudiobookGridFragmentViewModel_HiltModules {
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}
