/*
 * Dagger factory for GetHelpActivityIntentUseCase, with empty qualifier and scope metadata and no
 * provider fields for dependencies of the use case.
 */
package cz.o2.active.clean.presentation.help.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class GetHelpActivityIntentUseCase_Factory implements Factory<GetHelpActivityIntentUseCase> {
  @Override
  public GetHelpActivityIntentUseCase get() {
    throw null;
  }
}
