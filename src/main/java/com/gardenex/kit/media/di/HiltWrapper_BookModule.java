/*
 * Empty Dagger module that records BookModule as its originating element and declares no bindings.
 */
package com.gardenex.kit.media.di;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

@dagger.Module
@InstallIn({})
@OriginatingElement(
    topLevelClass = BookModule.class
)
public final class HiltWrapper_BookModule {
}
