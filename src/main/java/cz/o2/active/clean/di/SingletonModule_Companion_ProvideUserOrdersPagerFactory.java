package cz.o2.active.clean.di;

import androidx.paging.Pager;
import androidx.paging.PagingConfig;

import cz.o2.active.clean.data.source.remote.user.paging.UserOrdersPagingSourceImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SingletonModule_Companion_ProvideUserOrdersPagerFactory implements Factory {
  /**
   * Builds the Pager for user orders from an already constructed paging source rather than
   * creating one here.
   */
  public static Pager provideUserOrdersPager(
      UserOrdersPagingSourceImpl pagingSource) {
    // Page size and prefetch distance are read from the paging source's own fields, so changing
    // them there changes how many items each load requests and how early the next page is fetched.
    // Paging asks for a new source on every refresh, so each one gets its own instance.
    return new Pager<>(new PagingConfig(pagingSource.getPageSize(), pagingSource.getPrefetchDistance(), false,
        pagingSource.getInitialLoadSize()),
        () -> new UserOrdersPagingSourceImpl(pagingSource.getRemoteDataSource()));
  }

  @Override
  public final Object get() {
    throw null;
  }
}
