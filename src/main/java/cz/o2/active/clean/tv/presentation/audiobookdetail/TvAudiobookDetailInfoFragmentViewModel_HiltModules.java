/*
 * Groups two empty Dagger modules for the detail-info ViewModel: a binds module installed in the
 * ViewModel component and a key module installed in the activity-retained component.
 */
package cz.o2.active.clean.tv.presentation.audiobookdetail;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = TvAudiobookDetailInfoFragmentViewModel.class
)
public final class TvAudiobookDetailInfoFragmentViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}
