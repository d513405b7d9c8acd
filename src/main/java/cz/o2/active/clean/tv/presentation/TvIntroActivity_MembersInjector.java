package cz.o2.active.clean.tv.presentation;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Members injector for TvIntroActivity; its body declares nothing.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TvIntroActivity_MembersInjector implements MembersInjector<TvIntroActivity> {

  /**
   * The component sets the fields itself (DaggerO2Application_HiltComponents_SingletonC), so this
   * injector sets nothing.
   */
  @Override
  public void injectMembers(TvIntroActivity instance) {
  }
}
