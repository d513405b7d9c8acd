/*
 * Supplies LoggingApiDebugImpl objects to Dagger: each call to get builds a new instance with the
 * no-argument constructor, so nothing is cached or shared between calls.
 */
package cz.o2.domobilu.api.impl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class LoggingApiDebugImpl_Factory implements Factory {
  @Override
  public final Object get() {
    return new LoggingApiDebugImpl();
  }

  public static final class InstanceHolder {
    // Creates a factory instance when the holder class is loaded.
    static {
      new LoggingApiDebugImpl_Factory();
    }
  }
}
