/*
 * Dagger Factory type for the magazine media-item serializer implementation, with no scope or
 * qualifier recorded in its metadata annotations.
 */
package cz.o2.active.clean.magazine.data.serializer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MagazineDataMediaItemSerializerImpl_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
