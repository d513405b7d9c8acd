/*
 * Declares the Dagger Factory binding for GetMediaItemDetailIntentUseCase without a constructor,
 * fields or Provider dependencies, so a caller of get() receives no instance back.
 */
package cz.o2.active.clean.presentation.medialist.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GetMediaItemDetailIntentUseCase_Factory implements Factory<GetMediaItemDetailIntentUseCase> {
  @Override
  public final GetMediaItemDetailIntentUseCase get() {
    // Always fails with a NullPointerException
    throw null;
  }
}
