/*
 * Dagger factory for the home page view model's key module; get() always returns Boolean.TRUE, and
 * InstanceHolder's static initializer creates one factory when that class loads.
 */
package cz.o2.active.clean.tv.presentation.home;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TvHomepageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public final Object get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
    static {
      new TvHomepageViewModel_HiltModules_KeyModule_ProvideFactory();
    }
  }
}
