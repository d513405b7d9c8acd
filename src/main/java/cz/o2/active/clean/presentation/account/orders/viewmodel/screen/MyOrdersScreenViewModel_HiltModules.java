/*
 * Groups two Hilt modules that originate from MyOrdersScreenViewModel: BindsModule is installed in
 * the view-model component and KeyModule in the singleton component, and neither declares any
 * binding.
 */
package cz.o2.active.clean.presentation.account.orders.viewmodel.screen;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = MyOrdersScreenViewModel.class
)
public final class MyOrdersScreenViewModel_HiltModules {
  @Module
  @InstallIn({ViewModelComponent.class})
  public static abstract class BindsModule {
  }

  @Module
  @InstallIn({SingletonComponent.class})
  public static final class KeyModule {
  }
}
