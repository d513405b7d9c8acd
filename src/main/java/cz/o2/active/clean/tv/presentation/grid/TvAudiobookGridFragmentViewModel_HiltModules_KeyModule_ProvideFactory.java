/*
 * Dagger factory for the grid view model's key module whose get() always returns Boolean.TRUE; the
 * nested InstanceHolder creates one factory in its static initializer when that class is first
 * loaded.
 */
package cz.o2.active.clean.tv.presentation.grid;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TvAudiobookGridFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public final Object get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
    static {
      new TvAudiobookGridFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
    }
  }
}
