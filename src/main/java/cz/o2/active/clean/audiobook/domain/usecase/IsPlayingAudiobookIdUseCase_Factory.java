/*
 * Dagger factory for IsPlayingAudiobookIdUseCase; get() builds no instance and throws instead.
 */
package cz.o2.active.clean.audiobook.domain.usecase;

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
public final class IsPlayingAudiobookIdUseCase_Factory implements Factory<IsPlayingAudiobookIdUseCase> {
  @Override
  public IsPlayingAudiobookIdUseCase get() {
    // Throwing null raises a NullPointerException on every call.
    throw null;
  }
}
