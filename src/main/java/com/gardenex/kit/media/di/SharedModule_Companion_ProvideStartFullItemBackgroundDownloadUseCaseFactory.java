/*
 * Dagger Factory for the full-item background download use case binding of SharedModule's
 * companion; the dependency graph obtains that binding through get.
 */
package com.gardenex.kit.media.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SharedModule_Companion_ProvideStartFullItemBackgroundDownloadUseCaseFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
