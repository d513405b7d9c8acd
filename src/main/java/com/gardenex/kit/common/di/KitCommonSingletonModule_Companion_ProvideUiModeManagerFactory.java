/*
 * Dagger Factory exposed through the raw Factory interface, whose empty QualifierMetadata and
 * ScopeMetadata annotations record no qualifier and no scope.
 */
package com.gardenex.kit.common.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class KitCommonSingletonModule_Companion_ProvideUiModeManagerFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
