/*
 * Builds a new TvAudiobookSampleFragmentViewModel on every get() call with its no-argument
 * constructor; the factory itself keeps no state and caches nothing.
 */
package cz.o2.active.clean.tv.presentation.sample;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TvAudiobookSampleFragmentViewModel_Factory implements Factory {
  @Override
  public final Object get() {
    return new TvAudiobookSampleFragmentViewModel();
  }

  public static final class InstanceHolder {
    static {
      new TvAudiobookSampleFragmentViewModel_Factory();
    }
  }
}
