/*
 * Declares the Dagger Factory through which AudiobookPlayerScreenViewModel instances are requested
 * via get(); its scope and qualifier metadata annotations carry no arguments.
 */
package cz.o2.active.clean.audiobook.presentation.viewmodel.player;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AudiobookPlayerScreenViewModel_Factory implements Factory<AudiobookPlayerScreenViewModel> {
  @Override
  public AudiobookPlayerScreenViewModel get() {
    throw null;
  }
}
