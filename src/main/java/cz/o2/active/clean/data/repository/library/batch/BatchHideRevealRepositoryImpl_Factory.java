/*
 * Supplies BatchHideRevealRepositoryImpl to Dagger; get() needs no dependencies and builds a fresh
 * repository on each call.
 */
package cz.o2.active.clean.data.repository.library.batch;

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
public final class BatchHideRevealRepositoryImpl_Factory implements Factory<BatchHideRevealRepositoryImpl> {
  @Override
  public BatchHideRevealRepositoryImpl get() {
    // A new object per call means two requests never share a repository; nothing here caches it.
    return new BatchHideRevealRepositoryImpl();
  }

  // Holds one shared factory, created on first use of this holder class; the factory keeps no
  // state, so one instance serves every caller.
  public static final class InstanceHolder {
    static final BatchHideRevealRepositoryImpl_Factory INSTANCE = new BatchHideRevealRepositoryImpl_Factory();
  }
}
