/*
 * Dagger Factory exposed through the raw Factory interface, with empty QualifierMetadata and
 * ScopeMetadata recording no qualifier and no scope.
 */
package com.gardenex.kit.common.data.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SystemBatteryRestrictions_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
