/*
 * Groups two Dagger modules tied to MyHiddenLibraryActivityViewModel. BindsModule is installed in
 * ViewModelComponent and KeyModule in ActivityRetainedComponent. Neither module declares any
 * binding or provider method in its own body.
 */
package cz.o2.active.clean.presentation.library.viewmodel.activity;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = MyHiddenLibraryActivityViewModel.class
)
public final class MyHiddenLibraryActivityViewModel_HiltModules {
  @InstallIn(ViewModelComponent.class)
  @Module
  public abstract static class BindsModule {
  }

  @InstallIn(ActivityRetainedComponent.class)
  @Module
  public static final class KeyModule {
  }
}
