package cz.o2.active.clean.tv.presentation.sync;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Declares no injection methods, so TvSyncFragment gets no field setters here.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TvSyncFragment_MembersInjector implements MembersInjector<TvSyncFragment> {

  /**
   * The component sets the fields itself (DaggerO2Application_HiltComponents_SingletonC), so this
   * injector sets nothing.
   */
  @Override
  public void injectMembers(TvSyncFragment instance) {
  }
}
