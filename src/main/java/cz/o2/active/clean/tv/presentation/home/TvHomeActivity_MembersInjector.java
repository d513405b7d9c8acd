package cz.o2.active.clean.tv.presentation.home;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Member injector type for TvHomeActivity. It declares no fields or methods.
 */
@QualifierMetadata
@DaggerGenerated
public final class TvHomeActivity_MembersInjector implements MembersInjector<TvHomeActivity> {

  /**
   * The component sets the fields itself (DaggerO2Application_HiltComponents_SingletonC), so this
   * injector sets nothing.
   */
  @Override
  public void injectMembers(TvHomeActivity instance) {
  }
}
