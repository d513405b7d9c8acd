/*
 * Dagger factory for GetFeedbackActivityIntentUseCase that declares no qualifier or scope and
 * takes no constructor dependencies to build the use case from.
 */
package cz.o2.active.clean.presentation.help.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class GetFeedbackActivityIntentUseCase_Factory implements Factory<GetFeedbackActivityIntentUseCase> {
  @Override
  public GetFeedbackActivityIntentUseCase get() {
    throw null;
  }
}
