/*
 * Dagger Factory binding for StopDownloadGroupUseCase; the dependency graph calls get() each time
 * it needs a StopDownloadGroupUseCase to inject.
 */
package com.gardenex.downloader2.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StopDownloadGroupUseCase_Factory implements Factory<StopDownloadGroupUseCase> {
    @Override
    public StopDownloadGroupUseCase get() {
        throw null;
    }
}
