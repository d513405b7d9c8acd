/*
 * Dagger Factory binding for DownloadItemUseCase; the dependency graph calls get() each time it
 * needs a DownloadItemUseCase to inject.
 */
package com.gardenex.downloader2.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DownloadItemUseCase_Factory implements Factory<DownloadItemUseCase> {
    @Override
    public DownloadItemUseCase get() {
        throw null;
    }
}
