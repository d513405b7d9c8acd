/*
 * Empty Dagger module that records AudiobookModule as its originating element and declares no
 * bindings itself.
 */
package com.gardenex.kit.media.di;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

@dagger.Module
@InstallIn({})
@OriginatingElement(
    topLevelClass = AudiobookModule.class
)
public final class HiltWrapper_AudiobookModule {
}
