/*
 * Declares the Dagger Factory through which MyFavoritesRepositoryImpl instances are requested via
 * get(); its scope and qualifier metadata annotations carry no arguments.
 */
package cz.o2.active.clean.data.repository.favorites;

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
public final class MyFavoritesRepositoryImpl_Factory implements Factory<MyFavoritesRepositoryImpl> {
  @Override
  public MyFavoritesRepositoryImpl get() {
    throw null;
  }
}
