/*
 * Dagger Factory for GetItemDetailIntentUseCase that takes no dependencies; its empty
 * @QualifierMetadata and @ScopeMetadata carry no qualifier or scope names for the binding.
 */
package cz.o2.active.clean.presentation.medialist.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GetItemDetailIntentUseCase_Factory implements Factory<GetItemDetailIntentUseCase> {
  @Override
  public final GetItemDetailIntentUseCase get() {
    // Always fails with a NullPointerException
    throw null;
  }
}
