/*
 * Dagger Factory for FileStorageRepositoryImpl, which needs no dependencies. The nested
 * InstanceHolder's static initializer constructs one factory when that class is first initialized,
 * but it keeps no reference to it.
 */
package com.gardenex.downloader2.data.repository;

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
public final class FileStorageRepositoryImpl_Factory implements Factory<FileStorageRepositoryImpl> {
  @Override
  public FileStorageRepositoryImpl get() {
    // Builds a new instance on each call; the factory itself does no caching or scoping.
    return new FileStorageRepositoryImpl();
  }

  public static final class InstanceHolder {
    static {
      new FileStorageRepositoryImpl_Factory();
    }
  }
}
