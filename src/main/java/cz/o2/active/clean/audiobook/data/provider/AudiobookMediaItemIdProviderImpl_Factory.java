/*
 * Dagger Factory that returns a new AudiobookMediaItemIdProviderImpl from each get() call. The
 * instance comes from its no-argument constructor and is never cached.
 */
package cz.o2.active.clean.audiobook.data.provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AudiobookMediaItemIdProviderImpl_Factory implements Factory {
  @Override
  public final Object get() {
    return new AudiobookMediaItemIdProviderImpl();
  }

  public static final class InstanceHolder {
    static {
      // Runs once, when the JVM first initializes InstanceHolder, and builds one factory at that
      // point.
      new AudiobookMediaItemIdProviderImpl_Factory();
    }
  }
}
