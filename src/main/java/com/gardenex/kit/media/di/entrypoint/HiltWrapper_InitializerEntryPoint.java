/*
 * Hilt entry point interface that adds no methods of its own and takes every method it exposes
 * from InitializerEntryPoint.
 */
package com.gardenex.kit.media.di.entrypoint;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

@EntryPoint
@InstallIn({})
@OriginatingElement(
    topLevelClass = InitializerEntryPoint.class
)
public interface HiltWrapper_InitializerEntryPoint extends InitializerEntryPoint {
}
