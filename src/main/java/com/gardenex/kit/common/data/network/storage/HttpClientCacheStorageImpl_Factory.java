/*
 * Dagger Factory exposed through the raw Factory interface; its bare metadata annotations record
 * that the binding has neither qualifier nor scope.
 */
package com.gardenex.kit.common.data.network.storage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class HttpClientCacheStorageImpl_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
