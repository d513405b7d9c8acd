/*
 * Declares the Dagger Factory through which MySubLibraryRepositoryImpl instances are requested via
 * get(); its scope and qualifier metadata annotations carry no arguments.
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
public final class MySubLibraryRepositoryImpl_Factory implements Factory<MySubLibraryRepositoryImpl> {
  @Override
  public MySubLibraryRepositoryImpl get() {
    throw null;
  }
}
