package cz.o2.active.clean.presentation.about.viewmodel.screen;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

/**
 * Groups the view model's Hilt modules; the binds module is installed in ViewModelComponent and
 * the key module in ActivityRetainedComponent, which outlives configuration changes.
 */
@OriginatingElement(
    topLevelClass = AboutScreenViewModel.class
)
public final class AboutScreenViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}
