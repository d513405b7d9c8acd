/*
 * Implements Dagger's Factory for GetBuyItemTextUseCase with no fields or Provider inputs, so
 * get() has nothing from which it could build the use case.
 */
package cz.o2.active.clean.presentation.medialist.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GetBuyItemTextUseCase_Factory implements Factory<GetBuyItemTextUseCase> {
  @Override
  public final GetBuyItemTextUseCase get() {
    // Always fails with a NullPointerException
    throw null;
  }
}
