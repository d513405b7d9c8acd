/*
 * Dagger Factory marked with generated, scope and qualifier metadata annotations; it holds no
 * fields and implements only get().
 */
package cz.o2.active.clean.tv.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TvChannelManagerImpl_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
