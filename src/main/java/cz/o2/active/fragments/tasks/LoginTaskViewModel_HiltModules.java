/*
 * Groups the two Hilt modules for LoginTaskViewModel: BindsModule, installed in the view model
 * component, and KeyModule, installed in the activity-retained component. Neither declares any
 * bindings here.
 */
package cz.o2.active.fragments.tasks;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = LoginTaskViewModel.class)
public final class LoginTaskViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}
