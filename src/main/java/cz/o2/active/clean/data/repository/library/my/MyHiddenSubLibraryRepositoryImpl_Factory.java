/*
 * Declares the Dagger Factory through which MyHiddenSubLibraryRepositoryImpl instances are
 * requested via get(); its scope and qualifier metadata annotations carry no arguments.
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
public final class MyHiddenSubLibraryRepositoryImpl_Factory implements Factory<MyHiddenSubLibraryRepositoryImpl> {
  @Override
  public MyHiddenSubLibraryRepositoryImpl get() {
    throw null;
  }
}
