/*
 * Dagger factory for AudiobookDetailViewModel. Its get() creates no view model and throws on each
 * call.
 */
package cz.o2.active.clean.audiobook.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AudiobookDetailViewModel_Factory implements Factory<AudiobookDetailViewModel> {
  @Override
  public AudiobookDetailViewModel get() {
    // Throwing null raises a NullPointerException.
    throw null;
  }
}
