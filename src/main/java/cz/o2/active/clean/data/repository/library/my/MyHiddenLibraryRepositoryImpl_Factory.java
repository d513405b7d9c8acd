/*
 * Declares the Dagger Factory through which MyHiddenLibraryRepositoryImpl instances are requested
 * via get(); its scope and qualifier metadata annotations carry no arguments.
 */
package cz.o2.active.clean.data.repository.library.my;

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
public final class MyHiddenLibraryRepositoryImpl_Factory implements Factory<MyHiddenLibraryRepositoryImpl> {
  @Override
  public MyHiddenLibraryRepositoryImpl get() {
    throw null;
  }
}
