/*
 * Hilt entry point installed in the singleton component: it inherits the methods of
 * KitCommonSingletonEntryPoint, which Hilt's EntryPoints accessor can then serve from that
 * component.
 */
package com.gardenex.kit.common.di.entrypoint;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@EntryPoint
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = KitCommonSingletonEntryPoint.class
)
public interface HiltWrapper_KitCommonSingletonEntryPoint extends KitCommonSingletonEntryPoint {
}
