/*
 * Dagger Factory binding for AddDownloadItemUseCase; the dependency graph calls get() each time it
 * needs an AddDownloadItemUseCase to inject.
 */
package com.gardenex.downloader2.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AddDownloadItemUseCase_Factory implements Factory<AddDownloadItemUseCase> {
    @Override
    public AddDownloadItemUseCase get() {
        throw null;
    }
}
