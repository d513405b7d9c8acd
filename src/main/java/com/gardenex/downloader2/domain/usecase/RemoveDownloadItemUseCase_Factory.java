/*
 * Dagger Factory binding for RemoveDownloadItemUseCase; the dependency graph calls get() each time
 * it needs a RemoveDownloadItemUseCase to inject.
 */
package com.gardenex.downloader2.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RemoveDownloadItemUseCase_Factory implements Factory<RemoveDownloadItemUseCase> {
    @Override
    public RemoveDownloadItemUseCase get() {
        throw null;
    }
}
