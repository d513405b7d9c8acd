/*
 * Implements Dagger's Factory for GetMyHiddenSubLibraryIntentUseCase, so a Dagger graph can
 * request that type through get(). It declares no fields or dependencies of its own.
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
public final class GetMyHiddenSubLibraryIntentUseCase_Factory implements Factory<GetMyHiddenSubLibraryIntentUseCase> {
  @Override
  public GetMyHiddenSubLibraryIntentUseCase get() {
    throw new NullPointerException();
  }
}
