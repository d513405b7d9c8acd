/*
 * Dagger factory for HelpScreenViewModel's key module whose get always returns Boolean.TRUE;
 * InstanceHolder's static block constructs one factory when that holder class initializes.
 */
package cz.o2.active.clean.presentation.help.viewmodel.screen;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class HelpScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
    static {
      new HelpScreenViewModel_HiltModules_KeyModule_ProvideFactory();
    }
  }
}
