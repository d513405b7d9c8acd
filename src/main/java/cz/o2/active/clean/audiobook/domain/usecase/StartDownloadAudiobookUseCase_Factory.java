/*
 * Dagger factory for StartDownloadAudiobookUseCase whose get() returns no instance.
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
public final class StartDownloadAudiobookUseCase_Factory implements Factory<StartDownloadAudiobookUseCase> {
  @Override
  public StartDownloadAudiobookUseCase get() {
    // Throwing null raises a NullPointerException each time get() is called.
    throw null;
  }
}
