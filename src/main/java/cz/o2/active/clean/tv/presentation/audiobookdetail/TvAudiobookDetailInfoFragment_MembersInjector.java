package cz.o2.active.clean.tv.presentation.audiobookdetail;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Members injector for TvAudiobookDetailInfoFragment; its body declares nothing.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TvAudiobookDetailInfoFragment_MembersInjector implements MembersInjector<TvAudiobookDetailInfoFragment> {

  /**
   * The component sets the fields itself (DaggerO2Application_HiltComponents_SingletonC), so this
   * injector sets nothing.
   */
  @Override
  public void injectMembers(TvAudiobookDetailInfoFragment instance) {
  }
}
