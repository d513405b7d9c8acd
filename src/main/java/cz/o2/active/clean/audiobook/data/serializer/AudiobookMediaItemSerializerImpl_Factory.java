/*
 * Dagger factory that builds a new AudiobookMediaItemSerializerImpl on every get() call, with no
 * dependencies to supply.
 */
package cz.o2.active.clean.audiobook.data.serializer;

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
public final class AudiobookMediaItemSerializerImpl_Factory implements Factory<AudiobookMediaItemSerializerImpl> {
  @Override
  public AudiobookMediaItemSerializerImpl get() {
    return new AudiobookMediaItemSerializerImpl();
  }

  // Static holder: the JVM creates INSTANCE on first use of this class, so one factory is shared
  // without locking.
  public static final class InstanceHolder {
    static final AudiobookMediaItemSerializerImpl_Factory INSTANCE = new AudiobookMediaItemSerializerImpl_Factory();
  }
}
