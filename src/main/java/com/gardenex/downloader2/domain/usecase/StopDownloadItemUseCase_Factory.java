/*
 * Dagger Factory binding for StopDownloadItemUseCase; the dependency graph calls get() each time
 * it needs a StopDownloadItemUseCase to inject.
 */
package com.gardenex.downloader2.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StopDownloadItemUseCase_Factory implements Factory<StopDownloadItemUseCase> {
    @Override
    public StopDownloadItemUseCase get() {
        throw null;
    }
}
