/*
 * Implements Dagger's Factory for GetMySubLibraryIntentUseCase, so a Dagger graph can request that
 * type through get(). It declares no fields or dependencies of its own.
 */
package cz.o2.active.clean.presentation.library.usecase;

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
public final class GetMySubLibraryIntentUseCase_Factory implements Factory<GetMySubLibraryIntentUseCase> {
  @Override
  public GetMySubLibraryIntentUseCase get() {
    throw new NullPointerException();
  }
}
