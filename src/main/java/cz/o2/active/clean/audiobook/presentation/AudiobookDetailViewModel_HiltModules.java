package cz.o2.active.clean.audiobook.presentation;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = AudiobookDetailViewModel.class
)
public final class AudiobookDetailViewModel_HiltModules {
  /**
   * Both modules are empty; this one is installed in the view model component, the key module in
   * the activity-retained component.
   */
  @Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}
