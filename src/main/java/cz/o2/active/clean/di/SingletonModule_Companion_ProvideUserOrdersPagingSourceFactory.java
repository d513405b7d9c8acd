/*
 * Builds UserOrdersPagingSourceImpl instances around a UserRemoteDataSourceImpl through a static
 * provider method, inside a Dagger Factory class with empty scope and qualifier metadata.
 */
package cz.o2.active.clean.di;

import cz.o2.active.clean.data.source.remote.user.UserRemoteDataSourceImpl;
import cz.o2.active.clean.data.source.remote.user.paging.UserOrdersPagingSourceImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SingletonModule_Companion_ProvideUserOrdersPagingSourceFactory implements Factory {
  /**
   * Each call returns a new paging source; the orders pager provider reads this instance's paging
   * settings and remote data source to build later ones.
   */
  public static UserOrdersPagingSourceImpl provideUserOrdersPagingSource(
      UserRemoteDataSourceImpl remoteDataSource) {
    return new UserOrdersPagingSourceImpl(remoteDataSource);
  }

  @Override
  public final Object get() {
    throw null;
  }
}
