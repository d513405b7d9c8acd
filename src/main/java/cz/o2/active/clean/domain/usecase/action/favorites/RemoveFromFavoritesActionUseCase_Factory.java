/*
 * Raw Dagger Factory for RemoveFromFavoritesActionUseCase. Its empty scope and qualifier metadata
 * describe an unscoped, unqualified binding that is obtained through get.
 */
package cz.o2.active.clean.domain.usecase.action.favorites;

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
public final class RemoveFromFavoritesActionUseCase_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
