/*
 * Dagger Factory for this download-state flow use case, carrying scope, qualifier and generated
 * metadata annotations. Components request it through get.
 */
package com.gardenex.kit.media.data.audiobook.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AudiobookMediaItemDownloadStateFlowUseCaseImpl_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
