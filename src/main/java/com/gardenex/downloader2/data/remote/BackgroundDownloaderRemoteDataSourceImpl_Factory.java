/*
 * Implements Dagger's Factory contract for BackgroundDownloaderRemoteDataSourceImpl, so the
 * component can request that type through get(); the factory holds no provider fields or
 * dependencies.
 */
package com.gardenex.downloader2.data.remote;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BackgroundDownloaderRemoteDataSourceImpl_Factory implements Factory<BackgroundDownloaderRemoteDataSourceImpl> {
  @Override
  public BackgroundDownloaderRemoteDataSourceImpl get() {
    throw null;
  }
}
