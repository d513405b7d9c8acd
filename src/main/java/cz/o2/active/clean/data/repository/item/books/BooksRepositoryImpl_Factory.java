/*
 * Declares the Dagger Factory through which BooksRepositoryImpl instances are requested via get();
 * its scope and qualifier metadata annotations carry no arguments.
 */
package cz.o2.active.clean.data.repository.item.books;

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
public final class BooksRepositoryImpl_Factory implements Factory<BooksRepositoryImpl> {
  @Override
  public BooksRepositoryImpl get() {
    throw null;
  }
}
