/*
 * Dagger factory for the AboutScreenViewModel key module provision; get() returns Boolean.TRUE
 * with no dependencies to resolve.
 */
package cz.o2.active.clean.presentation.about.viewmodel.screen;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AboutScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  public static final class InstanceHolder {
    static {
      new AboutScreenViewModel_HiltModules_KeyModule_ProvideFactory();
    }
  }

  @Override
  public final Object get() {
    // Constant result, the same on every call.
    return Boolean.TRUE;
  }
}
