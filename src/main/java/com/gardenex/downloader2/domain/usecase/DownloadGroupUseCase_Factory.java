/*
 * Dagger Factory binding for DownloadGroupUseCase; the dependency graph calls get() each time it
 * needs a DownloadGroupUseCase to inject.
 */
package com.gardenex.downloader2.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DownloadGroupUseCase_Factory implements Factory<DownloadGroupUseCase> {
    @Override
    public DownloadGroupUseCase get() {
        throw null;
    }
}
