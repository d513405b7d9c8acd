/*
 * Dagger Factory binding for ForeignModeRepositoryImpl; the dependency graph calls get() each time
 * it needs a ForeignModeRepositoryImpl to inject.
 */
package com.gardenex.kit.common.data.foreign;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ForeignModeRepositoryImpl_Factory implements Factory<ForeignModeRepositoryImpl> {
    @Override
    public ForeignModeRepositoryImpl get() {
        throw null;
    }
}
