/*
 * Dagger Factory that builds StoreMediaItemToMemoryCacheUseCase with its no-argument constructor
 * and needs no dependencies.
 */
package cz.o2.active.clean.presentation.medialist.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class StoreMediaItemToMemoryCacheUseCase_Factory implements Factory<StoreMediaItemToMemoryCacheUseCase> {
@Override
public final StoreMediaItemToMemoryCacheUseCase get() {
// Each call creates a new object; the factory caches nothing between calls.
return new StoreMediaItemToMemoryCacheUseCase();
 }

/**
 * Holder idiom: the JVM creates INSTANCE only on first use of this nested class, and class
 * initialization is thread-safe.
 */
public static final class InstanceHolder {
private static final StoreMediaItemToMemoryCacheUseCase_Factory INSTANCE
     = new StoreMediaItemToMemoryCacheUseCase_Factory();
}
}
