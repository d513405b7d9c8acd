/*
 * Dagger Factory for the audiobook data migration manager; the empty scope and qualifier metadata
 * mark it unscoped and unqualified.
 */
package cz.o2.active.clean.migration.data.manager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AudiobookDataMigrationManagerImpl_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
