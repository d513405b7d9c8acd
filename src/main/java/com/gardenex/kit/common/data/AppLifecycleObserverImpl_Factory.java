/*
 * Dagger Factory for AppLifecycleObserverImpl. get() builds a fresh instance on every call through
 * its no-argument constructor, so callers never share an object through this factory.
 */
package com.gardenex.kit.common.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppLifecycleObserverImpl_Factory implements Factory<AppLifecycleObserverImpl> {
    @Override
    public AppLifecycleObserverImpl get() {
        return new AppLifecycleObserverImpl();
    }

    /**
     * Loading this holder class runs its static block, which constructs a factory.
     */
    public static final class InstanceHolder {
        static {
            new AppLifecycleObserverImpl_Factory();
        }
    }
}
