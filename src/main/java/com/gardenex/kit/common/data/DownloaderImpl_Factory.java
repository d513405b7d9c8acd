/*
 * Dagger Factory binding for DownloaderImpl; the dependency graph calls get() whenever it needs a
 * DownloaderImpl.
 */
package com.gardenex.kit.common.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DownloaderImpl_Factory implements Factory<DownloaderImpl> {
    @Override
    public DownloaderImpl get() {
        throw null;
    }
}
