/*
 * Groups the Hilt modules that HelpScreenViewModel originates. The binds module sits in the view
 * model component and the key module in the singleton component, and neither declares any method
 * here.
 */
package cz.o2.active.clean.presentation.help.viewmodel.screen;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = HelpScreenViewModel.class
)
public final class HelpScreenViewModel_HiltModules {
  /**
   * Installed in the view model component.
   */
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  /**
   * Installed in the singleton component rather than the view model component, and empty in this
   * class.
   */
  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
  }
}
