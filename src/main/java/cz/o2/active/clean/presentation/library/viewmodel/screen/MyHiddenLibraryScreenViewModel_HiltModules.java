/*
 * Groups two empty Dagger modules installed in the ViewModelComponent, with OriginatingElement
 * linking them to MyHiddenLibraryScreenViewModel; neither module declares a binding or a provider
 * method.
 */
package cz.o2.active.clean.presentation.library.viewmodel.screen;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = MyHiddenLibraryScreenViewModel.class
)
public final class MyHiddenLibraryScreenViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public static final class KeyModule {
  }
}
