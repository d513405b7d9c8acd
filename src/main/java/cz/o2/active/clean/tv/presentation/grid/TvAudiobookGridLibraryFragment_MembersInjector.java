package cz.o2.active.clean.tv.presentation.grid;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Member injector type for TvAudiobookGridLibraryFragment. It declares no fields or methods.
 */
@QualifierMetadata
@DaggerGenerated
public final class TvAudiobookGridLibraryFragment_MembersInjector implements MembersInjector<TvAudiobookGridLibraryFragment> {

  /**
   * The component sets the fields itself (DaggerO2Application_HiltComponents_SingletonC), so this
   * injector sets nothing.
   */
  @Override
  public void injectMembers(TvAudiobookGridLibraryFragment instance) {
  }
}
