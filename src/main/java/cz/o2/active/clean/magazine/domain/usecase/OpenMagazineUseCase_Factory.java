/*
 * Dagger Factory type for the open-magazine use case, declared with empty scope and qualifier
 * metadata annotations and no constructor dependencies.
 */
package cz.o2.active.clean.magazine.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OpenMagazineUseCase_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
