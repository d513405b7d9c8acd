/*
 * Declares a Dagger Factory for the SyncLocationsApiImpl binding whose get ends by throwing
 * instead of producing an object.
 */
package cz.o2.domobilu.api.impl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class SyncLocationsApiImpl_Factory implements Factory {
  @Override
  public final Object get() {
    // Always fails with a NullPointerException.
    throw null;
  }
}
