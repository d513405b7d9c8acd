package cz.o2.active.clean.tv.presentation.player;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * The body is empty, so it declares no injection methods of its own.
 */
@QualifierMetadata
@DaggerGenerated
public final class TvAudiobookPlayerActivity_MembersInjector implements MembersInjector<TvAudiobookPlayerActivity> {

  /**
   * The component sets the fields itself (DaggerO2Application_HiltComponents_SingletonC), so this
   * injector sets nothing.
   */
  @Override
  public void injectMembers(TvAudiobookPlayerActivity instance) {
  }
}
