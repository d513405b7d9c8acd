/*
 * Declares the Dagger Factory through which LibraryRepositoryImpl instances are requested via
 * get(); its scope and qualifier metadata annotations carry no arguments.
 */
package cz.o2.active.clean.data.repository.library;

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
public final class LibraryRepositoryImpl_Factory implements Factory<LibraryRepositoryImpl> {
  @Override
  public LibraryRepositoryImpl get() {
    throw null;
  }
}
