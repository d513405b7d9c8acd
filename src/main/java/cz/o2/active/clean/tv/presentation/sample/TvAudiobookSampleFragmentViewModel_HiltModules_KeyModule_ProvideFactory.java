/*
 * Returns the constant Boolean.TRUE from every get() call on KeyModule's behalf for
 * TvAudiobookSampleFragmentViewModel; the factory holds no state, so any instance gives the same
 * result.
 */
package cz.o2.active.clean.tv.presentation.sample;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TvAudiobookSampleFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public final Object get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
    static {
      new TvAudiobookSampleFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
    }
  }
}
