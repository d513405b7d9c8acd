/*
 * Implements Dagger's Factory contract for DownloadStateMediatorImpl, so the component can request
 * that type through get(); it holds no provider fields.
 */
package com.gardenex.downloader2.data.mediator;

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
public final class DownloadStateMediatorImpl_Factory implements Factory<DownloadStateMediatorImpl> {
  @Override
  public DownloadStateMediatorImpl get() {
    throw null;
  }
}
