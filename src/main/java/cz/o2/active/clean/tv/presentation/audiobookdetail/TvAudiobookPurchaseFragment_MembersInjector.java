package cz.o2.active.clean.tv.presentation.audiobookdetail;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Members injector for TvAudiobookPurchaseFragment; its body declares nothing.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TvAudiobookPurchaseFragment_MembersInjector implements MembersInjector<TvAudiobookPurchaseFragment> {

  /**
   * The component sets the fields itself (DaggerO2Application_HiltComponents_SingletonC), so this
   * injector sets nothing.
   */
  @Override
  public void injectMembers(TvAudiobookPurchaseFragment instance) {
  }
}
