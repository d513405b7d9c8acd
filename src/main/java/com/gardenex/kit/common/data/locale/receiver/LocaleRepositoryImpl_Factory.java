/*
 * Dagger Factory binding for LocaleRepositoryImpl; the dependency graph calls get() each time it
 * needs a LocaleRepositoryImpl to inject.
 */
package com.gardenex.kit.common.data.locale.receiver;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LocaleRepositoryImpl_Factory implements Factory<LocaleRepositoryImpl> {
    @Override
    public LocaleRepositoryImpl get() {
        throw null;
    }
}
