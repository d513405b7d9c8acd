/*
 * Empty Dagger module installed in Hilt's SingletonComponent, whose OriginatingElement ties it to
 * KitCommonSingletonModule as its source class.
 */
package com.gardenex.kit.common.di;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@dagger.Module
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = KitCommonSingletonModule.class
)
public final class HiltWrapper_KitCommonSingletonModule {
}
