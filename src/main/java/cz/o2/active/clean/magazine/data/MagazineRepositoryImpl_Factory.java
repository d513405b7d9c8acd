/*
 * Dagger Factory type for the magazine repository implementation, with no scope or qualifier
 * recorded in its metadata annotations.
 */
package cz.o2.active.clean.magazine.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MagazineRepositoryImpl_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
