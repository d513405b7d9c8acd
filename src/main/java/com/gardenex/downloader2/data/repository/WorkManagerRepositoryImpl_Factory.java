/*
 * Implements Dagger's Factory contract for WorkManagerRepositoryImpl, so the component can request
 * that type through get(); it holds no provider fields.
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
public final class WorkManagerRepositoryImpl_Factory implements Factory<WorkManagerRepositoryImpl> {
  @Override
  public WorkManagerRepositoryImpl get() {
    throw null;
  }
}
