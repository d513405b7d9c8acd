/*
 * Implements Dagger's Factory interface as a generated binding class whose empty scope and
 * qualifier metadata declare no scope and no qualifier.
 */
package cz.o2.active.clean.data.source.remote.books;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BooksRemoteDataSourceImpl_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
