/*
 * Dagger Factory exposed through the raw Factory interface; its empty QualifierMetadata and
 * ScopeMetadata annotations record no qualifier and no scope.
 */
package com.gardenex.kit.common.data.repository.connectivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ConnectivityRepositoryImpl_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
